package com.bo.repo_proxy.serialization;

/**
 * A map from string to string.
 */
public class MapStringString
{
	public java.util.Map items = new java.util.LinkedHashMap();
}
