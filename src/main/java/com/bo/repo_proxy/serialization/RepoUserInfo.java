package com.bo.repo_proxy.serialization;

/**
 * A user of the repository, with the groups it belongs to.
 */
public class RepoUserInfo
{
	public int id;
	public String name;
	public String cuid;
	public String description;
	public int repoObjectType;
	public ObjectRights rights;
	public int[] parentGroupIds;
}
