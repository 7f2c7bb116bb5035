package com.bo.repo_proxy.serialization;

/**
 * Names an item to fetch and where the caller keeps it.
 */
public class ImportSpec
{
	public String localPath;
	public ObjectIdentifier itemId;
}
