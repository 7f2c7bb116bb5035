/*
 * Serves the proxy's folder calls over the session's CmsServer. Each public query passes a folder
 * kind to one of five private helpers (root, tree, children, info, infos). These resolve
 * CmsObjects, reject the wrong kinds through checked, and turn each one into the factory's Folder
 * with toFolder, which asks SessionFacade for the path, the ancestors, the owner name and the
 * rights. List results go through toList, which keeps only the folders the user may view.
 * manageFolder changes folders through the server and reports each CmsException as RightDenied.
 */
package com.bo.repo_proxy;

import com.bo.cms.CmsException;
import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.FolderManagementResult;
import com.bo.repo_proxy.serialization.FolderSpec;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Public, favorite, inbox, universe and connection folders: the trees, lookups by path or cuid, and their management.
 * A folder list (getFolderList and its kin) holds every folder below the root of its kind. The
 * isOwningToken flags change nothing here: the session is the caller's either way.
 */
public class FolderFacade
{
	/** The kinds of folder, as FolderSpec names them. */
	private static final int[] FOLDER_KINDS = { FolderSpec.PUBLIC_FOLDER, FolderSpec.FAVORITES_FOLDER, FolderSpec.INBOX_FOLDER, FolderSpec.UNIVERSE_FOLDER, FolderSpec.CONNECTION_FOLDER };

	/**
	 * Gives access to the factory and to SessionFacade, which every conversion here goes through.
	 */
	private final RepositoryProxy _proxy;

	FolderFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	public Folder getRootFolderInfo(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		return root(session, CmsObject.FOLDER);
	}

	public FolderList getFolderList(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		return tree(session, CmsObject.FOLDER);
	}

	public FolderList getChildFolderList(InternalSessionInfo session, ObjectIdentifier parent, boolean isOwningToken) throws RepoAccessException
	{
		// parent may be given by id, by cuid or by parent and name. It must be a public folder, or
		// the call fails with ObjectNotFound.
		return children(session, parent, CmsObject.FOLDER);
	}

	public Folder getFolderInfo(InternalSessionInfo session, ObjectIdentifier folder, boolean isOwningToken) throws RepoAccessException
	{
		return info(session, folder, CmsObject.FOLDER);
	}

	public FolderList getFoldersInfo(InternalSessionInfo session, LongCollection folderIds, boolean isOwningToken) throws RepoAccessException
	{
		// If any id is not a public folder, the whole call fails with ObjectNotFound and no
		// partial list comes back.
		return infos(session, folderIds, CmsObject.FOLDER);
	}

	public Folder getRootFavoriteFolderInfo(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		return root(session, CmsObject.FAVORITES_FOLDER);
	}

	public FolderList getFavoriteFolderList(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		return tree(session, CmsObject.FAVORITES_FOLDER);
	}

	public FolderList getChildFavoriteFolderList(InternalSessionInfo session, ObjectIdentifier parent, boolean isOwningToken) throws RepoAccessException
	{
		return children(session, parent, CmsObject.FAVORITES_FOLDER);
	}

	public Folder getFavoriteFolderInfo(InternalSessionInfo session, ObjectIdentifier folder, boolean isOwningToken) throws RepoAccessException
	{
		return info(session, folder, CmsObject.FAVORITES_FOLDER);
	}

	public FolderList getFavoriteFoldersInfo(InternalSessionInfo session, LongCollection folderIds, boolean isOwningToken) throws RepoAccessException
	{
		return infos(session, folderIds, CmsObject.FAVORITES_FOLDER);
	}

	public Folder getRootInboxFolder(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		return root(session, CmsObject.INBOX);
	}

	/**
	 * The number of documents in an inbox folder.
	 */
	public int getInboxDocumentCount(InternalSessionInfo session, int inboxFolderId) throws RepoAccessException
	{
		CmsServer server = session.getServer();
		// Fails with ObjectNotFound unless the id names an inbox, whatever else it may name.
		CmsObject inbox = checked(server.get(inboxFolderId), CmsObject.INBOX);
		// Counts only direct children of kind DOCUMENT, so sub-folders and the documents inside
		// them are left out. The stream's long count is narrowed to int.
		return (int) server.children(inbox.id).stream().filter(child -> child.kind == CmsObject.DOCUMENT).count();
	}

