package com.bo.repo_proxy.serialization;

/**
 * A map from int to struct.
 */
public class MapIntSerializable
{
	public java.util.Map items = new java.util.LinkedHashMap();
}
