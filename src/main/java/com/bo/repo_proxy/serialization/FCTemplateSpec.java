package com.bo.repo_proxy.serialization;

/**
 * A management request for an FC template.
 */
public class FCTemplateSpec extends DocumentSpec
{
	public int type()
	{
		return Document.FC_TEMPLATE;
	}
}
