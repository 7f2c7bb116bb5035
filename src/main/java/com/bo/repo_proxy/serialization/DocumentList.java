package com.bo.repo_proxy.serialization;

/**
 * A list of documents of any kind.
 */
public class DocumentList
{
	public java.util.List collection = new java.util.ArrayList();

	/** A document list option bit: the documents leave out data providers and prompts. */
	public static final int PARTIAL_INFO = 1;
}
