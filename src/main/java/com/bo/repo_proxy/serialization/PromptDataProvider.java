package com.bo.repo_proxy.serialization;

/**
 * A data provider a prompt takes its values from.
 */
public class PromptDataProvider
{
	public String id;
	public String name;
}
