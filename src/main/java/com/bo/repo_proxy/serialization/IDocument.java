package com.bo.repo_proxy.serialization;

/**
 * A document of one of the Document kinds, as a facade receives it. Its kind is type().
 */
public interface IDocument
{
	int type();
}
