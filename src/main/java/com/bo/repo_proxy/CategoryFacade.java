/*
 * Serves category requests against a session's CMS server. It finds the root of a category type,
 * lists children and descendants, lists documents filed in a category or in none, and creates,
 * renames, redescribes or deletes categories. The public corporate and favorite calls differ only
 * in the type they pass to shared helpers, which turn the type into a CMS kind and accept an
 * object only if it has that kind. Each listing leaves out what the user cannot view, and rights
 * are loaded only when asked for.
 */
package com.bo.repo_proxy;

import com.bo.cms.CmsException;
import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.Category;
import com.bo.repo_proxy.serialization.CategoryList;
import com.bo.repo_proxy.serialization.CategoryManagementResult;
import com.bo.repo_proxy.serialization.CategorySpec;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectRights;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Corporate (type 1) and personal (type 2) categories: the tree, the documents filed in them, and their management.
 */
public class CategoryFacade
{
	/**
	 * The owning proxy, through which the session facade, the document facade and the resource
	 * factory are reached.
	 */
	private final RepositoryProxy _proxy;

	/**
	 * Package-private, so only code in this package can create one.
	 */
	CategoryFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	/** The category types: corporate categories, and the user's personal categories (favorites). */
	public static final int CORPORATE = 1;
	public static final int PERSONAL = 2;

	/**
	 * The top category of a type: the corporate root, or the user's own personal root.
	 */
	public Category internalGetRootCategoryInfo(InternalSessionInfo session, int type, boolean loadSecurityInfo) throws RepoAccessException
	{
		// An unknown type fails in kind with InvalidArgument before any lookup is made.
		return toCategory(session, root(session, type), loadSecurityInfo);
	}

	public Category getRootCategoryInfo(InternalSessionInfo session, boolean loadSecurityInfo) throws RepoAccessException
	{
		// The public call always asks for the corporate root; the personal root is reached only
		// through the internal method.
		return internalGetRootCategoryInfo(session, CORPORATE, loadSecurityInfo);
	}

	/**
	 * Every category of a type below its root that the user sees, the root left out.
	 */
	public CategoryList internalGetCategoryList(InternalSessionInfo session, int type, boolean loadSecurityInfo) throws RepoAccessException
	{
		CmsServer server = session.getServer();
		CmsObject root = root(session, type);
		List<CmsObject> categories = new ArrayList<>();
		// Scans every object of the root's kind and keeps those whose first parent id is this
		// root's id; for the personal type, this leaves out categories under other users' personal
		// roots.
		for (CmsObject category : server.all(root.kind))
		{
			int[] parentIds = _proxy.getSessionFacade().parentIds(server, category);
			// The length check skips objects that have no parent ids, instead of reading past the
			// end of an empty array.
			if (parentIds.length > 0 && parentIds[0] == root.id)
				categories.add(category);
		}
		return toCategoryList(session, categories, loadSecurityInfo);
	}

	public CategoryList getChildCategoryList(InternalSessionInfo session, ObjectIdentifier parent, boolean loadSecurityInfo) throws RepoAccessException
	{
		return childList(session, CORPORATE, parent, loadSecurityInfo);
	}

	public Category getCategoryInfo(InternalSessionInfo session, ObjectIdentifier category, boolean loadSecurityInfo) throws RepoAccessException
	{
		return toCategory(session, find(session, CORPORATE, category), loadSecurityInfo);
	}

	public CategoryList getCategoryInfos(InternalSessionInfo session, LongCollection categoryIds, boolean loadSecurityInfo) throws RepoAccessException
	{
		return infos(session, CORPORATE, categoryIds, loadSecurityInfo);
	}

	public CategoryList getChildFavoriteCategoryList(InternalSessionInfo session, ObjectIdentifier parent, boolean loadSecurityInfo) throws RepoAccessException
	{
		return childList(session, PERSONAL, parent, loadSecurityInfo);
	}

	public Category getFavoriteCategoryInfo(InternalSessionInfo session, ObjectIdentifier category, boolean loadSecurityInfo) throws RepoAccessException
	{
		return toCategory(session, find(session, PERSONAL, category), loadSecurityInfo);
	}

	public CategoryList getFavoriteCategoryInfos(InternalSessionInfo session, LongCollection categoryIds, boolean loadSecurityInfo) throws RepoAccessException
	{
		return infos(session, PERSONAL, categoryIds, loadSecurityInfo);
	}

