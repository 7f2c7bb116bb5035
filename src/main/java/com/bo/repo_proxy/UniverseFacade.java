package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.DataConnection;
import com.bo.repo_proxy.serialization.DataConnectionList;
import com.bo.repo_proxy.serialization.DataConnectionManagementResult;
import com.bo.repo_proxy.serialization.DataConnectionSpec;
import com.bo.repo_proxy.serialization.LightUniverse;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseImportSpec;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseManagementResult;
import com.bo.repo_proxy.serialization.UniverseOverloads;
import com.bo.repo_proxy.serialization.UniverseSpec;
import java.io.InputStream;

/**
 * Universes, their LOVs and overloads, and data connections.
 */
public class UniverseFacade
{
	private final RepositoryProxy _proxy;

	UniverseFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	public LightUniverseList getLightUniverseList(InternalSessionInfo session, ObjectIdentifier folder, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public UniverseList getUniverseList(InternalSessionInfo session, ObjectIdentifier folder, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public LightUniverseList getAllLightUniverseList(InternalSessionInfo session, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public UniverseList getAllUniverseList(InternalSessionInfo session, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public LightUniverse getLightUniverseInfo(InternalSessionInfo session, ObjectIdentifier universe, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Universe getUniverseInfo(InternalSessionInfo session, ObjectIdentifier universe, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Universe getUniverseInfoFromName(InternalSessionInfo session, int folderId, String universeName, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Universe getUniverseInfoFromCuid(InternalSessionInfo session, String universeCuid, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Universe getUniversesInfo(InternalSessionInfo session, byte[] universeIds, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public UniverseOverloads getUniverseOverloadsFromId(InternalSessionInfo session, ObjectIdentifier universe, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public UniverseOverloads getUniverseOverloadsFromCuid(InternalSessionInfo session, String universeCuid, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public BlobChunks importUniverse(InternalSessionInfo session, UniverseImportSpec spec) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public BlobChunks importLov(InternalSessionInfo session, ObjectIdentifier universe, String lovLocale) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public DataConnectionList getDataConnectionList(InternalSessionInfo session, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public DataConnection getDataConnectionInfo(InternalSessionInfo session, ObjectIdentifier connection, boolean ignoreCapabilities) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public int exportDataConnection(InternalSessionInfo session, DataConnection connection, boolean enableBypassFlag) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public int exportUniverse(InternalSessionInfo session, Universe universe, int universeSize, InputStream content, boolean enableBypassFlag) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public int exportLov(InternalSessionInfo session, ObjectIdentifier universe, String lovLocale, int lovSize, InputStream content, boolean enableBypassFlag) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public int removeLov(InternalSessionInfo session, ObjectIdentifier universe, String lovLocale) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public int exportUniverseOverloads(InternalSessionInfo session, ObjectIdentifier universe, UniverseOverloads overloads, boolean enableBypassFlag) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public DataConnectionManagementResult manageDataConnection(InternalSessionInfo session, DataConnectionSpec spec) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public UniverseManagementResult manageUniverse(InternalSessionInfo session, UniverseSpec spec) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}
}
