package com.bo.repo_proxy.serialization;

/**
 * A list of categories.
 */
public class CategoryList
{
	public java.util.List collection = new java.util.ArrayList();
}
