package com.bo.repo_proxy.serialization;

/**
 * A corporate or personal category: its place in the tree, its documents and its rights.
 */
public class Category
{
	public int categId;
	public String cuid;
	public int parentId;
	public String name;
	public String path;
	public String description;
	public String keywords;
	public String ceLocale;
	public String ownerName;
	public int ownerId;
	public int lastUpdateDate;
	public int creationDate;
	public int[] parentIds;
	public int[] docIds;
	public boolean hasChildItems;
	public ObjectRights categRights;
	public int repoObjectType;

	public int[] parentIds()
	{
		return parentIds == null ? new int[0] : parentIds;
	}
}
