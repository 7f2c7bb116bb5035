package com.bo.repo_proxy.serialization;

/**
 * What a category management request did: the category id and the status.
 */
public class CategoryManagementResult
{
	public int categId;
	public int status;
}
