package com.bo.repo_proxy;

import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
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
 * A document is a CMS object of kind DOCUMENT whose properties hold its Document kind
 * (DOCUMENT_TYPE), the ids of the categories it is filed in (CATEGORY_IDS) and, for an instance
 * that a schedule made, INSTANCE.
 */
public class DocumentFacade
{
	private final RepositoryProxy _proxy;

	DocumentFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	static final String DOCUMENT_TYPE = "documentType";
	static final String CATEGORY_IDS = "categoryIds";
	static final String INSTANCE = "instance";

	/**
	 * A repository document as the factory's object of its kind.
	 */
	Document toDocument(InternalSessionInfo session, CmsObject object, boolean returnPartialInfo)
	{
		IResourceFactory factory = _proxy.getResourceFactory();
		Document document;
		switch ((Integer) object.properties.getOrDefault(DOCUMENT_TYPE, Document.FC_DOCUMENT))
		{
			case Document.WI_DOCUMENT: document = factory.createWIDocument(); break;
			case Document.XLS_DOCUMENT: document = factory.createXlsDocument(); break;
			case Document.PDF_DOCUMENT: document = factory.createPdfDocument(); break;
			case Document.FC_ADDIN: document = factory.createFCAddin(); break;
			case Document.FC_TEMPLATE: document = factory.createFCTemplate(); break;
			default: document = factory.createFCDocument();
		}
		CmsServer server = session.getServer();
		SessionFacade sessions = _proxy.getSessionFacade();
		document.docId = object.id;
		document.cuid = object.cuid;
		document.parentId = object.parentId;
		document.parentIds = sessions.parentIds(server, object);
		document.name = object.name;
		document.path = sessions.path(server, object);
		document.description = object.description;
		document.ownerId = object.ownerId;
		document.creationDate = object.creationDate;
		document.lastUpdateDate = object.lastUpdateDate;
		document.isInstance = object.properties.containsKey(INSTANCE);
		document.docRights = sessions.rights(session, object);
		document.repoObjectType = object.kind;
		return document;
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
