package com.bo.repo_bridge;

import com.bo.repo_proxy.RepositoryProxy;

/**
 * What the endpoints share: one repository proxy whose factory makes the wire structs.
 */
public class RepositoryBridge
{
	private final RepositoryProxy _repositoryProxy = new RepositoryProxy(new BridgeResourceFactory());

	public RepositoryProxy getRepositoryProxy()
	{
		return _repositoryProxy;
	}
}
