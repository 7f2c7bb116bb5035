package com.bo.repo_proxy.serialization;

/**
 * A management spec for a document of one of the Document kinds. Its kind is type().
 */
public interface IDocumentSpec
{
	int type();
}
