package com.bo.repo_proxy.serialization;

/**
 * A list of folders.
 */
public class FolderList
{
	public java.util.List collection = new java.util.ArrayList();
}
