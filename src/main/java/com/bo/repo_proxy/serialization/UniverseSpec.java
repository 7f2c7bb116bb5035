package com.bo.repo_proxy.serialization;

/**
 * A management request for a universe: the action, the universe, and the name or description it
 * gets.
 */
public class UniverseSpec
{
	public int action;
	public int id;
	public int parentId;
	public String name;
	public String newName;
	public String description;
}
