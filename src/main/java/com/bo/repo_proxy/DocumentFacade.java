package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.DocumentManagementResult;
import com.bo.repo_proxy.serialization.IDocument;
import com.bo.repo_proxy.serialization.IDocumentSpec;
import com.bo.repo_proxy.serialization.ISchedulInfo;
import com.bo.repo_proxy.serialization.LegacyObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import java.io.InputStream;

/**
 * Documents of every kind: lists, searches, instances, content upload and download, management and scheduling.
 */
public class DocumentFacade
{
	private final RepositoryProxy _proxy;

	DocumentFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	public DocumentList getDocumentList(InternalSessionInfo session, ObjectIdentifier folder, int maxCountPerList, boolean returnPartialInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public DocumentList findDocuments(InternalSessionInfo session, DocumentFindSpec findSpec) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public DocumentList getDocumentInstances(InternalSessionInfo session, ObjectIdentifier document, int refVersion, int maxCountPerList, boolean returnPartialInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Document getDocumentInfo(InternalSessionInfo session, ObjectIdentifier document, boolean returnPartialInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Document getLegacyDocumentInfo(InternalSessionInfo session, LegacyObjectIdentifier document, boolean returnPartialInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public DocumentList getDocumentsInfo(InternalSessionInfo session, LongCollection documentIds, boolean returnPartialInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public BlobChunks importDocument(InternalSessionInfo session, ObjectIdentifier document) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public int exportDocument(InternalSessionInfo session, IDocument document, int transferSize, InputStream content, boolean isNewVersion) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public DocumentManagementResult manageDocument(InternalSessionInfo session, IDocumentSpec spec) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public void setSchedulInfo(InternalSessionInfo session, ObjectIdentifier document, ISchedulInfo schedulInfo, boolean updateChilds) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}
}