	/**
	 * The documents filed in a category of either type that the user sees; documentListOptions is
	 * a set of DocumentList option bits.
	 */
	public DocumentList getDocumentsInCategory(InternalSessionInfo session, ObjectIdentifier category, int documentListOptions, boolean loadSecurityInfo) throws RepoAccessException
	{
		// Either category kind is accepted, so this one call serves corporate and personal
		// categories; any other object throws ObjectNotFound.
		CmsObject object = category(_proxy.getSessionFacade().find(session, category), CmsObject.CATEGORY, CmsObject.PERSONAL_CATEGORY);
		// Only the PARTIAL_INFO bit is tested; other option bits have no effect here.
		return toDocumentList(session, filed(session, object.id), (documentListOptions & DocumentList.PARTIAL_INFO) != 0, loadSecurityInfo);
	}

	/**
	 * The documents the user sees that are filed in no existing category.
	 */
	public DocumentList getDocumentsUncategorized(InternalSessionInfo session, boolean loadSecurityInfo) throws RepoAccessException
	{
		CmsServer server = session.getServer();
		List<CmsObject> documents = new ArrayList<>();
		for (CmsObject document : server.all(CmsObject.DOCUMENT))
			if (Arrays.stream(DocumentFacade.categoryIds(document)).noneMatch(id -> server.get(id) != null) && sees(session, document))
				documents.add(document);
		return toDocumentList(session, documents, false, loadSecurityInfo);
	}

	/**
	 * Creates a category of the spec's type under parentId, or renames, redescribes or deletes the
	 * category categId. Names are unique among siblings.
	 */
	public CategoryManagementResult manageCategory(InternalSessionInfo session, CategorySpec spec) throws RepoAccessException
	{
		CmsServer server = session.getServer();
		// The type is checked first, so an unknown type throws InvalidArgument before the action
		// is looked at.
		int kind = kind(spec.type);
		// CREATE looks up the parent, and every other action looks up the category itself. Either
		// must be a category of the spec's type, so a corporate spec cannot touch a personal
		// category.
		CmsObject object = category(server.get(spec.action == Action.CREATE ? spec.parentId : spec.categId), kind);
		try
		{
			switch (spec.action)
			{
				case Action.CREATE:
					// Passing null exempts no sibling, so any sibling with the same name blocks
					// the create.
					requireUniqueName(server, object.id, spec.name, null);
					// From here on, object is the new category, so the result reports the new id.
					object = server.add(session.getSession(), kind, object.id, spec.name);
					// A null description is stored as an empty string.
					object.description = Objects.toString(spec.description, "");
					break;
				case Action.RENAME:
					server.require(session.getSession(), object, ObjectRights.EDIT);
					// The category itself is exempt, so renaming it to its current name passes;
					// names are compared exactly, so "Sales" and "sales" can both exist as
					// siblings.
					requireUniqueName(server, object.parentId, spec.newName, object);
					object.name = spec.newName;
					object.touch();
					break;
				case Action.CHANGE_DESCRIPTION:
					server.require(session.getSession(), object, ObjectRights.EDIT);
					object.description = Objects.toString(spec.description, "");
					object.touch();
					break;
				case Action.DELETE:
					// Delete makes no EDIT check of its own here; the session is passed on to
					// server.delete.
					server.delete(session.getSession(), object);
					break;
				default:
					throw new RepoAccessException(RepoAccessErrors.InvalidAction, "No category action " + spec.action);
			}
		}
		catch (CmsException e)
		{
			// Any CmsException, whether from a rights check, from add or from delete, becomes
			// RightDenied with the server's message.
			throw new RepoAccessException(RepoAccessErrors.RightDenied, e.getMessage());
		}
		CategoryManagementResult result = _proxy.getResourceFactory().createCategoryManagementResult();
		// For a delete, this is the id of the category that was just removed.
		result.categId = object.id;
		result.status = Action.STATUS_DONE;
		return result;
	}

