package com.bo.repo_proxy;

import com.bo.cms.CmsSession;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the repository proxy: the five facades, the factory that makes what they return,
 * and the registry of the sessions opened through it.
 */
public class RepositoryProxy
{
	private final IResourceFactory _factory;
	private final Map<String, InternalSessionInfo> _sessions = new HashMap<>();
	private final SessionFacade _sessionFacade;
	private final CategoryFacade _categoryFacade;
	private final FolderFacade _folderFacade;
	private final DocumentFacade _documentFacade;
	private final UniverseFacade _universeFacade;

	/**
	 * A proxy that returns the plain proxy classes.
	 */
	public RepositoryProxy()
	{
		this(new IResourceFactory());
	}

	public RepositoryProxy(IResourceFactory factory)
	{
		_factory = factory;
		_sessionFacade = new SessionFacade(this);
		_categoryFacade = new CategoryFacade(this);
		_folderFacade = new FolderFacade(this);
		_documentFacade = new DocumentFacade(this);
		_universeFacade = new UniverseFacade(this);
	}

	public IResourceFactory getResourceFactory()
	{
		return _factory;
	}

	public SessionFacade getSessionFacade()
	{
		return _sessionFacade;
	}

	public CategoryFacade getCategoryFacade()
	{
		return _categoryFacade;
	}

	public FolderFacade getFolderFacade()
	{
		return _folderFacade;
	}

	public DocumentFacade getDocumentFacade()
	{
		return _documentFacade;
	}

	public UniverseFacade getUniverseFacade()
	{
		return _universeFacade;
	}

	/**
	 * The session of a logon token, while it is live.
	 */
	public synchronized InternalSessionInfo getSessionRegistry(String logonToken) throws RepoAccessException
	{
		InternalSessionInfo session = _sessions.get(logonToken);
		if (session == null || session.getServer().session(logonToken) == null)
		{
			_sessions.remove(logonToken);
			throw new RepoAccessException(RepoAccessErrors.InvalidSession, "No live session for this logon token");
		}
		return session;
	}

	synchronized InternalSessionInfo register(CmsSession session)
	{
		InternalSessionInfo info = new InternalSessionInfo(session);
		_sessions.put(session.token, info);
		return info;
	}
}
