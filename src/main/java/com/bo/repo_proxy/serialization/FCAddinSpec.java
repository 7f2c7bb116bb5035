package com.bo.repo_proxy.serialization;

/**
 * A management request for an FC add-in.
 */
public class FCAddinSpec extends DocumentSpec
{
	public int type()
	{
		return Document.FC_ADDIN;
	}
}