	public FolderList getInboxFolderList(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		return tree(session, CmsObject.INBOX);
	}

	public FolderList getChildInboxFolderList(InternalSessionInfo session, ObjectIdentifier parent, boolean isOwningToken) throws RepoAccessException
	{
		return children(session, parent, CmsObject.INBOX);
	}

	public Folder getInboxFolderInfo(InternalSessionInfo session, ObjectIdentifier folder, boolean isOwningToken) throws RepoAccessException
	{
		return info(session, folder, CmsObject.INBOX);
	}

	public FolderList getInboxFoldersInfo(InternalSessionInfo session, LongCollection folderIds, boolean isOwningToken) throws RepoAccessException
	{
		return infos(session, folderIds, CmsObject.INBOX);
	}

	public Folder getRootUniverseFolder(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		return root(session, CmsObject.UNIVERSE_FOLDER);
	}

	public Folder getRootDataConnectionFolder(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		return root(session, CmsObject.CONNECTION_FOLDER);
	}

	public FolderList getUniverseFolderList(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		return tree(session, CmsObject.UNIVERSE_FOLDER);
	}

	public FolderList getChildUniverseFolderList(InternalSessionInfo session, ObjectIdentifier parent, boolean isOwningToken) throws RepoAccessException
	{
		return children(session, parent, CmsObject.UNIVERSE_FOLDER);
	}

	public Folder getUniverseFolderInfo(InternalSessionInfo session, ObjectIdentifier folder, boolean isOwningToken) throws RepoAccessException
	{
		return info(session, folder, CmsObject.UNIVERSE_FOLDER);
	}

	public FolderList getUniverseFolderInfos(InternalSessionInfo session, LongCollection folderIds, boolean isOwningToken) throws RepoAccessException
	{
		return infos(session, folderIds, CmsObject.UNIVERSE_FOLDER);
	}

