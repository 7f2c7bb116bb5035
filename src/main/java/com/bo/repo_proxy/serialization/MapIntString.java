package com.bo.repo_proxy.serialization;

/**
 * A map from int to string.
 */
public class MapIntString
{
	public java.util.Map items = new java.util.LinkedHashMap();
}
