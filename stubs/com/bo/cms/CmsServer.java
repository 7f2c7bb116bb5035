// Stand-in for the CMS repository server, which can't be had here. It also stands in for the
// licence server (every licence check refuses) and the scheduling server (a schedule runs at
// once). It lives in process and in memory: one server per name in a JVM, nothing on the network.
package com.bo.cms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The repository server: accounts and logon sessions, repository objects, rights, licences and
 * scheduling, with only what the repository proxy asks of it.
 */
public class CmsServer
{
	public static final int RIGHT_VIEW = 1;
	public static final int RIGHT_ADD = 2;
	public static final int RIGHT_EDIT = 3;
	public static final int RIGHT_DELETE = 4;
	public static final int RIGHT_SCHEDULE = 5;
	public static final int RIGHT_MODIFY_RIGHTS = 6;
	public static final int[] ALL_RIGHTS = { RIGHT_VIEW, RIGHT_ADD, RIGHT_EDIT, RIGHT_DELETE, RIGHT_SCHEDULE, RIGHT_MODIFY_RIGHTS };
	public static final int[] VIEW_RIGHTS = { RIGHT_VIEW };

	private static final Map<String, CmsServer> SERVERS = new HashMap<>();

	private final String _name;
	private final Map<Integer, CmsObject> _objects = new LinkedHashMap<>();
	private final Map<String, CmsSession> _sessions = new HashMap<>();
	private final CmsObject _administrators;
	private final CmsObject _everyone;
	private int _lastId = 0;

	/**
	 * The server of that name, made and seeded on first use.
	 */
	public static synchronized CmsServer connect(String name)
	{
		return SERVERS.computeIfAbsent(name, CmsServer::new);
	}

	private CmsServer(String name)
	{
		_name = name;
		_administrators = make(CmsObject.GROUP, 0, "Administrators", 0);
		_everyone = make(CmsObject.GROUP, 0, "Everyone", 0);
		CmsObject administrator = makeUser("Administrator", _administrators);
		makeUser("Guest", _everyone);
		int adminId = administrator.id;
		_administrators.ownerId = _everyone.ownerId = adminId;
		make(CmsObject.FOLDER, 0, "Public Folders", adminId);
		make(CmsObject.CATEGORY, 0, "Corporate Categories", adminId);
		make(CmsObject.UNIVERSE_FOLDER, 0, "Universes", adminId);
		make(CmsObject.CONNECTION_FOLDER, 0, "Connections", adminId);
		CmsObject application = make(CmsObject.APPLICATION, 0, "Reporting", adminId);
		application.description = "Reporting application settings";
		application.properties.put("MaxRows", 5000);
		application.properties.put("AllowExport", Boolean.TRUE);
		application.properties.put("DefaultView", "Page");
	}

	public String getName()
	{
		return _name;
	}

	private CmsObject makeUser(String name, CmsObject group)
	{
		CmsObject user = make(CmsObject.USER, 0, name, 0);
		user.ownerId = user.id;
		user.properties.put("password", "");
		user.properties.put("groups", new int[] { group.id });
		user.properties.put("mustChangePassword", Boolean.FALSE);
		make(CmsObject.FAVORITES_FOLDER, 0, name, user.id);
		make(CmsObject.INBOX, 0, name, user.id);
		make(CmsObject.PERSONAL_CATEGORY, 0, name, user.id);
		return user;
	}

	private CmsObject make(int kind, int parentId, String name, int ownerId)
	{
		int id = ++_lastId;
		String cuid = "A" + UUID.randomUUID().toString().replace("-", "").substring(0, 22);
		CmsObject object = new CmsObject(id, cuid, kind, parentId, name, ownerId);
		_objects.put(id, object);
		return object;
	}

	// --- accounts and sessions

	public synchronized CmsSession logon(String userName, String password, String locale) throws CmsException
	{
		CmsObject user = null;
		for (CmsObject object : all(CmsObject.USER))
			if (object.name.equalsIgnoreCase(userName))
				user = object;
		if (user == null || !user.properties.get("password").equals(password == null ? "" : password))
			throw new CmsException("Logon failed: unknown user or wrong password");
		return open(user, locale);
	}

	/**
	 * Opens another session for the user of a live session.
	 */
	public synchronized CmsSession logonWithToken(String token, String locale) throws CmsException
	{
		CmsSession live = _sessions.get(token);
		if (live == null)
			throw new CmsException("Logon failed: the token is not that of a live session");
		return open(live.user, locale);
	}

	private CmsSession open(CmsObject user, String locale)
	{
		CmsSession session = new CmsSession(this, UUID.randomUUID().toString(), user, locale);
		_sessions.put(session.token, session);
		return session;
	}

	/**
	 * The live session of that token, or null.
	 */
	public synchronized CmsSession session(String token)
	{
		return _sessions.get(token);
	}

	public synchronized boolean logoff(String token)
	{
		return _sessions.remove(token) != null;
	}

	public synchronized void changePassword(CmsSession session, String oldPassword, String newPassword) throws CmsException
	{
		if (!session.user.properties.get("password").equals(oldPassword))
			throw new CmsException("The old password does not match");
		session.user.properties.put("password", newPassword);
		session.user.properties.put("mustChangePassword", Boolean.FALSE);
		session.user.touch();
	}

