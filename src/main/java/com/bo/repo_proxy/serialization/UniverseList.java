package com.bo.repo_proxy.serialization;

/**
 * A list of universes.
 */
public class UniverseList
{
	public java.util.List collection = new java.util.ArrayList();
}
