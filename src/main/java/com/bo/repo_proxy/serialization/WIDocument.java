package com.bo.repo_proxy.serialization;

/**
 * A WI document.
 */
public class WIDocument extends FCDocument
{
	public int type()
	{
		return WI_DOCUMENT;
	}
}
