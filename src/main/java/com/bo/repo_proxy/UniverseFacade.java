/*
 * Serves universe and data connection requests by finding CMS objects through the session facade,
 * checking their kind and the user's view or edit right, and turning them into the resource
 * factory's serialization objects. Reads pass through find, visible or universesIn and then
 * toLightUniverse, toUniverse, toConnection or toOverloads. Writes pass through create,
 * createOrEdit or edit, set fields and properties on the CmsObject directly, and call touch to
 * mark it changed. Links from a universe to its connections and core universes are kept as int[]
 * id arrays and resolved again through existing, which drops ids whose objects are gone. Derived
 * universes are found by scanning every universe for such a link.
 */
package com.bo.repo_proxy;

import com.bo.cms.CmsException;
import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.CoreUniverse;
import com.bo.repo_proxy.serialization.DataConnection;
import com.bo.repo_proxy.serialization.DataConnectionList;
import com.bo.repo_proxy.serialization.DataConnectionManagementResult;
import com.bo.repo_proxy.serialization.DataConnectionSpec;
import com.bo.repo_proxy.serialization.DerivedUniverse;
import com.bo.repo_proxy.serialization.LightUniverse;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.RowOverloads;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseImportSpec;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseManagementResult;
import com.bo.repo_proxy.serialization.UniverseOverloads;
import com.bo.repo_proxy.serialization.UniverseSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.compression.WSTKUncompressedData;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;

/**
 * Universes, their LOVs and overloads, and data connections.
 * A universe is a CMS object of kind UNIVERSE in a universe folder, its content the universe's
 * bytes; its properties hold REVISION (Integer), CONNECTION_IDS and CORE_UNIVERSE_IDS (int[]),
 * KEY_PROP (String), OBJECT_LEVEL_SECURITY (Integer), LOVS (a map from locale to the LOV's bytes)
 * and OVERLOADS (the UniverseOverloads last exported). A data connection is a CMS object of kind
 * DATA_CONNECTION in a connection folder, its fields in properties under their field names.
 */
public class UniverseFacade
{
	/**
	 * Supplies both the resource factory that builds every reply object and the session facade
	 * used for lookups, paths, owners and rights.
	 */
	private final RepositoryProxy _proxy;

	UniverseFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	/**
	 * Keys of the CmsObject properties map. The first seven hold universe data and the last six
	 * hold data connection fields; readers fall back to 0, "" or false when a key is absent.
	 */
	static final String REVISION = "revision";
	static final String CONNECTION_IDS = "connectionIds";
	static final String CORE_UNIVERSE_IDS = "coreUniverseIds";
	static final String KEY_PROP = "unvKeyProp";
	static final String OBJECT_LEVEL_SECURITY = "objLevelSecurity";
	static final String LOVS = "lovs";
	static final String OVERLOADS = "overloads";
	static final String AUTHOR = "author";
	static final String CONNECT = "connect";
	static final String NETWORK_LAYER = "networkLayer";
	static final String PARAM = "param";
	static final String RDBMS_NAME = "rdbmsName";
	static final String USE_SSO = "useSso";

	public LightUniverseList getLightUniverseList(InternalSessionInfo session, ObjectIdentifier folder, boolean ignoreCapabilities) throws RepoAccessException
	{
		// The folder is resolved without a view-right check on the folder itself; only the
		// universes in it are filtered by the user's rights.
		LightUniverseList list = _proxy.getResourceFactory().createLightUniverseList();
		for (CmsObject universe : universesIn(session, folder, ignoreCapabilities))
			list.collection.add(toLightUniverse(session, universe));
		return list;
	}

	public UniverseList getUniverseList(InternalSessionInfo session, ObjectIdentifier folder, boolean ignoreCapabilities) throws RepoAccessException
	{
		UniverseList list = _proxy.getResourceFactory().createUniverseList();
		for (CmsObject universe : universesIn(session, folder, ignoreCapabilities))
			list.collection.add(toUniverse(session, universe));
		return list;
	}

	public LightUniverseList getAllLightUniverseList(InternalSessionInfo session, boolean ignoreCapabilities) throws RepoAccessException
	{
		LightUniverseList list = _proxy.getResourceFactory().createLightUniverseList();
		// Unlike the folder variants, this covers every universe the server holds, wherever it
		// sits, filtered only by the view right.
		for (CmsObject universe : visible(session, session.getServer().all(CmsObject.UNIVERSE), ignoreCapabilities))
			list.collection.add(toLightUniverse(session, universe));
		return list;
	}

