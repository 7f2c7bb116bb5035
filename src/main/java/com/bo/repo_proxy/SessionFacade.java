package com.bo.repo_proxy;

import com.bo.cms.CmsException;
import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.cms.CmsSession;
import com.bo.repo_proxy.serialization.Application;
import com.bo.repo_proxy.serialization.ApplicationSpec;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectPropertyValue;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.repo_proxy.serialization.Principal;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.RepoGroupInfo;
import com.bo.repo_proxy.serialization.RepoUserAndGroupInfo;
import com.bo.repo_proxy.serialization.RepoUserInfo;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.UserGroup;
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
		info._repoObjectType = CmsObject.APPLICATION;
		info._mustChangePassword = (Boolean) user.properties.get("mustChangePassword");
		info._canChangePassword = true;
		info._appRightValues = _proxy.getResourceFactory().createObjectRights();
		if (spec._withACL)
		{
			CmsObject application = application(server, spec._appName);
			if (application != null)
				info._appRightValues = rights(session, application);
		}
		info._hasLicenseRight = server.checkLicense(spec._licensePropName);
		return info;
	}

	/**
	 * Logs the session off: its token stops working.
	 */
	public boolean closeSession(String sessionId) throws RepoAccessException
	{
		return _proxy.getSessionRegistry(sessionId).getServer().logoff(sessionId);
	}

	/**
	 * Sets a new password for the session's user; the old one must match.
	 */
	public boolean changePassword(String sessionId, String oldPassword, String newPassword) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		try
		{
			session.getServer().changePassword(session.getSession(), oldPassword, newPassword);
		}
		catch (CmsException e)
		{
			throw new RepoAccessException(RepoAccessErrors.LogonFailed, e.getMessage());
		}
		return true;
	}

	/**
	 * Whether the session's user holds a right on an object, and the virtual right too when it is
	 * not 0. With setError a missing right fails with RightDenied instead of answering false.
	 */
	public boolean checkRight(String sessionId, int right, int objectId, int virtualRight, boolean setError) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		CmsObject object = find(session, new ObjectIdentifier(objectId));
		CmsServer server = session.getServer();
		boolean granted = server.hasRight(session.getUser(), object, right)
				&& (virtualRight == 0 || server.hasRight(session.getUser(), object, virtualRight));
		if (!granted && setError)
			throw new RepoAccessException(RepoAccessErrors.RightDenied, "User " + session.getUser().name + " lacks right " + right + " on object " + objectId);
		return granted;
	}

	public boolean mustChangePassword(String sessionId) throws RepoAccessException
	{
		return (Boolean) _proxy.getSessionRegistry(sessionId).getUser().properties.get("mustChangePassword");
	}

	/**
	 * The session's user and the groups it belongs to, by group id.
	 */
	public UserGroups getUserGroups(String sessionId) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		IResourceFactory factory = _proxy.getResourceFactory();
		UserGroups userGroups = factory.createUserGroups();
		userGroups.userId = session.getUser().id;
		userGroups.userName = session.getUser().name;
		userGroups.groups = factory.createMapIntUserGroup();
		for (CmsObject group : session.getServer().groupsOf(session.getUser()))
		{
			UserGroup userGroup = factory.createUserGroup();
			userGroup.id = group.id;
			userGroup.cuid = group.cuid;
			userGroup.name = group.name;
			userGroup.description = group.description;
			userGroups.groups.items.put(Integer.valueOf(group.id), userGroup);
		}
		return userGroups;
	}

	public PrincipalList getObjectPrincipalsById(String sessionId, ObjectIdentifier object, int venRight) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		return principals(session, find(session, object), venRight);
	}

	public PrincipalList getObjectPrincipalsByCuid(String sessionId, String cuid, int venRight) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		return principals(session, find(session, new ObjectIdentifier(cuid)), venRight);
	}

	/**
	 * The users and groups that hold the venRight on an object, each with its rights there; a
	 * principal's role is its kind (user or group).
	 */
	private PrincipalList principals(InternalSessionInfo session, CmsObject object, int venRight)
	{
		IResourceFactory factory = _proxy.getResourceFactory();
		CmsServer server = session.getServer();
		PrincipalList list = factory.createPrincipalList();
		list.objId = object.id;
		for (CmsObject holder : server.principals(object))
		{
			if (!server.hasRight(holder, object, venRight))
				continue;
			Principal principal = factory.createPrincipal();
			principal.principalId = holder.id;
			principal.principalRole = holder.kind;
			principal.principalName = holder.name;
			principal.rights = factory.createMapIntByte();
			principal.rights.items.putAll(rights(server, holder, object).items);
			list.collection.add(principal);
		}
		return list;
	}

	/**
	 * Whether the identifier names an object. When it names none, a non-zero errorCode is raised
	 * instead of answering false.
	 */
	public boolean checkObjectExistence(String sessionId, ObjectIdentifier object, int errorCode) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		try
		{
			find(session, object);
			return true;
		}
		catch (RepoAccessException e)
		{
			if (errorCode == 0)
				return false;
			throw new RepoAccessException(errorCode, e.getMessage());
		}
	}

	public ObjectRights getObjectRights(String sessionId, ObjectIdentifier object, int errorCode) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		return rights(session, find(session, object, errorCode));
	}

	public int getObjectIdFromCuid(String sessionId, String cuid, int errorCode) throws RepoAccessException
	{
		return find(_proxy.getSessionRegistry(sessionId), new ObjectIdentifier(cuid), errorCode).id;
	}

	/**
	 * Deletes an object and everything under it; the user needs the delete right on it.
	 */
	public boolean deleteObject(String sessionId, ObjectIdentifier object, int errorCode) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		CmsObject target = find(session, object, errorCode);
		try
		{
			session.getServer().delete(session.getSession(), target);
		}
		catch (CmsException e)
		{
			throw new RepoAccessException(RepoAccessErrors.RightDenied, e.getMessage());
		}
		return true;
	}

	/**
	 * The object an identifier names; when it names none, the failure carries errorCode unless
	 * that is 0.
	 */
	private CmsObject find(InternalSessionInfo session, ObjectIdentifier identifier, int errorCode) throws RepoAccessException
	{
		try
		{
			return find(session, identifier);
		}
		catch (RepoAccessException e)
		{
			throw errorCode == 0 ? e : new RepoAccessException(errorCode, e.getMessage());
		}
	}

	/**
	 * The licence check's answer, which the CMS stand-in always gives as no.
	 */
	public boolean checkLicenses(String sessionId, String licenses) throws RepoAccessException
	{
		return _proxy.getSessionRegistry(sessionId).getServer().checkLicense(licenses);
	}

	/**
	 * The application object the spec names, with the extra properties it asks for that the
	 * object has, the user's rights on it when withACL is set, and the licence check's answer.
	 */
	public Application getApplicationInfo(String sessionId, ApplicationSpec spec) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		IResourceFactory factory = _proxy.getResourceFactory();
		CmsServer server = session.getServer();
		CmsObject object = application(server, spec.appName);
		if (object == null)
			throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "No application named " + spec.appName);
		Application application = factory.createApplication();
		application.id = object.id;
		application.name = object.name;
		application.cuid = object.cuid;
		application.description = object.description;
		application.repoObjectType = object.kind;
		application.rights = spec.withACL ? rights(session, object) : factory.createObjectRights();
		application.extraProperties = factory.createMapStringObjectPropertyValue();
		for (Object name : spec.extraProperties)
		{
			Object value = object.properties.get(name);
			if (value == null)
				continue;
			ObjectPropertyValue property = factory.createObjectPropertyValue();
			property._type = value instanceof Boolean ? ObjectPropertyValue.BOOLEAN : value instanceof Integer ? ObjectPropertyValue.INTEGER : ObjectPropertyValue.STRING;
			property._val = property._type == ObjectPropertyValue.STRING ? String.valueOf(value) : value;
			application.extraProperties.items.put(name, property);
		}
		application.hasLicenses = server.checkLicense(spec.licenseProperty);
		return application;
	}

	/**
	 * The application object of that name, or null.
	 */
	private CmsObject application(CmsServer server, String name)
	{
		for (CmsObject application : server.all(CmsObject.APPLICATION))
			if (application.name.equals(name))
				return application;
		return null;
	}

	public boolean changeSessionLocale(String sessionId, String locale) throws RepoAccessException
	{
		_proxy.getSessionRegistry(sessionId).getSession().locale = locale;
		return true;
	}

	/**
	 * The CMS's users and groups, each with its parent groups and the session user's rights on it.
	 */
	public RepoUserAndGroupInfo getUserAndGroupInfo(String sessionId, int propIds, boolean isPropIds) throws RepoAccessException
	{
		InternalSessionInfo session = _proxy.getSessionRegistry(sessionId);
		IResourceFactory factory = _proxy.getResourceFactory();
		CmsServer server = session.getServer();
		RepoUserAndGroupInfo info = factory.createRepoUserAndGroupInfo();
		for (CmsObject user : server.all(CmsObject.USER))
		{
			RepoUserInfo userInfo = factory.createRepoUserInfo();
			userInfo.id = user.id;
			userInfo.name = user.name;
			userInfo.cuid = user.cuid;
			userInfo.description = user.description;
			userInfo.repoObjectType = user.kind;
			userInfo.rights = rights(session, user);
			userInfo.parentGroupIds = groupIds(server, user);
			info.userList.add(userInfo);
		}
		for (CmsObject group : server.all(CmsObject.GROUP))
		{
			RepoGroupInfo groupInfo = factory.createRepoGroupInfo();
			groupInfo.id = group.id;
			groupInfo.name = group.name;
			groupInfo.cuid = group.cuid;
			groupInfo.description = group.description;
			groupInfo.repoObjectType = group.kind;
			groupInfo.rights = rights(session, group);
			groupInfo.parentGroupIds = groupIds(server, group);
			info.groupList.add(groupInfo);
		}
		return info;
	}

	/**
	 * The ids of the groups a user or group belongs to.
	 */
	private int[] groupIds(CmsServer server, CmsObject principal)
	{
		return server.groupsOf(principal).stream().mapToInt(group -> group.id).toArray();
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
	 * The name of an object's owner, or "" when the owner is gone.
	 */
	String ownerName(CmsServer server, CmsObject object)
	{
		CmsObject owner = server.get(object.ownerId);
		return owner == null ? "" : owner.name;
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

	/**
	 * A refusal of the CMS as the proxy raises it: RightDenied for a missing right, as its message
	 * says, ObjectNotFound otherwise.
	 */
	static RepoAccessException refused(CmsException e)
	{
		return new RepoAccessException(e.getMessage().contains("lacks right") ? RepoAccessErrors.RightDenied : RepoAccessErrors.ObjectNotFound, e.getMessage());
	}

	/**
	 * Raises RightDenied unless the session's user holds the right on the object.
	 */
	static void require(InternalSessionInfo session, CmsObject object, int right) throws RepoAccessException
	{
		try
		{
			session.getServer().require(session.getSession(), object, right);
		}
		catch (CmsException e)
		{
			throw refused(e);
		}
	}
}
