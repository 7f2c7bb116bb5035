/*
 * Carries one folder of any kind as plain public fields, with its kind held in repoObjectType.
 */
package com.bo.repo_proxy.serialization;

/**
 * A public, favorite, inbox, universe or connection folder.
 */
public class Folder
{
	public int folderId;
	public String cuid;
	public int parentId;
	public String folderName;
	public String folderPath;
	/**
	 * May be null; unlike Category, Folder has no accessor that swaps in an empty array.
	 */
	public int[] parentIds;
	public String ownerName;
	public int ownerId;
	public int lastUpdateDate;
	public int creationDate;
	public boolean hasChildItems;
	public String description;
	public int repoObjectType;
	public ObjectRights folderRights;
}