	public UniverseList getAllUniverseList(InternalSessionInfo session, boolean ignoreCapabilities) throws RepoAccessException
	{
		UniverseList list = _proxy.getResourceFactory().createUniverseList();
		for (CmsObject universe : visible(session, session.getServer().all(CmsObject.UNIVERSE), ignoreCapabilities))
			list.collection.add(toUniverse(session, universe));
		return list;
	}

	public LightUniverse getLightUniverseInfo(InternalSessionInfo session, ObjectIdentifier universe, boolean ignoreCapabilities) throws RepoAccessException
	{
		return toLightUniverse(session, find(session, universe, CmsObject.UNIVERSE, ignoreCapabilities));
	}

	public Universe getUniverseInfo(InternalSessionInfo session, ObjectIdentifier universe, boolean ignoreCapabilities) throws RepoAccessException
	{
		return toUniverse(session, find(session, universe, CmsObject.UNIVERSE, ignoreCapabilities));
	}

	public Universe getUniverseInfoFromName(InternalSessionInfo session, int folderId, String universeName, boolean ignoreCapabilities) throws RepoAccessException
	{
		return getUniverseInfo(session, new ObjectIdentifier(folderId, universeName), ignoreCapabilities);
	}

	public Universe getUniverseInfoFromCuid(InternalSessionInfo session, String universeCuid, boolean ignoreCapabilities) throws RepoAccessException
	{
		return getUniverseInfo(session, new ObjectIdentifier(universeCuid), ignoreCapabilities);
	}

