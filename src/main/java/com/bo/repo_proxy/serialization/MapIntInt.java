package com.bo.repo_proxy.serialization;

/**
 * A map from int to int.
 */
public class MapIntInt
{
	public java.util.Map items = new java.util.LinkedHashMap();
}
