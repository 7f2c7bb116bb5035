package com.bo.repo_proxy.serialization;

/**
 * A schedule set on a document. Its kind is type().
 */
public interface ISchedulInfo
{
	int type();
}
