package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.FolderManagementResult;
import com.bo.repo_proxy.serialization.FolderSpec;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

/**
 * Public, favorite, inbox, universe and connection folders: the trees, lookups by path or cuid, and their management.
 */
public class FolderFacade
{
	private final RepositoryProxy _proxy;

	FolderFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	public Folder getRootFolderInfo(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getFolderList(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getChildFolderList(InternalSessionInfo session, ObjectIdentifier parent, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getFolderInfo(InternalSessionInfo session, ObjectIdentifier folder, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getFoldersInfo(InternalSessionInfo session, LongCollection folderIds, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getRootFavoriteFolderInfo(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getFavoriteFolderList(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getChildFavoriteFolderList(InternalSessionInfo session, ObjectIdentifier parent, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getFavoriteFolderInfo(InternalSessionInfo session, ObjectIdentifier folder, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getFavoriteFoldersInfo(InternalSessionInfo session, LongCollection folderIds, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getRootInboxFolder(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public int getInboxDocumentCount(InternalSessionInfo session, int inboxFolderId) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getInboxFolderList(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getChildInboxFolderList(InternalSessionInfo session, ObjectIdentifier parent, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getInboxFolderInfo(InternalSessionInfo session, ObjectIdentifier folder, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getInboxFoldersInfo(InternalSessionInfo session, LongCollection folderIds, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getRootUniverseFolder(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getRootDataConnectionFolder(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getUniverseFolderList(InternalSessionInfo session, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getChildUniverseFolderList(InternalSessionInfo session, ObjectIdentifier parent, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getUniverseFolderInfo(InternalSessionInfo session, ObjectIdentifier folder, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderList getUniverseFolderInfos(InternalSessionInfo session, LongCollection folderIds, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public FolderManagementResult manageFolder(InternalSessionInfo session, FolderSpec spec) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getFolderFromPath(InternalSessionInfo session, int runtimeRepoId, int folderId, String path, boolean getCEwithNoPathAsRoot) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Folder getFolderFromCuid(InternalSessionInfo session, String cuid, int runtimeId, boolean isOwningToken) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}
}
