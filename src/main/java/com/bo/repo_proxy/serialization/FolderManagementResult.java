package com.bo.repo_proxy.serialization;

/**
 * What a folder management request did: the folder id and the status.
 */
public class FolderManagementResult
{
	public int folderId;
	public int status;
}
