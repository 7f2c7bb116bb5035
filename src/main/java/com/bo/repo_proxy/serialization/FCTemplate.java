package com.bo.repo_proxy.serialization;

/**
 * An FC template.
 */
public class FCTemplate extends FCDocument
{
	public int type()
	{
		return FC_TEMPLATE;
	}
}