	public synchronized List<CmsObject> groupsOf(CmsObject user)
	{
		List<CmsObject> groups = new ArrayList<>();
		for (int id : (int[]) user.properties.getOrDefault("groups", new int[0]))
			groups.add(_objects.get(id));
		return groups;
	}

	// --- objects

	public synchronized CmsObject get(int id)
	{
		return _objects.get(id);
	}

	public synchronized CmsObject find(String cuid)
	{
		for (CmsObject object : _objects.values())
			if (object.cuid.equals(cuid))
				return object;
		return null;
	}

	public synchronized List<CmsObject> children(int parentId)
	{
		List<CmsObject> children = new ArrayList<>();
		for (CmsObject object : _objects.values())
			if (object.parentId == parentId && parentId != 0)
				children.add(object);
		return children;
	}

	public synchronized List<CmsObject> all(int kind)
	{
		List<CmsObject> objects = new ArrayList<>();
		for (CmsObject object : _objects.values())
			if (object.kind == kind)
				objects.add(object);
		return objects;
	}

	/**
	 * The top object of a kind: the shared one (public folders, corporate categories, universes,
	 * connections, the application), or for the per-user kinds (favorites, inbox, personal
	 * categories) the one that user owns.
	 */
	public synchronized CmsObject root(int kind, CmsObject user)
	{
		boolean perUser = kind == CmsObject.FAVORITES_FOLDER || kind == CmsObject.INBOX || kind == CmsObject.PERSONAL_CATEGORY;
		for (CmsObject object : all(kind))
			if (object.parentId == 0 && (!perUser || object.ownerId == user.id))
				return object;
		return null;
	}

	/**
	 * Adds an object under a parent on which the session's user holds the add right.
	 */
	public synchronized CmsObject add(CmsSession session, int kind, int parentId, String name) throws CmsException
	{
		CmsObject parent = _objects.get(parentId);
		if (parent == null)
			throw new CmsException("No object of id " + parentId);
		require(session, parent, RIGHT_ADD);
		parent.touch();
		return make(kind, parentId, name, session.user.id);
	}

	/**
	 * Deletes an object and everything under it.
	 */
	public synchronized void delete(CmsSession session, CmsObject object) throws CmsException
	{
		require(session, object, RIGHT_DELETE);
		removeTree(object);
	}

	private void removeTree(CmsObject object)
	{
		for (CmsObject child : children(object.id))
			removeTree(child);
		_objects.remove(object.id);
	}

	// --- rights

	/**
	 * The rights a user or a group holds on an object: Administrators every right, the owner every
	 * right, everyone else the view rights.
	 */
	public synchronized int[] rights(CmsObject principal, CmsObject object)
	{
		boolean all = principal == _administrators || principal.id == object.ownerId
				|| (principal.kind == CmsObject.USER && groupsOf(principal).contains(_administrators));
		return (all ? ALL_RIGHTS : VIEW_RIGHTS).clone();
	}

	public synchronized boolean hasRight(CmsObject user, CmsObject object, int right)
	{
		return Arrays.stream(rights(user, object)).anyMatch(r -> r == right);
	}

	public synchronized void require(CmsSession session, CmsObject object, int right) throws CmsException
	{
		if (!hasRight(session.user, object, right))
			throw new CmsException("User " + session.user.name + " lacks right " + right + " on object " + object.id);
	}

	/**
	 * The users and groups that hold rights on an object.
	 */
	public synchronized List<CmsObject> principals(CmsObject object)
	{
		List<CmsObject> principals = new ArrayList<>(Arrays.asList(_administrators, _everyone));
		CmsObject owner = _objects.get(object.ownerId);
		if (owner != null && owner.kind == CmsObject.USER)
			principals.add(owner);
		return principals;
	}

	// --- licences and scheduling

	/**
	 * Stands in for the licence server too: no licence is ever granted.
	 */
	public boolean checkLicense(String license)
	{
		return false;
	}

	/**
	 * Stores a schedule on a document and runs it at once, as the scheduling server would when it
	 * fires: an instance, a copy of the document, appears under it, and a copy goes to the inbox
	 * of each user named.
	 */
	public synchronized CmsObject schedule(CmsSession session, CmsObject document, Object schedule, int[] inboxUserIds) throws CmsException
	{
		require(session, document, RIGHT_SCHEDULE);
		for (int userId : inboxUserIds)
		{
			CmsObject user = _objects.get(userId);
			if (user == null || user.kind != CmsObject.USER)
				throw new CmsException("No user of id " + userId);
		}
		document.properties.put("schedule", schedule);
		CmsObject instance = copy(document, document.id, session.user.id);
		instance.properties.put("instance", Boolean.TRUE);
		for (int userId : inboxUserIds)
			copy(instance, root(CmsObject.INBOX, _objects.get(userId)).id, userId);
		return instance;
	}

	private CmsObject copy(CmsObject original, int parentId, int ownerId)
	{
		CmsObject copy = make(original.kind, parentId, original.name, ownerId);
		copy.description = original.description;
		copy.content = original.content.clone();
		copy.properties.putAll(original.properties);
		copy.properties.remove("schedule");
		return copy;
	}
}
