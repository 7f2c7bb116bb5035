package com.bo.repo_proxy.serialization;

/**
 * A management request for a WI document.
 */
public class WIDocumentSpec extends DocumentSpec
{
	public int type()
	{
		return Document.WI_DOCUMENT;
	}
}
