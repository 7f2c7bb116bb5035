package com.bo.repo_proxy.serialization;

/**
 * An FC add-in.
 */
public class FCAddin extends FCDocument
{
	public int type()
	{
		return FC_ADDIN;
	}
}
