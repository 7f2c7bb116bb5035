package com.bo.repo_proxy.serialization;

/**
 * A core universe that a universe is built on.
 */
public class CoreUniverse
{
	public int id;
	public String cuid;
	public String name;
	public String relativePath;
	public int parentId;
}
