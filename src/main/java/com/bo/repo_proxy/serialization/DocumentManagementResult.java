package com.bo.repo_proxy.serialization;

/**
 * What a document management request did: the document id and the status.
 */
public class DocumentManagementResult
{
	public int docId;
	public int status;
}
