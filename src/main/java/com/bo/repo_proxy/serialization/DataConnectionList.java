package com.bo.repo_proxy.serialization;

/**
 * A list of data connections.
 */
public class DataConnectionList
{
	public java.util.List collection = new java.util.ArrayList();
}
