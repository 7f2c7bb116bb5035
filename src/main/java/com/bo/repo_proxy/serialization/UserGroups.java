package com.bo.repo_proxy.serialization;

/**
 * The groups a user belongs to, by group id.
 */
public class UserGroups
{
	public int userId;
	public String userName;
	public MapIntSerializable groups;
}
