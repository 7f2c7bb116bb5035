package com.bo.repo_proxy.serialization;

/**
 * A group of the repository, with its parent groups.
 */
public class RepoGroupInfo
{
	public int id;
	public String name;
	public String cuid;
	public String description;
	public int repoObjectType;
	public ObjectRights rights;
	public int[] parentGroupIds;
}
