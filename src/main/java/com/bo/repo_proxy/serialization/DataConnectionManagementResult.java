package com.bo.repo_proxy.serialization;

/**
 * What a data connection management request did: the connection id and the status.
 */
public class DataConnectionManagementResult
{
	public int connId;
	public int status;
}
