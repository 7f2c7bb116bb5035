package com.bo.repo_proxy.serialization;

/**
 * A category management request: the action, the category type, the parent and the names.
 */
public class CategorySpec
{
	public int action;
	public int type;
	public int parentId;
	public int categId;
	public String name;
	public String newName;
	public String description;
}
