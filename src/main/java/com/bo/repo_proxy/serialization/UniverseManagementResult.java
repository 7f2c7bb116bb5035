package com.bo.repo_proxy.serialization;

/**
 * What a universe management request did: the universe id (in connId) and the status.
 */
public class UniverseManagementResult
{
	public int connId;
	public int status;
}
