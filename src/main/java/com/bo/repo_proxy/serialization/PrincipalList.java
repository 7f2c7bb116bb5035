package com.bo.repo_proxy.serialization;

/**
 * The principals of an object.
 */
public class PrincipalList
{
	public java.util.List collection = new java.util.ArrayList();
	public int objId;
}
