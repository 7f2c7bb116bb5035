package com.bo.repo_proxy.serialization;

/**
 * A management request for an FC document.
 */
public class FCDocumentSpec extends DocumentSpec
{
	public int type()
	{
		return Document.FC_DOCUMENT;
	}
}
