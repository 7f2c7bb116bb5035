package com.bo.repo_proxy.serialization;

/**
 * A user group of the repository.
 */
public class UserGroup
{
	public int id;
	public String cuid;
	public String name;
	public String description;
}
