package com.bo.repo_proxy.serialization;

/**
 * A list of documents of any kind.
 */
public class DocumentList
{
	public java.util.List collection = new java.util.ArrayList();
}