	/**
	 * Creates a folder of the spec's type (one of the FolderSpec types, the parent's kind) under
	 * parentId, or renames, redescribes or deletes the folder folderId.
	 */
	public FolderManagementResult manageFolder(InternalSessionInfo session, FolderSpec spec) throws RepoAccessException
	{
		CmsServer server = session.getServer();
		CmsObject folder;
		try
		{
			switch (spec.action)
			{
				case Action.CREATE:
					// The parent may be a folder of any of the five kinds, but the next check
					// requires its kind to equal spec.type. For example, a favorites folder can
					// only be made inside a favorites folder.
					CmsObject parent = checked(server.get(spec.parentId), FOLDER_KINDS);
					// This RepoAccessException is not a CmsException, so it leaves the try
					// unchanged, carrying InvalidArgument.
					if (parent.kind != spec.type)
						throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "A folder of type " + spec.type + " cannot be made in folder " + parent.id);
					// add takes only the name, so the description is set on the returned object
					// afterwards.
					folder = server.add(session.getSession(), spec.type, parent.id, spec.name);
					folder.description = spec.description;
					break;
				case Action.RENAME:
					folder = checked(server.get(spec.folderId), FOLDER_KINDS);
					// The edit right is checked before the name changes. A refusal throws
					// CmsException, which the catch below turns into RightDenied.
					server.require(session.getSession(), folder, CmsServer.RIGHT_EDIT);
					folder.name = spec.newName;
					folder.touch();
					break;
				case Action.CHANGE_DESCRIPTION:
					folder = checked(server.get(spec.folderId), FOLDER_KINDS);
					server.require(session.getSession(), folder, CmsServer.RIGHT_EDIT);
					folder.description = spec.description;
					folder.touch();
					break;
				case Action.DELETE:
					folder = checked(server.get(spec.folderId), FOLDER_KINDS);
					// The right check is left to server.delete, and any CmsException it throws
					// ends as RightDenied.
					server.delete(session.getSession(), folder);
					break;
				// Every case either assigns folder or throws, which is what lets folder be read
				// after the switch.
				default:
					throw new RepoAccessException(RepoAccessErrors.InvalidAction, "No folder action " + spec.action);
			}
		}
		catch (CmsException e)
		{
			// A CmsException from add, require or delete is reported as RightDenied with the
			// server's message. RepoAccessExceptions raised inside the try pass through untouched.
			throw new RepoAccessException(RepoAccessErrors.RightDenied, e.getMessage());
		}
		FolderManagementResult result = _proxy.getResourceFactory().createFolderManagementResult();
		// For DELETE this is the id of the folder just removed.
		result.folderId = folder.id;
		// Every action that reaches this point reports STATUS_DONE; failures leave by exception
		// instead.
		result.status = Action.STATUS_DONE;
		return result;
	}

	/**
	 * The folder a path names below the folder given: its sub-folder names, each after a slash. An
	 * empty path names the folder given, or, with getCEwithNoPathAsRoot, the root of its tree. The
	 * session already names the repository, so runtimeRepoId is not needed.
	 */
	public Folder getFolderFromPath(InternalSessionInfo session, int runtimeRepoId, int folderId, String path, boolean getCEwithNoPathAsRoot) throws RepoAccessException
	{
		CmsServer server = session.getServer();
		// The start folder may be of any kind. The path walk then stays within that kind, because
		// subFolders yields only children of the same kind.
		CmsObject folder = checked(server.get(folderId), FOLDER_KINDS);
		if (path == null || path.isEmpty())
		{
			// parentIds lists ancestors top first, so index 0 is the root of the tree. Example:
			// folder 7 under 4 under 1 gives [1, 4], and with getCEwithNoPathAsRoot the result is
			// folder 1. A folder with no parent is returned as it is.
			int[] parentIds = _proxy.getSessionFacade().parentIds(server, folder);
			return toFolder(session, getCEwithNoPathAsRoot && parentIds.length > 0 ? server.get(parentIds[0]) : folder);
		}
		// split drops trailing empty strings and the loop skips the remaining empty ones, so
		// "/a//b/" gives the steps a then b, the same as "a/b".
		for (String name : path.split("/"))
		{
			if (name.isEmpty())
				continue;
			// folder is reassigned in the loop, so the lambda below needs this effectively final
			// copy to name the parent in its error.
			CmsObject parent = folder;
			// Names must match exactly, case included. Among siblings with the same name, the
			// first one server.children returns wins.
			folder = subFolders(server, parent).stream().filter(child -> child.name.equals(name)).findFirst()
					.orElseThrow(() -> new RepoAccessException(RepoAccessErrors.ObjectNotFound, "No folder " + name + " in folder " + parent.id));
		}
		return toFolder(session, folder);
	}

	/**
	 * The folder of any kind that has this cuid; runtimeId, like runtimeRepoId, is not needed.
	 */
	public Folder getFolderFromCuid(InternalSessionInfo session, String cuid, int runtimeId, boolean isOwningToken) throws RepoAccessException
	{
		// find searches every object. checked then rejects a cuid that names something other than
		// a folder, with the same ObjectNotFound as an unknown cuid.
		return toFolder(session, checked(session.getServer().find(cuid), FOLDER_KINDS));
	}

	/**
	 * The object if it is a folder of one of the kinds, or else ObjectNotFound.
	 */
	private static CmsObject checked(CmsObject object, int... kinds) throws RepoAccessException
	{
		// A null object and an object of the wrong kind give the same error, so callers cannot
		// tell them apart. Example: checked(document, INBOX) fails just like checked(null, INBOX).
		if (object != null)
			for (int kind : kinds)
				if (object.kind == kind)
					return object;
		throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "No such folder");
	}

	/**
	 * The folders right under a folder: its children of its own kind.
	 */
	private static List<CmsObject> subFolders(CmsServer server, CmsObject folder)
	{
		// The list is a new ArrayList in server.children order, so the caller may change it.
		List<CmsObject> folders = new ArrayList<>();
		for (CmsObject child : server.children(folder.id))
			if (child.kind == folder.kind)
				folders.add(child);
		return folders;
	}

	/**
	 * A repository folder as the factory's folder, with the session user's rights on it.
	 */
	private Folder toFolder(InternalSessionInfo session, CmsObject object)
	{
		CmsServer server = session.getServer();
		SessionFacade sessions = _proxy.getSessionFacade();
		Folder folder = _proxy.getResourceFactory().createFolder();
		folder.folderId = object.id;
		folder.cuid = object.cuid;
		folder.parentId = object.parentId;
		folder.folderName = object.name;
		// path and parentIds each walk up through server.get, one lookup for each ancestor.
		folder.folderPath = sessions.path(server, object);
		folder.parentIds = sessions.parentIds(server, object);
		folder.ownerId = object.ownerId;
		folder.ownerName = sessions.ownerName(server, object);
		folder.lastUpdateDate = object.lastUpdateDate;
		folder.creationDate = object.creationDate;
		// True for any child at all, documents included, not only for sub-folders.
		folder.hasChildItems = !server.children(object.id).isEmpty();
		folder.description = object.description;
		folder.repoObjectType = object.kind;
		// These are the rights of the session's user, not of the folder's owner.
		folder.folderRights = sessions.rights(session, object);
		return folder;
	}

	/**
	 * The factory's list of those folders the session user may view.
	 */
	private FolderList toList(InternalSessionInfo session, List<CmsObject> folders)
	{
		FolderList list = _proxy.getResourceFactory().createFolderList();
		// Folders the user may not view are dropped one by one and the rest keep their order. In a
		// tree, a hidden folder does not hide its viewable sub-folders, because each folder is
		// checked on its own.
		for (CmsObject folder : folders)
			if (session.getServer().hasRight(session.getUser(), folder, CmsServer.RIGHT_VIEW))
				list.collection.add(toFolder(session, folder));
		return list;
	}

	/**
	 * The root folder of a kind: the shared one, or the session user's own favorites or inbox.
	 */
	private Folder root(InternalSessionInfo session, int kind)
	{
		return toFolder(session, session.getServer().root(kind, session.getUser()));
	}

	/**
	 * Every folder below the root of a kind, each before its sub-folders.
	 */
	private FolderList tree(InternalSessionInfo session, int kind)
	{
		List<CmsObject> folders = new ArrayList<>();
		// The root is the starting point but is not added itself; addTree adds only what lies
		// below it.
		addTree(session.getServer(), session.getServer().root(kind, session.getUser()), folders);
		return toList(session, folders);
	}

	/**
	 * Walks depth first, each folder before its descendants. Example: a root holding A (which
	 * holds A1) and B yields A, A1, B. The recursion goes as deep as the tree.
	 */
	private static void addTree(CmsServer server, CmsObject folder, List<CmsObject> folders)
	{
		for (CmsObject child : subFolders(server, folder))
		{
			folders.add(child);
			addTree(server, child, folders);
		}
	}

	private FolderList children(InternalSessionInfo session, ObjectIdentifier parent, int kind) throws RepoAccessException
	{
		// SessionFacade.find resolves the identifier by id, by cuid or by parent and name. checked
		// then requires the given kind before the sub-folders are listed.
		return toList(session, subFolders(session.getServer(), checked(_proxy.getSessionFacade().find(session, parent), kind)));
	}

	private Folder info(InternalSessionInfo session, ObjectIdentifier folder, int kind) throws RepoAccessException
	{
		return toFolder(session, checked(_proxy.getSessionFacade().find(session, folder), kind));
	}

	private FolderList infos(InternalSessionInfo session, LongCollection folderIds, int kind) throws RepoAccessException
	{
		List<CmsObject> folders = new ArrayList<>();
		// Each long id is narrowed to int before lookup. Any id that is not a folder of the kind
		// aborts the whole call with ObjectNotFound. The result keeps the input order, and a
		// repeated id gives a repeated entry.
		for (long id : folderIds.values)
			folders.add(checked(session.getServer().get((int) id), kind));
		return toList(session, folders);
	}
}
