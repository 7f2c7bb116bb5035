package com.bo.repo_proxy.serialization;

import com.bo.cms.CmsObject;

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

	/** What type says the folder made is: the CMS's folder kinds, a folder's repoObjectType. */
	public static final int PUBLIC_FOLDER = CmsObject.FOLDER;
	public static final int FAVORITES_FOLDER = CmsObject.FAVORITES_FOLDER;
	public static final int INBOX_FOLDER = CmsObject.INBOX;
	public static final int UNIVERSE_FOLDER = CmsObject.UNIVERSE_FOLDER;
	public static final int CONNECTION_FOLDER = CmsObject.CONNECTION_FOLDER;
}
