package com.bo.repo_proxy;

import com.bo.cms.CmsException;
import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.cms.CmsSession;
import com.bo.repo_proxy.serialization.Application;
import com.bo.repo_proxy.serialization.ApplicationSpec;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.RepoUserAndGroupInfo;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.UserGroups;

/**
 * Sessions on the CMS, and what concerns any repository object: rights, principals, existence, deletion, licences, the application object and the users and groups.
 */
public class SessionFacade
{
	private final RepositoryProxy _proxy;

	SessionFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	/**
	 * Logs on to the CMS the spec names (its domain): with user name and password, or for the
	 * user of a live session whose logon token the spec carries (as its SSO token or its logon
	 * token).
	 */
	public SessionInfo openSession(SessionSpec spec) throws RepoAccessException
	{
		spec.initOpeningType();
		CmsServer server = CmsServer.connect(spec._domain);
		String token = spec._ssoToken != null && !spec._ssoToken.isEmpty() ? spec._ssoToken
				: spec._openingType == SessionSpec.OPEN_WITH_LOGON_TOKEN ? spec._logonToken : null;
		CmsSession cmsSession;
		try
		{
			cmsSession = token != null ? server.logonWithToken(token, spec._rfc1766) : server.logon(spec._userName, spec._userPass, spec._rfc1766);
		}
		catch (CmsException e)
		{
			throw new RepoAccessException(RepoAccessErrors.LogonFailed, e.getMessage());
		}
		InternalSessionInfo session = _proxy.register(cmsSession);
		CmsObject user = cmsSession.user;
		SessionInfo info = _proxy.getResourceFactory().createSessionInfo();
		info._logonToken = cmsSession.token;
		info._isValid = true;
		info._userId = user.id;
		info._userName = user.name;
		info._domain = server.getName();
		info._authMode = spec._authMode;
		info._clusterName = server.getName();
		info._locale = cmsSession.locale;
		info._repoObjectType = user.kind;
		info._mustChangePassword = (Boolean) user.properties.get("mustChangePassword");
		info._canChangePassword = true;
		info._appRightValues = _proxy.getResourceFactory().createObjectRights();
		if (spec._withACL)
		{
			for (CmsObject application : server.all(CmsObject.APPLICATION))
				if (application.name.equals(spec._appName))
					info._appRightValues = rights(session, application);
		}
		info._hasLicenseRight = server.checkLicense(spec._licensePropName);
		return info;
	}

	public boolean closeSession(String sessionId) throws RepoAccessException
	{
		return _proxy.getSessionRegistry(sessionId).getServer().logoff(sessionId);
	}

	public boolean changePassword(String sessionId, String oldPassword, String newPassword) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public boolean checkRight(String sessionId, int right, int objectId, int virtualRight, boolean setError) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public boolean mustChangePassword(String sessionId) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public UserGroups getUserGroups(String sessionId) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public PrincipalList getObjectPrincipalsById(String sessionId, ObjectIdentifier object, int venRight) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public PrincipalList getObjectPrincipalsByCuid(String sessionId, String cuid, int venRight) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public boolean checkObjectExistence(String sessionId, ObjectIdentifier object, int errorCode) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public ObjectRights getObjectRights(String sessionId, ObjectIdentifier object, int errorCode) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public int getObjectIdFromCuid(String sessionId, String cuid, int errorCode) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public boolean deleteObject(String sessionId, ObjectIdentifier object, int errorCode) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public boolean checkLicenses(String sessionId, String licenses) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Application getApplicationInfo(String sessionId, ApplicationSpec spec) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public boolean changeSessionLocale(String sessionId, String locale) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public RepoUserAndGroupInfo getUserAndGroupInfo(String sessionId, int propIds, boolean isPropIds) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	/**
	 * The repository object an identifier names: by id, by cuid, or by parent id and name.
	 */
	CmsObject find(InternalSessionInfo session, ObjectIdentifier identifier) throws RepoAccessException
	{
		CmsServer server = session.getServer();
		CmsObject object = null;
		if (identifier._type == ObjectIdentifier.BY_ID)
			object = server.get(identifier._id);
		else if (identifier._type == ObjectIdentifier.BY_CUID)
			object = server.find(identifier._cuid);
		else if (identifier._type == ObjectIdentifier.BY_PARENT_AND_NAME)
		{
			for (CmsObject child : server.children(identifier._parentId))
				if (child.name.equals(identifier._name))
					object = child;
		}
		if (object == null)
			throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "No repository object for this identifier");
		return object;
	}

	/**
	 * The rights of the session's user on an object, each right granted or denied.
	 */
	ObjectRights rights(InternalSessionInfo session, CmsObject object)
	{
		return rights(session.getServer(), session.getUser(), object);
	}

	ObjectRights rights(CmsServer server, CmsObject principal, CmsObject object)
	{
		ObjectRights rights = _proxy.getResourceFactory().createObjectRights();
		for (int right : CmsServer.ALL_RIGHTS)
			rights.items.put(Integer.valueOf(right), Byte.valueOf(ObjectRights.DENIED));
		for (int right : server.rights(principal, object))
			rights.items.put(Integer.valueOf(right), Byte.valueOf(ObjectRights.GRANTED));
		rights._objId = object.id;
		rights._repoObjectType = object.kind;
		return rights;
	}

	/**
	 * The ids of an object's ancestors, from the top object down to its parent.
	 */
	int[] parentIds(CmsServer server, CmsObject object)
	{
		java.util.LinkedList<Integer> ids = new java.util.LinkedList<>();
		for (CmsObject parent = server.get(object.parentId); parent != null; parent = server.get(parent.parentId))
			ids.addFirst(parent.id);
		return ids.stream().mapToInt(Integer::intValue).toArray();
	}

	/**
	 * The names from the top object down to this one, each after a slash.
	 */
	String path(CmsServer server, CmsObject object)
	{
		StringBuilder path = new StringBuilder();
		for (CmsObject step = object; step != null; step = server.get(step.parentId))
			path.insert(0, "/" + step.name);
		return path.toString();
	}
}
