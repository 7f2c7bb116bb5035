package com.bo.repo_proxy.serialization;

/**
 * A universe derived from a universe.
 */
public class DerivedUniverse
{
	public int id;
	public String cuid;
	public String name;
	public String relativePath;
	public int parentId;
}
