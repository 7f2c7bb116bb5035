package com.bo.repo_proxy;

import com.bo.cms.CmsException;
import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.DataProvider;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.DocumentManagementResult;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.FCDocument;
import com.bo.repo_proxy.serialization.FCSchedulInfo;
import com.bo.repo_proxy.serialization.IDocument;
import com.bo.repo_proxy.serialization.IDocumentSpec;
import com.bo.repo_proxy.serialization.ISchedulInfo;
import com.bo.repo_proxy.serialization.LegacyObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.repo_proxy.serialization.PdfDocument;
import com.bo.repo_proxy.serialization.Prompt;
import com.bo.repo_proxy.serialization.PromptDataProvider;
import com.bo.repo_proxy.serialization.RepoGroupInfo;
import com.bo.repo_proxy.serialization.RepoUserInfo;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Documents of every kind: lists, searches, instances, content upload and download, management and scheduling.
 * A document is a CMS object of kind DOCUMENT whose properties hold its Document kind
 * (DOCUMENT_TYPE), the ids of the categories it is filed in (CATEGORY_IDS) and, for an instance
 * that a schedule made, INSTANCE. The FC kinds keep the rest of what their struct or spec carries
 * in properties too: the KEPT_FIELDS under their own names, and REVISION, DATA_PROVIDERS, PROMPTS,
 * LEGACY_ID and LEGACY_CUID.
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
	static final String REVISION = "revision";
	static final String DATA_PROVIDERS = "dataProviders";
	static final String PROMPTS = "prompts";
	static final String LEGACY_ID = "legacyId";
	static final String LEGACY_CUID = "legacyCuid";

	/**
	 * Fields that an FC kind's struct and its management spec both carry and that the repository
	 * keeps as they come, each in the property of its own name.
	 */
	private static final String[] KEPT_FIELDS = { "comments", "subject", "keywords", "lastAccessDate", "lastPrintDate", "refreshOnOpen", "hasVbaInside",
			"isPreCacheHtml", "isPreCacheXls", "isPreCachePdf", "isPromptUserViewing", "unvIds" };

	/** The revision of a new document; each new version adds one. */
	private static final int FIRST_REVISION = 1;

	/** getDocumentInstances' refVersion that lists the instances of every revision. */
	public static final int ALL_VERSIONS = 0;

	/**
	 * A repository document as the factory's object of its kind.
	 */
	Document toDocument(InternalSessionInfo session, CmsObject object, boolean returnPartialInfo)
	{
		IResourceFactory factory = _proxy.getResourceFactory();
		Document document;
		switch (kind(object))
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
		String ownerName = sessions.ownerName(server, object);
		if (document instanceof PdfDocument)
			((PdfDocument) document).owner = ownerName;
		else
			fill((FCDocument) document, session, object, ownerName, returnPartialInfo);
		return document;
	}

	/**
	 * Fills what an FC kind carries beyond Document; returnPartialInfo leaves out the data
	 * providers and prompts.
	 */
	private void fill(FCDocument document, InternalSessionInfo session, CmsObject object, String ownerName, boolean returnPartialInfo)
	{
		CmsServer server = session.getServer();
		try
		{
			for (String field : KEPT_FIELDS)
				if (object.properties.containsKey(field))
					FCDocument.class.getField(field).set(document, object.properties.get(field));
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		int[] categoryIds = categoryIds(object);
		document.corpCategIds = IntStream.of(categoryIds).filter(id -> isKind(server.get(id), CmsObject.CATEGORY)).toArray();
		document.favCategIds = IntStream.of(categoryIds).filter(id -> isKind(server.get(id), CmsObject.PERSONAL_CATEGORY)).toArray();
		document.ownerName = ownerName;
		document.isSchedulable = server.hasRight(session.getUser(), object, ObjectRights.SCHEDULE);
		document.revision = revision(object);
		document.scheduleStatus = document.isInstance ? FCDocument.SCHEDULE_SUCCESS : FCDocument.SCHEDULE_NONE;
		document.childCount = server.children(object.id).size();
		document.legacyId = (Integer) object.properties.getOrDefault(LEGACY_ID, 0);
		document.legacyCuid = (String) object.properties.getOrDefault(LEGACY_CUID, "");
		document.size = object.content.length;
		if (returnPartialInfo)
			return;
		for (Object dataProvider : (List<?>) object.properties.getOrDefault(DATA_PROVIDERS, List.of()))
			document.dpInfos.add(copy((DataProvider) dataProvider));
		for (Object prompt : (List<?>) object.properties.getOrDefault(PROMPTS, List.of()))
			document.prompts.add(copy((Prompt) prompt));
	}

	/**
	 * A stored data provider as the factory's object.
	 */
	private DataProvider copy(DataProvider source)
	{
		DataProvider dataProvider = _proxy.getResourceFactory().createDataProvider();
		dataProvider.rows = source.rows;
		dataProvider.refreshDuration = source.refreshDuration;
		dataProvider.sourceId = source.sourceId;
		dataProvider.dpType = source.dpType;
		dataProvider.name = source.name;
		dataProvider.source = source.source;
		dataProvider.lastRefreshDate = source.lastRefreshDate;
		dataProvider.lastAccessDate = source.lastAccessDate;
		dataProvider.partialResult = source.partialResult;
		return dataProvider;
	}

	/**
	 * A stored prompt, with its data providers, as the factory's objects.
	 */
	private Prompt copy(Prompt source)
	{
		IResourceFactory factory = _proxy.getResourceFactory();
		Prompt prompt = factory.createPrompt();
		prompt.name = source.name;
		prompt.className = source.className;
		prompt.values.addAll(source.values);
		for (Object sourceDp : source.dps)
		{
			PromptDataProvider dataProvider = factory.createPromptDataProvider();
			dataProvider.id = ((PromptDataProvider) sourceDp).id;
			dataProvider.name = ((PromptDataProvider) sourceDp).name;
			prompt.dps.add(dataProvider);
		}
		return prompt;
	}

	/**
	 * Keeps the KEPT_FIELDS of an FC kind's struct or spec, its data providers and its prompts on
	 * the object.
	 */
	private static void keep(CmsObject object, Object source, List<?> dataProviders, List<?> prompts)
	{
		try
		{
			for (String field : KEPT_FIELDS)
				object.properties.put(field, source.getClass().getField(field).get(source));
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		object.properties.put(DATA_PROVIDERS, dataProviders);
		object.properties.put(PROMPTS, prompts);
	}

	private static int kind(CmsObject object)
	{
		return (Integer) object.properties.getOrDefault(DOCUMENT_TYPE, Document.FC_DOCUMENT);
	}

	private static int revision(CmsObject object)
	{
		return (Integer) object.properties.getOrDefault(REVISION, FIRST_REVISION);
	}

	/**
	 * The ids of the categories a document is filed in.
	 */
	static int[] categoryIds(CmsObject object)
	{
		return (int[]) object.properties.getOrDefault(CATEGORY_IDS, new int[0]);
	}

	private static boolean isKind(CmsObject object, int kind)
	{
		return object != null && object.kind == kind;
	}

	/**
	 * The corporate then the personal category ids, as CATEGORY_IDS holds them.
	 */
	private static int[] join(int[] corpCategIds, int[] favCategIds)
	{
		return Stream.of(corpCategIds, favCategIds).filter(Objects::nonNull).flatMapToInt(IntStream::of).toArray();
	}



	/**
	 * The document an identifier names, which the user may view: ObjectNotFound when it names no
	 * document, RightDenied when the user lacks the view right.
	 */
	private CmsObject document(InternalSessionInfo session, ObjectIdentifier identifier) throws RepoAccessException
	{
		CmsObject object = _proxy.getSessionFacade().find(session, identifier);
		if (object.kind != CmsObject.DOCUMENT)
			throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "Object " + object.id + " is not a document");
		SessionFacade.require(session, object, ObjectRights.VIEW);
		return object;
	}

	/**
	 * The documents among the objects that the filter keeps and the user may view, at most max of
	 * them (no limit when max is 0 or less).
	 */
	private DocumentList list(InternalSessionInfo session, List<CmsObject> objects, Predicate<CmsObject> filter, int max, boolean returnPartialInfo)
	{
		DocumentList list = _proxy.getResourceFactory().createDocumentList();
		objects.stream()
				.filter(object -> object.kind == CmsObject.DOCUMENT && filter.test(object) && session.getServer().hasRight(session.getUser(), object, ObjectRights.VIEW))
				.limit(max > 0 ? max : Long.MAX_VALUE)
				.forEach(object -> list.collection.add(toDocument(session, object, returnPartialInfo)));
		return list;
	}

	/**
	 * The documents in a folder, at most maxCountPerList of them (no limit when 0).
	 */
	public DocumentList getDocumentList(InternalSessionInfo session, ObjectIdentifier folder, int maxCountPerList, boolean returnPartialInfo) throws RepoAccessException
	{
		CmsObject parent = _proxy.getSessionFacade().find(session, folder);
		return list(session, session.getServer().children(parent.id), object -> true, maxCountPerList, returnPartialInfo);
	}

	/**
	 * The documents of the spec's types (DocumentFindSpec.ALL_TYPES for every kind) under its
	 * ancestor folder (anywhere when 0) that match what it finds by, at most m_nSelectTop of them
	 * (no limit when 0). An unknown code gives InvalidArgument.
	 */
	public DocumentList findDocuments(InternalSessionInfo session, DocumentFindSpec findSpec) throws RepoAccessException
	{
		CmsServer server = session.getServer();
		SessionFacade sessions = _proxy.getSessionFacade();
		Predicate<CmsObject> found = object -> (findSpec.m_iDTypes == DocumentFindSpec.ALL_TYPES || (findSpec.m_iDTypes & (1 << kind(object))) != 0)
				&& (findSpec.m_nAncestorId == 0 || IntStream.of(sessions.parentIds(server, object)).anyMatch(id -> id == findSpec.m_nAncestorId));
		switch (findSpec.m_eBOFindBy)
		{
			case DocumentFindSpec.FIND_ALL: break;
			case DocumentFindSpec.FIND_BY_PROPERTY: found = found.and(whereClause(findSpec)); break;
			case DocumentFindSpec.FIND_BY_CATEGORY: found = found.and(object -> IntStream.of(categoryIds(object)).anyMatch(findSpec.m_vecCategoryIds::contains)); break;
			default: throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "No find-by code " + findSpec.m_eBOFindBy);
		}
		return list(session, server.all(CmsObject.DOCUMENT), found, findSpec.m_nSelectTop, false);
	}

	/**
	 * The test of a find spec's property clause.
	 */
	private static Predicate<CmsObject> whereClause(DocumentFindSpec findSpec) throws RepoAccessException
	{
		Function<CmsObject, Object> property;
		switch (findSpec.m_eBOPropertyWhereClauseID)
		{
			case DocumentFindSpec.WHERE_NAME: property = object -> object.name; break;
			case DocumentFindSpec.WHERE_DESCRIPTION: property = object -> object.description; break;
			case DocumentFindSpec.WHERE_PROPERTY: property = object -> object.properties.get(findSpec.m_sBOPropertyWhereClauseKey); break;
			default: throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "No where-clause id " + findSpec.m_eBOPropertyWhereClauseID);
		}
		BiPredicate<String, String> condition;
		switch (findSpec.m_eBOPropertyWhereClauseCond)
		{
			case DocumentFindSpec.COND_EQUALS: condition = String::equals; break;
			case DocumentFindSpec.COND_CONTAINS: condition = String::contains; break;
			case DocumentFindSpec.COND_STARTS_WITH: condition = String::startsWith; break;
			default: throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "No where-clause condition " + findSpec.m_eBOPropertyWhereClauseCond);
		}
		return object ->
		{
			Object value = property.apply(object);
			return value != null && condition.test(String.valueOf(value), findSpec.m_sBOPropertyWhereClauseValue);
		};
	}

	/**
	 * The instances under a document that a schedule made from its revision refVersion (from every
	 * revision when ALL_VERSIONS), at most maxCountPerList of them (no limit when 0).
	 */
	public DocumentList getDocumentInstances(InternalSessionInfo session, ObjectIdentifier document, int refVersion, int maxCountPerList, boolean returnPartialInfo) throws RepoAccessException
	{
		CmsObject object = document(session, document);
		return list(session, session.getServer().children(object.id), instance -> refVersion == ALL_VERSIONS || revision(instance) == refVersion, maxCountPerList, returnPartialInfo);
	}

	public Document getDocumentInfo(InternalSessionInfo session, ObjectIdentifier document, boolean returnPartialInfo) throws RepoAccessException
	{
		return toDocument(session, document(session, document), returnPartialInfo);
	}

	/**
	 * The document (not an instance) that carries the legacy cuid and id.
	 */
	public Document getLegacyDocumentInfo(InternalSessionInfo session, LegacyObjectIdentifier document, boolean returnPartialInfo) throws RepoAccessException
	{
		for (CmsObject object : session.getServer().all(CmsObject.DOCUMENT))
			if (!object.properties.containsKey(INSTANCE) && document._legacyCuid.cuid().equals(object.properties.get(LEGACY_CUID))
					&& Integer.valueOf(document._legacyObjId).equals(object.properties.get(LEGACY_ID)))
				return getDocumentInfo(session, new ObjectIdentifier(object.id), returnPartialInfo);
		throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "No document of legacy cuid " + document._legacyCuid.cuid());
	}

	public DocumentList getDocumentsInfo(InternalSessionInfo session, LongCollection documentIds, boolean returnPartialInfo) throws RepoAccessException
	{
		DocumentList list = _proxy.getResourceFactory().createDocumentList();
		for (long id : documentIds.values)
			list.collection.add(getDocumentInfo(session, new ObjectIdentifier((int) id), returnPartialInfo));
		return list;
	}

	/**
	 * The document's content, for the reply to stream back.
	 */
	public BlobChunks importDocument(InternalSessionInfo session, ObjectIdentifier document) throws RepoAccessException
	{
		return new BlobChunks(document(session, document).content);
	}

	/**
	 * Stores the transferSize bytes read from content as a new document, of the struct's kind, in
	 * the folder its parentId names, or as a new version of the document its docId names when
	 * isNewVersion is set. Returns the document id.
	 */
	public int exportDocument(InternalSessionInfo session, IDocument document, int transferSize, InputStream content, boolean isNewVersion) throws RepoAccessException
	{
		Document fields = (Document) document;
		byte[] bytes;
		try
		{
			bytes = content.readNBytes(transferSize);
		}
		catch (IOException e)
		{
			throw new RepoAccessException(RepoAccessErrors.DocumentExportError, "Could not read the content: " + e.getMessage());
		}
		if (bytes.length != transferSize)
			throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "The content ended after " + bytes.length + " of " + transferSize + " bytes");
		CmsObject object;
		if (isNewVersion)
		{
			object = document(session, new ObjectIdentifier(fields.docId));
			SessionFacade.require(session, object, ObjectRights.EDIT);
			object.properties.put(REVISION, revision(object) + 1);
			object.touch();
		}
		else
		{
			try
			{
				object = session.getServer().add(session.getSession(), CmsObject.DOCUMENT, fields.parentId, fields.name);
			}
			catch (CmsException e)
			{
				throw SessionFacade.refused(e);
			}
			object.properties.put(DOCUMENT_TYPE, document.type());
			object.properties.put(REVISION, FIRST_REVISION);
			object.properties.put(CATEGORY_IDS, new int[0]);
		}
		object.content = bytes;
		object.description = fields.description;
		if (fields instanceof FCDocument)
		{
			FCDocument fc = (FCDocument) fields;
			keep(object, fc, fc.dpInfos, fc.prompts);
			object.properties.put(CATEGORY_IDS, join(fc.corpCategIds, fc.favCategIds));
			object.properties.put(LEGACY_ID, fc.legacyId);
			object.properties.put(LEGACY_CUID, fc.legacyCuid);
		}
		return object.id;
	}

	/**
	 * Carries out the spec's action on the document its docId names: RENAME (to newName),
	 * CHANGE_DESCRIPTION, UPDATE (the description and the other fields the spec carries),
	 * CATEGORIZE (into its corporate and personal categories) or DELETE.
	 */
	public DocumentManagementResult manageDocument(InternalSessionInfo session, IDocumentSpec spec) throws RepoAccessException
	{
		DocumentSpec fields = (DocumentSpec) spec;
		CmsObject object = document(session, new ObjectIdentifier(fields.docId));
		int action = fields._action.action();
		if (action == Action.DELETE)
		{
			try
			{
				session.getServer().delete(session.getSession(), object);
			}
			catch (CmsException e)
			{
				throw SessionFacade.refused(e);
			}
		}
		else
		{
			SessionFacade.require(session, object, ObjectRights.EDIT);
			switch (action)
			{
				case Action.RENAME: object.name = fields.newName; break;
				case Action.CHANGE_DESCRIPTION: object.description = fields.description; break;
				case Action.UPDATE:
					object.description = fields.description;
					keep(object, fields, fields.dps, fields.prompts);
					break;
				case Action.CATEGORIZE: object.properties.put(CATEGORY_IDS, join(fields.corpCategIds, fields.favCategIds)); break;
				default: throw new RepoAccessException(RepoAccessErrors.InvalidAction, "No document action " + action);
			}
			object.touch();
		}
		DocumentManagementResult result = _proxy.getResourceFactory().createDocumentManagementResult();
		result.docId = object.id;
		result.status = Action.STATUS_DONE;
		return result;
	}

	/**
	 * Sets the schedule on the document, and on its children (its instances) too when updateChilds
	 * is set. The CMS runs it at once: an instance appears under each, and a copy in the inbox of
	 * each user of the schedule's inbox destination.
	 */
	public void setSchedulInfo(InternalSessionInfo session, ObjectIdentifier document, ISchedulInfo schedulInfo, boolean updateChilds) throws RepoAccessException
	{
		CmsObject object = document(session, document);
		FCSchedulInfo schedule = (FCSchedulInfo) schedulInfo;
		CmsServer server = session.getServer();
		Set<Integer> inboxUsers = new LinkedHashSet<>();
		if (schedule.inboxdest != null)
		{
			for (Object user : schedule.inboxdest.userList)
				inboxUsers.add(((RepoUserInfo) user).id);
			for (Object group : schedule.inboxdest.groupList)
			{
				int groupId = ((RepoGroupInfo) group).id;
				for (CmsObject member : server.all(CmsObject.USER))
					if (server.groupsOf(member).stream().anyMatch(memberGroup -> memberGroup.id == groupId))
						inboxUsers.add(member.id);
			}
		}
		int[] inboxUserIds = inboxUsers.stream().mapToInt(Integer::intValue).toArray();
		List<CmsObject> targets = new ArrayList<>();
		targets.add(object);
		if (updateChilds)
			targets.addAll(server.children(object.id));
		try
		{
			for (CmsObject target : targets)
				server.schedule(session.getSession(), target, schedulInfo, inboxUserIds);
		}
		catch (CmsException e)
		{
			throw SessionFacade.refused(e);
		}
	}
}