	/**
	 * The CMS kind of a category type.
	 */
	private int kind(int type) throws RepoAccessException
	{
		if (type == CORPORATE)
			return CmsObject.CATEGORY;
		if (type == PERSONAL)
			return CmsObject.PERSONAL_CATEGORY;
		// Any other type, such as 0 or 3, is refused.
		throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "No category type " + type);
	}

	private CmsObject root(InternalSessionInfo session, int type) throws RepoAccessException
	{
		// The session's user is passed along, which is how the personal type resolves to that
		// user's own root.
		return session.getServer().root(kind(type), session.getUser());
	}

	/**
	 * The object, if it is a category of one of these CMS kinds.
	 */
	private static CmsObject category(CmsObject object, int... kinds) throws RepoAccessException
	{
		// A null object and an object of the wrong kind both give ObjectNotFound; called with no
		// kinds, this method always throws.
		if (object != null)
			for (int kind : kinds)
				if (object.kind == kind)
					return object;
		throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "No category of this type for this identifier");
	}

	/**
	 * The category of a type an identifier names.
	 */
	private CmsObject find(InternalSessionInfo session, int type, ObjectIdentifier identifier) throws RepoAccessException
	{
		return category(_proxy.getSessionFacade().find(session, identifier), kind(type));
	}

	private CategoryList childList(InternalSessionInfo session, int type, ObjectIdentifier parent, boolean loadSecurityInfo) throws RepoAccessException
	{
		// The parent must be a category of the type, and children the user cannot view are dropped
		// by toCategoryList.
		return toCategoryList(session, session.getServer().children(find(session, type, parent).id), loadSecurityInfo);
	}

	private CategoryList infos(InternalSessionInfo session, int type, LongCollection categoryIds, boolean loadSecurityInfo) throws RepoAccessException
	{
		List<CmsObject> categories = new ArrayList<>();
		// Each id must name a category of the type, so one bad id fails the whole call, while a
		// category the user cannot view is dropped without an error.
		for (long id : categoryIds.values)
			categories.add(category(session.getServer().get((int) id), kind(type)));
		return toCategoryList(session, categories, loadSecurityInfo);
	}

	/**
	 * Refuses a name that a sibling other than the object itself already has.
	 */
	private void requireUniqueName(CmsServer server, int parentId, String name, CmsObject object) throws RepoAccessException
	{
		// A sibling is skipped when it is the same object by reference; otherwise its name is
		// compared exactly.
		for (CmsObject sibling : server.children(parentId))
			if (sibling != object && sibling.name.equals(name))
				throw new RepoAccessException(RepoAccessErrors.DuplicateName, "A sibling is already named " + name);
	}

	private static boolean sees(InternalSessionInfo session, CmsObject object)
	{
		return session.getServer().hasRight(session.getUser(), object, ObjectRights.VIEW);
	}

	/**
	 * The documents the user sees whose categories include this one.
	 */
	private List<CmsObject> filed(InternalSessionInfo session, int categoryId)
	{
		CmsServer server = session.getServer();
		List<CmsObject> documents = new ArrayList<>();
		// Scans every document on the server; toCategory calls this once per category, so listing
		// n categories scans all documents n times.
		for (CmsObject document : server.all(CmsObject.DOCUMENT))
			if (Arrays.stream(DocumentFacade.categoryIds(document)).anyMatch(id -> id == categoryId) && sees(session, document))
				documents.add(document);
		return documents;
	}

	/**
	 * The categories the user holds the view right on, as a list.
	 */
	private CategoryList toCategoryList(InternalSessionInfo session, List<CmsObject> categories, boolean loadSecurityInfo)
	{
		// Rights are checked for each category, so the list can be shorter than the input, and it
		// keeps the input order.
		CategoryList list = _proxy.getResourceFactory().createCategoryList();
		for (CmsObject category : categories)
			if (sees(session, category))
				list.collection.add(toCategory(session, category, loadSecurityInfo));
		return list;
	}

	/**
	 * A repository category as the factory's Category, with its rights only when they are asked for.
	 */
	private Category toCategory(InternalSessionInfo session, CmsObject object, boolean loadSecurityInfo)
	{
		CmsServer server = session.getServer();
		SessionFacade sessions = _proxy.getSessionFacade();
		Category category = _proxy.getResourceFactory().createCategory();
		category.categId = object.id;
		category.cuid = object.cuid;
		category.parentId = object.parentId;
		category.parentIds = sessions.parentIds(server, object);
		category.name = object.name;
		category.path = sessions.path(server, object);
		category.description = object.description;
		category.ownerId = object.ownerId;
		category.ownerName = sessions.ownerName(server, object);
		category.creationDate = object.creationDate;
		category.lastUpdateDate = object.lastUpdateDate;
		// Only documents the user can view count toward docIds.
		category.docIds = filed(session, object.id).stream().mapToInt(document -> document.id).toArray();
		// hasChildItems looks at all children, including ones the user cannot view.
		category.hasChildItems = !server.children(object.id).isEmpty();
		// Without loadSecurityInfo, the category gets a fresh empty rights object, not null.
		category.categRights = loadSecurityInfo ? sessions.rights(session, object) : _proxy.getResourceFactory().createObjectRights();
		category.repoObjectType = object.kind;
		return category;
	}

	/**
	 * The documents as the factory's objects of their kind, with their rights only when they are
	 * asked for.
	 */
	private DocumentList toDocumentList(InternalSessionInfo session, List<CmsObject> documents, boolean returnPartialInfo, boolean loadSecurityInfo)
	{
		DocumentList list = _proxy.getResourceFactory().createDocumentList();
		for (CmsObject object : documents)
		{
			Document document = _proxy.getDocumentFacade().toDocument(session, object, returnPartialInfo);
			if (!loadSecurityInfo)
				document.docRights = _proxy.getResourceFactory().createObjectRights();
			list.collection.add(document);
		}
		return list;
	}
}
