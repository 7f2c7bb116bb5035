package com.bo.repo_proxy.serialization;

/**
 * A map from string to struct.
 */
public class MapStringSerializable
{
	public java.util.Map items = new java.util.LinkedHashMap();
}
