package com.bo.repo_proxy.serialization;

/**
 * A user or group that holds rights on an object, with those rights.
 */
public class Principal
{
	public int principalId;
	public int principalRole;
	public String principalName;
	public MapIntByte rights;
}