	/**
	 * The ids arrive as a compressed LongCollection, as in the other *Infos requests, and the
	 * reply holds one universe: that of the first id.
	 */
	public Universe getUniversesInfo(InternalSessionInfo session, byte[] universeIds, boolean ignoreCapabilities) throws RepoAccessException
	{
		// The payload is decompressed first and then read as a struct, so a payload that fails to
		// decompress is reported as InvalidArgument rather than escaping as a DataFormatException.
		LongCollection ids;
		try
		{
			ids = (LongCollection) new WSTKDataInputStream(new WSTKUncompressedData(universeIds).getData()).readStruct(LongCollection.class);
		}
		catch (DataFormatException e)
		{
			throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "The universe ids are not a compressed id list");
		}
		// An empty list has no first id to answer with. Any ids after the first are read but
		// ignored.
		if (ids.values.length == 0)
			throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "No universe id in the request");
		return getUniverseInfo(session, new ObjectIdentifier((int) ids.values[0]), ignoreCapabilities);
	}

	public UniverseOverloads getUniverseOverloadsFromId(InternalSessionInfo session, ObjectIdentifier universe, boolean ignoreCapabilities) throws RepoAccessException
	{
		CmsObject object = find(session, universe, CmsObject.UNIVERSE, ignoreCapabilities);
		// Overloads exist only once exportUniverseOverloads has stored them; a universe never
		// given any is reported as ObjectNotFound rather than returned as an empty set.
		UniverseOverloads stored = (UniverseOverloads) object.properties.get(OVERLOADS);
		if (stored == null)
			throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "Universe " + object.id + " has no overloads");
		// The stored object is not returned itself; toOverloads builds a fresh copy that carries
		// the caller's current rights.
		return toOverloads(session, object, stored);
	}

	public UniverseOverloads getUniverseOverloadsFromCuid(InternalSessionInfo session, String universeCuid, boolean ignoreCapabilities) throws RepoAccessException
	{
		return getUniverseOverloadsFromId(session, new ObjectIdentifier(universeCuid), ignoreCapabilities);
	}

	public BlobChunks importUniverse(InternalSessionInfo session, UniverseImportSpec spec) throws RepoAccessException
	{
		// Passing false here means the view right is checked, so the universe's bytes are served
		// only to users who may see it.
		return new BlobChunks(find(session, spec.itemId, CmsObject.UNIVERSE, false).content);
	}

	public BlobChunks importLov(InternalSessionInfo session, ObjectIdentifier universe, String lovLocale) throws RepoAccessException
	{
		// Calling lovs stores an empty LOV map on a universe that had none, so a miss here still
		// leaves that map in place; the lookup is by exact locale string.
		byte[] lov = lovs(find(session, universe, CmsObject.UNIVERSE, false)).get(lovLocale);
		if (lov == null)
			throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "No LOV for locale " + lovLocale);
		return new BlobChunks(lov);
	}

	public DataConnectionList getDataConnectionList(InternalSessionInfo session, boolean ignoreCapabilities) throws RepoAccessException
	{
		DataConnectionList list = _proxy.getResourceFactory().createDataConnectionList();
		for (CmsObject connection : visible(session, session.getServer().all(CmsObject.DATA_CONNECTION), ignoreCapabilities))
			list.collection.add(toConnection(session, connection));
		return list;
	}

	public DataConnection getDataConnectionInfo(InternalSessionInfo session, ObjectIdentifier connection, boolean ignoreCapabilities) throws RepoAccessException
	{
		return toConnection(session, find(session, connection, CmsObject.DATA_CONNECTION, ignoreCapabilities));
	}

	/**
	 * Updates the connection of that name in the folder the connection names (the connections
	 * root when it names none), or creates it there; returns its id.
	 */
	public int exportDataConnection(InternalSessionInfo session, DataConnection connection, boolean enableBypassFlag) throws RepoAccessException
	{
		// The folder must exist and be a connection folder before anything is created, so a bad
		// parent fails without adding an object.
		CmsObject folder = connectionFolder(session, connection.parentId, connection.parentCuid);
		// An existing connection of the same name is reused and edit-checked. The author is then
		// overwritten with the value sent in the request, while manageDataConnection's create
		// takes the session user instead.
		CmsObject object = createOrEdit(session, folder, CmsObject.DATA_CONNECTION, connection.name);
		object.properties.put(AUTHOR, orEmpty(connection.author));
		setConnection(object, connection.description, connection.connect, connection.networkLayer, connection.param, connection.rdbmsName, connection.useSso);
		return object.id;
	}

	/**
	 * Stores the universe in the universe folder its parentId names, universeSize bytes of the
	 * stream as its content: a new universe, or a new revision of the one of that name there.
	 * Returns the universe's id.
	 */
	public int exportUniverse(InternalSessionInfo session, Universe universe, int universeSize, InputStream content, boolean enableBypassFlag) throws RepoAccessException
	{
		// The universe folder is found by id alone, with its view right ignored.
		CmsObject folder = find(session, new ObjectIdentifier(universe.parentId), CmsObject.UNIVERSE_FOLDER, true);
		// The content is read before createOrEdit runs, so a stream shorter than universeSize
		// fails before any new universe is added.
		byte[] bytes = read(content, universeSize);
		CmsObject object = createOrEdit(session, folder, CmsObject.UNIVERSE, universe.name);
		object.content = bytes;
		object.description = orEmpty(universe.description);
		// A new universe has no REVISION yet and so gets 1; one stored at revision 3 becomes 4 on
		// each re-export.
		object.properties.put(REVISION, (Integer) object.properties.getOrDefault(REVISION, 0) + 1);
		// Only the ids of the given connections and core universes are kept. Their other fields
		// are rebuilt from the live objects on every read, and ids of objects later deleted are
		// skipped then.
		object.properties.put(CONNECTION_IDS, universe.connections.stream().mapToInt(c -> ((DataConnection) c).id).toArray());
		object.properties.put(CORE_UNIVERSE_IDS, universe.coreUniverses.stream().mapToInt(c -> ((CoreUniverse) c).id).toArray());
		object.properties.put(KEY_PROP, orEmpty(universe.unvKeyProp));
		object.properties.put(OBJECT_LEVEL_SECURITY, universe.objLevelSecurity);
		return object.id;
	}

	/**
	 * Stores lovSize bytes of the stream as the universe's LOV for that locale; returns the
	 * universe's id.
	 */
	public int exportLov(InternalSessionInfo session, ObjectIdentifier universe, String lovLocale, int lovSize, InputStream content, boolean enableBypassFlag) throws RepoAccessException
	{
		// edit checks only the edit right, not the view right.
		CmsObject object = edit(session, universe);
		// Replaces any LOV already stored for the locale. Since the map keeps insertion order, a
		// new locale is listed last in lovNames, while a replaced one keeps its place.
		lovs(object).put(lovLocale, read(content, lovSize));
		object.touch();
		return object.id;
	}

	/**
	 * Deletes the universe's LOV for that locale; returns the universe's id.
	 */
	public int removeLov(InternalSessionInfo session, ObjectIdentifier universe, String lovLocale) throws RepoAccessException
	{
		CmsObject object = edit(session, universe);
		// Removing a locale with no LOV is an error, not a no-op, and then touch is not called.
		if (lovs(object).remove(lovLocale) == null)
			throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "No LOV for locale " + lovLocale);
		object.touch();
		return object.id;
	}

	/**
	 * Stores the overloads for the universe, in place of any it had; returns the universe's id.
	 */
	public int exportUniverseOverloads(InternalSessionInfo session, ObjectIdentifier universe, UniverseOverloads overloads, boolean enableBypassFlag) throws RepoAccessException
	{
		CmsObject object = edit(session, universe);
		// The caller's object is stored as given; later reads copy it through toOverloads.
		object.properties.put(OVERLOADS, overloads);
		object.touch();
		return object.id;
	}

	/**
	 * Creates (in the folder the spec names, the connections root when it names none), renames,
	 * updates or deletes a data connection.
	 */
	public DataConnectionManagementResult manageDataConnection(InternalSessionInfo session, DataConnectionSpec spec) throws RepoAccessException
	{
		// Only CREATE makes a new object, and it requires a free name in the target folder. Every
		// other action finds the existing connection by id with its view right ignored, so an
		// unknown action fails only after that lookup succeeds.
		CmsObject object = spec.action == Action.CREATE ? create(session, connectionFolder(session, spec.parentId, spec.parentCuid), CmsObject.DATA_CONNECTION, spec.name)
				: find(session, new ObjectIdentifier(spec.id), CmsObject.DATA_CONNECTION, true);
		switch (spec.action)
		{
			case Action.CREATE:
				// Marks the creating session user as author, unlike exportDataConnection, which
				// stores the author sent in the request.
				object.properties.put(AUTHOR, session.getUser().name);
				setConnection(object, spec.description, spec.connect, spec.networkLayer, spec.param, spec.rdbmsName, spec.useSso);
				break;
			case Action.UPDATE:
				// Creating needs no edit right here, since any refusal comes from the server's
				// add; updating needs the edit right on the connection itself.
				SessionFacade.require(session, object, CmsServer.RIGHT_EDIT);
				setConnection(object, spec.description, spec.connect, spec.networkLayer, spec.param, spec.rdbmsName, spec.useSso);
				break;
			case Action.RENAME:
				rename(session, object, spec.newName);
				break;
			case Action.DELETE:
				delete(session, object);
				break;
			default:
				throw new RepoAccessException(RepoAccessErrors.InvalidAction, "No data connection action " + spec.action);
		}
		DataConnectionManagementResult result = _proxy.getResourceFactory().createDataConnectionManagementResult();
		// After DELETE the id of the removed object is still reported.
		result.connId = object.id;
		result.status = Action.STATUS_DONE;
		return result;
	}

	/**
	 * Renames, changes the description of or deletes the universe the spec names (by id, or by
	 * parent id and name when the id is 0).
	 */
	public UniverseManagementResult manageUniverse(InternalSessionInfo session, UniverseSpec spec) throws RepoAccessException
	{
		// An id of 0 means the spec names the universe by its folder id and name instead.
		ObjectIdentifier identifier = spec.id != 0 ? new ObjectIdentifier(spec.id) : new ObjectIdentifier(spec.parentId, spec.name);
		CmsObject object = find(session, identifier, CmsObject.UNIVERSE, true);
		switch (spec.action)
		{
			case Action.RENAME:
				rename(session, object, spec.newName);
				break;
			case Action.CHANGE_DESCRIPTION:
				// RENAME and DELETE check rights inside rename and delete, or at the server; the
				// description change checks the edit right here.
				SessionFacade.require(session, object, CmsServer.RIGHT_EDIT);
				object.description = orEmpty(spec.description);
				object.touch();
				break;
			case Action.DELETE:
				delete(session, object);
				break;
			default:
				throw new RepoAccessException(RepoAccessErrors.InvalidAction, "No universe action " + spec.action);
		}
		UniverseManagementResult result = _proxy.getResourceFactory().createUniverseManagementResult();
		// The universe's id goes in the result's connId field.
		result.connId = object.id;
		result.status = Action.STATUS_DONE;
		return result;
	}

	/**
	 * The object an identifier names, when it is of that kind and, unless capabilities are
	 * ignored, the user holds the view right on it.
	 */
	private CmsObject find(InternalSessionInfo session, ObjectIdentifier identifier, int kind, boolean ignoreCapabilities) throws RepoAccessException
	{
		CmsObject object = _proxy.getSessionFacade().find(session, identifier);
		// The kind is checked before the right, so an object of the wrong kind is reported as
		// ObjectNotFound even when the user could not view it.
		if (object.kind != kind)
			throw new RepoAccessException(RepoAccessErrors.ObjectNotFound, "Object " + object.id + " is not of kind " + kind);
		if (!canView(session, object, ignoreCapabilities))
			throw new RepoAccessException(RepoAccessErrors.RightDenied, "User " + session.getUser().name + " lacks the view right on object " + object.id);
		return object;
	}

	private static boolean canView(InternalSessionInfo session, CmsObject object, boolean ignoreCapabilities)
	{
		// The short-circuit means hasRight is never consulted when capabilities are ignored.
		return ignoreCapabilities || session.getServer().hasRight(session.getUser(), object, CmsServer.RIGHT_VIEW);
	}

	/**
	 * The objects the user holds the view right on, or all of them when capabilities are ignored.
	 */
	private static List<CmsObject> visible(InternalSessionInfo session, List<CmsObject> objects, boolean ignoreCapabilities)
	{
		// Keeps the input order; the input list is not changed.
		List<CmsObject> visible = new ArrayList<>();
		for (CmsObject object : objects)
			if (canView(session, object, ignoreCapabilities))
				visible.add(object);
		return visible;
	}

	/**
	 * The universes directly in a universe folder.
	 */
	private List<CmsObject> universesIn(InternalSessionInfo session, ObjectIdentifier folder, boolean ignoreCapabilities) throws RepoAccessException
	{
		List<CmsObject> universes = new ArrayList<>();
		// Only direct children of kind UNIVERSE are kept; subfolders and their contents are not
		// searched.
		for (CmsObject child : session.getServer().children(find(session, folder, CmsObject.UNIVERSE_FOLDER, true).id))
			if (child.kind == CmsObject.UNIVERSE)
				universes.add(child);
		return visible(session, universes, ignoreCapabilities);
	}

	/**
	 * The objects of those ids (an int[] property, or null) that still exist.
	 */
	private static List<CmsObject> existing(CmsServer server, Object ids)
	{
		List<CmsObject> objects = new ArrayList<>();
		// A null property means the object has no such links, which yields an empty list. For
		// example, ids [5, 9] where object 9 was deleted give just object 5, in array order.
		for (int id : ids == null ? new int[0] : (int[]) ids)
			if (server.get(id) != null)
				objects.add(server.get(id));
		return objects;
	}

	/**
	 * The universe the identifier names, on which the user holds the edit right.
	 */
	private CmsObject edit(InternalSessionInfo session, ObjectIdentifier universe) throws RepoAccessException
	{
		// The view right is ignored and the edit right is required instead, so a user may hold
		// only the edit right.
		CmsObject object = find(session, universe, CmsObject.UNIVERSE, true);
		SessionFacade.require(session, object, CmsServer.RIGHT_EDIT);
		return object;
	}

	/**
	 * The child of that name of a folder, or null.
	 */
	private CmsObject named(InternalSessionInfo session, int folderId, String name) throws RepoAccessException
	{
		try
		{
			return _proxy.getSessionFacade().find(session, new ObjectIdentifier(folderId, name));
		}
		catch (RepoAccessException e)
		{
			// Only "not found" means the name is free; any other lookup failure, such as a denied
			// right, still propagates.
			if (e.getErrorCode() != RepoAccessErrors.ObjectNotFound)
				throw e;
			return null;
		}
	}

	private void requireFreeName(InternalSessionInfo session, int folderId, String name) throws RepoAccessException
	{
		// The check covers an object of any kind, so a universe and a folder cannot share a name
		// in one folder.
		if (named(session, folderId, name) != null)
			throw new RepoAccessException(RepoAccessErrors.DuplicateName, "An object named " + name + " is already in folder " + folderId);
	}

	/**
	 * A new object in the folder, under a name no object there has yet.
	 */
	private CmsObject create(InternalSessionInfo session, CmsObject folder, int kind, String name) throws RepoAccessException
	{
		requireFreeName(session, folder.id, name);
		return add(session, folder, kind, name);
	}

	/**
	 * The object of that kind and name in the folder, made anew when there is none; an existing
	 * one is marked changed, once the user's edit right on it is checked.
	 */
	private CmsObject createOrEdit(InternalSessionInfo session, CmsObject folder, int kind, String name) throws RepoAccessException
	{
		// A missing name leads to creation. A name held by an object of another kind is a
		// DuplicateName error; one held by the same kind is reused.
		CmsObject object = named(session, folder.id, name);
		if (object == null)
			return add(session, folder, kind, name);
		if (object.kind != kind)
			throw new RepoAccessException(RepoAccessErrors.DuplicateName, "An object named " + name + " is already in folder " + folder.id);
		// The edit right is checked before touch, so a refused user leaves the object unmarked.
		SessionFacade.require(session, object, CmsServer.RIGHT_EDIT);
		object.touch();
		return object;
	}

	private CmsObject add(InternalSessionInfo session, CmsObject folder, int kind, String name) throws RepoAccessException
	{
		try
		{
			// The server assigns the id and the session's identity to the new object; its refusal
			// is mapped to a RepoAccessException by SessionFacade.refused.
			return session.getServer().add(session.getSession(), kind, folder.id, name);
		}
		catch (CmsException e)
		{
			throw SessionFacade.refused(e);
		}
	}



	private void rename(InternalSessionInfo session, CmsObject object, String newName) throws RepoAccessException
	{
		// The edit right is required even when the name does not change.
		SessionFacade.require(session, object, CmsServer.RIGHT_EDIT);
		// Renaming to the current name skips the free-name check, which would otherwise find the
		// object itself and fail. Other names are checked against the object's own parent folder.
		if (!object.name.equals(newName))
			requireFreeName(session, object.parentId, newName);
		object.name = newName;
		object.touch();
	}

	private static void delete(InternalSessionInfo session, CmsObject object) throws RepoAccessException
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

	/**
	 * The connection folder named by cuid, else by id, else the connections root.
	 */
	private CmsObject connectionFolder(InternalSessionInfo session, int parentId, String parentCuid) throws RepoAccessException
	{
		// A non-empty cuid wins over the id, and an empty cuid counts as absent. With neither
		// given, the user's connections root is used.
		if (parentCuid != null && !parentCuid.isEmpty())
			return find(session, new ObjectIdentifier(parentCuid), CmsObject.CONNECTION_FOLDER, true);
		if (parentId != 0)
			return find(session, new ObjectIdentifier(parentId), CmsObject.CONNECTION_FOLDER, true);
		return session.getServer().root(CmsObject.CONNECTION_FOLDER, session.getUser());
	}

	/**
	 * Sets a data connection's fields and marks it changed.
	 */
	private static void setConnection(CmsObject object, String description, String connect, String networkLayer, String param, String rdbmsName, boolean useSso)
	{
		// Null strings become "", so readers always find a String under each key. useSso is stored
		// boxed as a Boolean, which toConnection casts back.
		object.description = orEmpty(description);
		object.properties.put(CONNECT, orEmpty(connect));
		object.properties.put(NETWORK_LAYER, orEmpty(networkLayer));
		object.properties.put(PARAM, orEmpty(param));
		object.properties.put(RDBMS_NAME, orEmpty(rdbmsName));
		object.properties.put(USE_SSO, useSso);
		object.touch();
	}

	/**
	 * Reads exactly size bytes of a request's content.
	 */
	private static byte[] read(InputStream content, int size) throws RepoAccessException
	{
		try
		{
			// readNBytes blocks until it has the bytes or the stream ends, and any bytes after
			// size are left unread. Clamping to 0 keeps a negative size from making readNBytes
			// throw, so the check below can report it instead.
			byte[] bytes = content.readNBytes(Math.max(size, 0));
			// For example, a size of 10 on a stream holding 6 bytes yields a 6-byte array and this
			// error; a negative size is rejected the same way.
			if (size < 0 || bytes.length < size)
				throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "The content holds fewer than " + size + " bytes");
			return bytes;
		}
		catch (IOException e)
		{
			throw new RepoAccessException(RepoAccessErrors.InvalidArgument, "Cannot read the content: " + e.getMessage());
		}
	}

	/**
	 * A universe's LOVs by locale, made empty on first use.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, byte[]> lovs(CmsObject universe)
	{
		// computeIfAbsent stores the new map in the properties, so later puts on the returned map
		// persist. Even a read adds an empty map to a universe that had none.
		return (Map<String, byte[]>) universe.properties.computeIfAbsent(LOVS, key -> new LinkedHashMap<String, byte[]>());
	}

	private static String orEmpty(String text)
	{
		return text == null ? "" : text;
	}

	/**
	 * A universe's path below the universe root, as core and derived universes give it.
	 */
	private String relativePath(InternalSessionInfo session, CmsObject universe)
	{
		SessionFacade sessions = _proxy.getSessionFacade();
		CmsServer server = session.getServer();
		// Drops as many leading characters as the user's universe root path has. For example, with
		// a root path of 10 characters, the first 10 characters of the universe's path are cut.
		return sessions.path(server, universe).substring(sessions.path(server, server.root(CmsObject.UNIVERSE_FOLDER, session.getUser())).length());
	}

	private List<CoreUniverse> coreUniverses(InternalSessionInfo session, CmsObject universe)
	{
		List<CoreUniverse> cores = new ArrayList<>();
		// Core universes that have since been deleted are skipped, so the list can be shorter than
		// the stored id array.
		for (CmsObject object : existing(session.getServer(), universe.properties.get(CORE_UNIVERSE_IDS)))
		{
			CoreUniverse core = _proxy.getResourceFactory().createCoreUniverse();
			core.id = object.id;
			core.cuid = object.cuid;
			core.name = object.name;
			core.relativePath = relativePath(session, object);
			core.parentId = object.parentId;
			cores.add(core);
		}
		return cores;
	}

	/**
	 * The universes that name this one among their core universes.
	 */
	private List<DerivedUniverse> derivedUniverses(InternalSessionInfo session, CmsObject universe)
	{
		List<DerivedUniverse> derived = new ArrayList<>();
		// Every universe the server holds is scanned, with no view-right filter, and each one's
		// core ids are resolved. The cost grows with the number of universes times their core
		// links, paid on every toUniverse call.
		for (CmsObject object : session.getServer().all(CmsObject.UNIVERSE))
		{
			if (!existing(session.getServer(), object.properties.get(CORE_UNIVERSE_IDS)).contains(universe))
				continue;
			DerivedUniverse derivedUniverse = _proxy.getResourceFactory().createDerivedUniverse();
			derivedUniverse.id = object.id;
			derivedUniverse.cuid = object.cuid;
			derivedUniverse.name = object.name;
			derivedUniverse.relativePath = relativePath(session, object);
			derivedUniverse.parentId = object.parentId;
			derived.add(derivedUniverse);
		}
		return derived;
	}

	private LightUniverse toLightUniverse(InternalSessionInfo session, CmsObject object)
	{
		CmsServer server = session.getServer();
		SessionFacade sessions = _proxy.getSessionFacade();
		LightUniverse universe = _proxy.getResourceFactory().createLightUniverse();
		universe.id = object.id;
		universe.parentId = object.parentId;
		universe.cuid = object.cuid;
		universe.name = object.name;
		universe.description = object.description;
		// A universe that was never exported through exportUniverse has no REVISION and reports 0.
		universe.revision = (Integer) object.properties.getOrDefault(REVISION, 0);
		universe.owner = sessions.ownerName(server, object);
		universe.ownerId = object.ownerId;
		universe.lastUpdateDate = object.lastUpdateDate;
		universe.path = sessions.path(server, object);
		// Only ids of connections that still exist are reported.
		universe.connIds = existing(server, object.properties.get(CONNECTION_IDS)).stream().mapToInt(connection -> connection.id).toArray();
		universe.coreUniverses.addAll(coreUniverses(session, object));
		universe.unvRights = sessions.rights(session, object);
		universe.repoObjectType = object.kind;
		universe.unvKeyProp = (String) object.properties.getOrDefault(KEY_PROP, "");
		// Locales come out in the order they were first stored.
		universe.lovNames.addAll(lovs(object).keySet());
		return universe;
	}

	private Universe toUniverse(InternalSessionInfo session, CmsObject object)
	{
		CmsServer server = session.getServer();
		SessionFacade sessions = _proxy.getSessionFacade();
		Universe universe = _proxy.getResourceFactory().createUniverse();
		universe.unvId = object.id;
		universe.cuid = object.cuid;
		universe.parentId = object.parentId;
		universe.name = object.name;
		universe.description = object.description;
		universe.revision = (Integer) object.properties.getOrDefault(REVISION, 0);
		universe.ownerName = sessions.ownerName(server, object);
		universe.ownerId = object.ownerId;
		universe.creationDate = object.creationDate;
		universe.lastUpdateDate = object.lastUpdateDate;
		universe.path = sessions.path(server, object);
		// Each linked connection is fully converted, with its own owner and rights lookups.
		for (CmsObject connection : existing(server, object.properties.get(CONNECTION_IDS)))
			universe.connections.add(toConnection(session, connection));
		universe.coreUniverses.addAll(coreUniverses(session, object));
		// Only the full Universe carries derived universes and parent ids; the light form skips
		// the scan over all universes.
		universe.derivedUniverses.addAll(derivedUniverses(session, object));
		universe.unvRights = sessions.rights(session, object);
		universe.parentIds = sessions.parentIds(server, object);
		universe.repoObjectType = object.kind;
		universe.unvKeyProp = (String) object.properties.getOrDefault(KEY_PROP, "");
		// A universe exported without a security level reports 0.
		universe.objLevelSecurity = (Integer) object.properties.getOrDefault(OBJECT_LEVEL_SECURITY, 0);
		universe.lovNames.addAll(lovs(object).keySet());
		return universe;
	}

	private DataConnection toConnection(InternalSessionInfo session, CmsObject object)
	{
		CmsServer server = session.getServer();
		DataConnection connection = _proxy.getResourceFactory().createDataConnection();
		connection.id = object.id;
		connection.creationDate = object.creationDate;
		connection.lastUpdateDate = object.lastUpdateDate;
		connection.cuid = object.cuid;
		connection.name = object.name;
		connection.ownerName = _proxy.getSessionFacade().ownerName(server, object);
		connection.ownerId = object.ownerId;
		// Keys that were never set read as "" or false, matching what setConnection stores for
		// null input.
		connection.author = (String) object.properties.getOrDefault(AUTHOR, "");
		connection.description = object.description;
		connection.parentId = object.parentId;
		connection.connect = (String) object.properties.getOrDefault(CONNECT, "");
		connection.networkLayer = (String) object.properties.getOrDefault(NETWORK_LAYER, "");
		connection.param = (String) object.properties.getOrDefault(PARAM, "");
		connection.rdbmsName = (String) object.properties.getOrDefault(RDBMS_NAME, "");
		connection.useSso = (Boolean) object.properties.getOrDefault(USE_SSO, Boolean.FALSE);
		connection.connRights = _proxy.getSessionFacade().rights(session, object);
		connection.repoObjectType = object.kind;
		// The parent's cuid is looked up live from the server, so it follows the folder's current
		// cuid rather than one stored on the connection.
		connection.parentCuid = server.get(object.parentId).cuid;
		return connection;
	}

	/**
	 * The stored overloads of a universe as the factory's objects, with the universe's id and the
	 * user's rights on it.
	 */
	private UniverseOverloads toOverloads(InternalSessionInfo session, CmsObject universe, UniverseOverloads stored)
	{
		IResourceFactory factory = _proxy.getResourceFactory();
		UniverseOverloads overloads = factory.createUniverseOverloads();
		try
		{
			// getFields lists only public fields, and they are copied one by one. References are
			// shared at this point, so the three collection fields are replaced with fresh objects
			// below.
			for (java.lang.reflect.Field field : UniverseOverloads.class.getFields())
				field.set(overloads, field.get(stored));
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		// Each stored row is rebuilt as a factory object. rowId, rowName and whereClause are
		// copied, while branchIds is assigned as is, so the row shares that value with the stored
		// one.
		overloads.rowOverloads = new ArrayList();
		for (Object item : stored.rowOverloads)
		{
			RowOverloads storedRow = (RowOverloads) item;
			RowOverloads row = factory.createRowOverloads();
			row.rowId = storedRow.rowId;
			row.rowName = storedRow.rowName;
			row.whereClause = storedRow.whereClause;
			row.branchIds = storedRow.branchIds;
			overloads.rowOverloads.add(row);
		}
		// A missing map in the stored overloads becomes an empty factory map rather than null.
		overloads.TmapRestById = factory.createMapIntInt();
		if (stored.TmapRestById != null)
			overloads.TmapRestById.items.putAll(stored.TmapRestById.items);
		overloads.TmapRestByName = factory.createMapStringString();
		if (stored.TmapRestByName != null)
			overloads.TmapRestByName.items.putAll(stored.TmapRestByName.items);
		// The rights and the id are set last, so they override whatever the copied fields held.
		overloads.overloadsRights = _proxy.getSessionFacade().rights(session, universe);
		overloads.unvId = universe.id;
		return overloads;
	}
}
