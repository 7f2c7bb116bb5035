package com.bo.repo_proxy.serialization;

/**
 * A folder management request: the action, the folder type, the parent and the names.
 */
public class FolderSpec
{
	public int action;
	public int type;
	public int parentId;
	public int folderId;
	public String name;
	public String newName;
	public String description;
}
