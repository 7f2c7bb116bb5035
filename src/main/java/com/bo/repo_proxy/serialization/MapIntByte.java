package com.bo.repo_proxy.serialization;

/**
 * A map from int to byte.
 */
public class MapIntByte
{
	public java.util.Map items = new java.util.LinkedHashMap();
}
