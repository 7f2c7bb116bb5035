/*
 * Tests the universe facade the way a WSTK host calls it. Uploads arrive as a request wrapper over
 * a byte stream with a declared length, and downloads are written to a response wrapper and
 * unpacked with streamed(). Helpers build universe and connection specs, export universes into the
 * user's universe root and fetch universe info. This lets each test chain export, lookup, manage
 * and delete calls on one Administrator session. Beyond universe content, the tests cover
 * list-of-values data, overloads, data connections, management results and lookups of unknown
 * objects, each checked through its own WSTKInvocationStatus.
 */
package com.bo.repo_bridge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bo.cms.CmsObject;
import com.bo.repo_bridge.serialization.BridgeCoreUniverse;
import com.bo.repo_bridge.serialization.BridgeDataConnection;
import com.bo.repo_bridge.serialization.BridgeDataConnectionList;
import com.bo.repo_bridge.serialization.BridgeDataConnectionManagementResult;
import com.bo.repo_bridge.serialization.BridgeDataConnectionSpec;
import com.bo.repo_bridge.serialization.BridgeDerivedUniverse;
import com.bo.repo_bridge.serialization.BridgeLightUniverse;
import com.bo.repo_bridge.serialization.BridgeLightUniverseList;
import com.bo.repo_bridge.serialization.BridgeMapIntInt;
import com.bo.repo_bridge.serialization.BridgeMapStringString;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeObjectRights;
import com.bo.repo_bridge.serialization.BridgeRowOverloads;
import com.bo.repo_bridge.serialization.BridgeUniverse;
import com.bo.repo_bridge.serialization.BridgeUniverseImportSpec;
import com.bo.repo_bridge.serialization.BridgeUniverseList;
import com.bo.repo_bridge.serialization.BridgeUniverseManagementResult;
import com.bo.repo_bridge.serialization.BridgeUniverseOverloads;
import com.bo.repo_bridge.serialization.BridgeUniverseSpec;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.LongCollection;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.chunking.WSTKRequestWrapper;
import com.bo.wstk.chunking.WSTKResponseWrapper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The universe endpoints as a WSTK host calls them.
 */
class BridgeUniverseFacadeTest
{
	/**
	 * The facade is built on the same bridge Wire.session opens sessions on, so its calls accept
	 * those sessions.
	 */
	private final RepositoryBridge _bridge = new RepositoryBridge();
	private final BridgeUniverseFacade _facade = new BridgeUniverseFacade(_bridge);

	@Test
	void universeUploadThenDownloadGivesBackTheBytes() throws Exception
	{
		InternalSessionInfo session = Wire.session(_bridge, "Administrator");
		// The same name is exported twice into the same folder. The second export returns the
		// first id and replaces the content, as the download and revision below show.
		int id = exportUniverse(session, root(session), "efashion", bytes("first revision"));
		byte[] content = bytes("second revision");
		assertEquals(id, exportUniverse(session, root(session), "efashion", content));

		BridgeUniverseImportSpec spec = new BridgeUniverseImportSpec();
		spec.itemId = new BridgeObjectIdentifier(id);
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		ByteArrayOutputStream response = new ByteArrayOutputStream();
		// importUniverse returns 1 on success (0 for an unknown universe in a later test), and the
		// response carries a size followed by the content.
		assertEquals(1, _facade.importUniverse(session, Wire.encode(spec), new WSTKResponseWrapper(response), status));
		ok(status);
		assertArrayEquals(content, streamed(response));
		// Two exports give revision 2, so each re-export of the same universe raises the revision
		// by one.
		assertEquals(2, universe(session, id).revision);
	}

	@Test
	void universeListsAndLookupsGiveConnectionsCoreAndDerivedUniverses() throws Exception
	{
		InternalSessionInfo session = Wire.session(_bridge, "Administrator");
		int root = root(session);
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// The connection is exported first so the core universe can refer to it by its id.
		int connectionId = _facade.exportDataConnection(session, Wire.encode(connection("Sales DB", "param")), false, status);
		ok(status);
		BridgeUniverse coreSpec = universeSpec(root, "core");
		// A second connection object with the same fields plus the exported id; the core universe
		// spec links to the connection through it.
		BridgeDataConnection connection = connection("Sales DB", "param");
		connection.id = connectionId;
		coreSpec.connections.add(connection);
		int coreId = exportUniverse(session, coreSpec, bytes("core"));
		BridgeUniverse derivedSpec = universeSpec(root, "derived");
		// The derived universe names its core universe only by id.
		BridgeCoreUniverse core = new BridgeCoreUniverse();
		core.id = coreId;
		derivedSpec.coreUniverses.add(core);
		int derivedId = exportUniverse(session, derivedSpec, bytes("derived"));

		BridgeUniverse info = universe(session, coreId);
		assertEquals("core", info.name);
		assertEquals("/Universes/core", info.path);
		assertEquals(CmsObject.UNIVERSE, info.repoObjectType);
		assertEquals(ObjectRights.GRANTED, info.unvRights.items.get(ObjectRights.EDIT));
		assertEquals("Sales DB", ((BridgeDataConnection) info.connections.get(0)).name);
		// The core's info lists the derived universe with relative path /derived, since both sit
		// directly in the universe root.
		assertEquals(derivedId, ((BridgeDerivedUniverse) info.derivedUniverses.get(0)).id);
		assertEquals("/derived", ((BridgeDerivedUniverse) info.derivedUniverses.get(0)).relativePath);

		// The derived universe's light info names its core but has no connection ids, because it
		// declared none itself, even though its core uses Sales DB.
		byte[] reply = _facade.getLightUniverseInfo(session, Wire.encode(new BridgeObjectIdentifier(derivedId)), false, status);
		ok(status);
		BridgeLightUniverse light = Wire.decode(reply, BridgeLightUniverse.class);
		assertEquals(coreId, ((BridgeCoreUniverse) light.coreUniverses.get(0)).id);
		assertEquals(0, light.connIds.length);

		// The universe is found by folder id and name, and it is the derived one.
		reply = _facade.getUniverseInfoFromName(session, root, "derived", false, status);
		ok(status);
		assertEquals(derivedId, Wire.decode(reply, BridgeUniverse.class).unvId);
		reply = _facade.getUniverseInfoFromCuid(session, info.cuid, false, status);
		ok(status);
		assertEquals(coreId, Wire.decode(reply, BridgeUniverse.class).unvId);
		// Two ids are requested, but the reply decodes as a single BridgeUniverse: the first
		// requested, derivedId.
		reply = _facade.getUniversesInfo(session, Wire.encode(new LongCollection(derivedId, coreId)), false, status);
		ok(status);
		assertEquals(derivedId, Wire.decode(reply, BridgeUniverse.class).unvId);

		// Each list, by folder and overall, full and light, counts 2: the core and derived
		// universes, the only ones on this bridge.
		reply = _facade.getUniverseList(session, Wire.encode(new BridgeObjectIdentifier(root)), false, status);
		ok(status);
		assertEquals(2, Wire.decode(reply, BridgeUniverseList.class).collection.size());
		reply = _facade.getLightUniverseList(session, Wire.encode(new BridgeObjectIdentifier(root)), false, status);
		ok(status);
		assertEquals(2, Wire.decode(reply, BridgeLightUniverseList.class).collection.size());
		reply = _facade.getAllUniverseList(session, false, status);
		ok(status);
		assertEquals(2, Wire.decode(reply, BridgeUniverseList.class).collection.size());
		reply = _facade.getAllLightUniverseList(session, false, status);
		ok(status);
		assertEquals(2, Wire.decode(reply, BridgeLightUniverseList.class).collection.size());
	}

	@Test
	void lovUploadThenDownloadGivesBackTheBytesUntilRemoved() throws Exception
	{
		InternalSessionInfo session = Wire.session(_bridge, "Administrator");
		int id = exportUniverse(session, root(session), "efashion", bytes("universe"));
		byte[] universeId = Wire.encode(new BridgeObjectIdentifier(id));
		byte[] lov = bytes("Paris\nLondon\n");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// exportLov takes the encoded universe id, the list name, the byte length and a stream
		// over the data, and returns the universe id. The list name then appears in lovNames.
		assertEquals(id, _facade.exportLov(session, universeId, "fr_FR", false, lov.length, new WSTKRequestWrapper(new ByteArrayInputStream(lov)), status));
		ok(status);
		assertEquals(List.of("fr_FR"), universe(session, id).lovNames);

		ByteArrayOutputStream response = new ByteArrayOutputStream();
		// importLov returns 1 and streams back the same size-prefixed bytes that were uploaded.
		assertEquals(1, _facade.importLov(session, universeId, "fr_FR", new WSTKResponseWrapper(response), status));
		ok(status);
		assertArrayEquals(lov, streamed(response));

		// removeLov returns the universe id. Afterwards lovNames is empty, and importLov returns 0
		// with ObjectNotFound.
		assertEquals(id, _facade.removeLov(session, universeId, "fr_FR", status));
		ok(status);
		assertTrue(universe(session, id).lovNames.isEmpty());
		assertEquals(0, _facade.importLov(session, universeId, "fr_FR", new WSTKResponseWrapper(new ByteArrayOutputStream()), status));
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
	}

	@Test
	void exportedOverloadsComeBackByIdAndByCuid() throws Exception
	{
		InternalSessionInfo session = Wire.session(_bridge, "Administrator");
		int id = exportUniverse(session, root(session), "efashion", bytes("universe"));
		BridgeUniverseOverloads overloads = new BridgeUniverseOverloads();
		// Every kind of field is set (strings, flags, an int, arrays, a row list, two maps and a
		// rights object), so the round trip below checks each one.
		overloads.cuid = "overload-cuid";
		overloads.help = "Restricted to France";
		overloads.bOverVolLimit = true;
		overloads.nMaxLine = 500;
		overloads.ObjRestById = new int[] { 7, 9 };
		overloads.ObjRestByName = new String[] { "Revenue" };
		BridgeRowOverloads row = new BridgeRowOverloads();
		row.rowName = "Country";
		row.whereClause = "country = 'FR'";
		overloads.rowOverloads.add(row);
		overloads.TmapRestById = new BridgeMapIntInt();
		overloads.TmapRestById.items.put(3, 4);
		overloads.TmapRestByName = new BridgeMapStringString();
		overloads.TmapRestByName.items.put("City", "Paris");
		overloads.overloadsRights = new BridgeObjectRights();
		overloads.bAndOrOption = true;
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// exportUniverseOverloads returns the universe id.
		assertEquals(id, _facade.exportUniverseOverloads(session, Wire.encode(new BridgeObjectIdentifier(id)), Wire.encode(overloads), false, status));
		ok(status);

		byte[] reply = _facade.getUniverseOverloadsFromId(session, Wire.encode(new BridgeObjectIdentifier(id)), false, status);
		ok(status);
		BridgeUniverseOverloads back = Wire.decode(reply, BridgeUniverseOverloads.class);
		assertEquals("Restricted to France", back.help);
		assertTrue(back.bOverVolLimit && back.bAndOrOption);
		assertEquals(500, back.nMaxLine);
		assertArrayEquals(new int[] { 7, 9 }, back.ObjRestById);
		assertEquals("country = 'FR'", ((BridgeRowOverloads) back.rowOverloads.get(0)).whereClause);
		// The map values come back as Integer 4 and String Paris under their original keys.
		assertEquals(4, back.TmapRestById.items.get(3));
		assertEquals("Paris", back.TmapRestByName.items.get("City"));
		// unvId was never set on the exported overloads, yet the reply carries the universe's id.
		assertEquals(id, back.unvId);

		// The lookup uses the universe's CUID, and the overloads come back with their own cuid,
		// overload-cuid.
		reply = _facade.getUniverseOverloadsFromCuid(session, universe(session, id).cuid, false, status);
		ok(status);
		assertEquals("overload-cuid", Wire.decode(reply, BridgeUniverseOverloads.class).cuid);
	}

	@Test
	void exportedDataConnectionIsCreatedThenUpdatedAndListed() throws Exception
	{
		InternalSessionInfo session = Wire.session(_bridge, "Administrator");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		int id = _facade.exportDataConnection(session, Wire.encode(connection("Sales DB", "old")), false, status);
		ok(status);
		// A second export under the same name updates the existing connection: same id, and param
		// becomes new.
		assertEquals(id, _facade.exportDataConnection(session, Wire.encode(connection("Sales DB", "new")), false, status));
		ok(status);

		byte[] reply = _facade.getDataConnectionInfo(session, Wire.encode(new BridgeObjectIdentifier(id)), false, status);
		ok(status);
		BridgeDataConnection info = Wire.decode(reply, BridgeDataConnection.class);
		assertEquals("new", info.param);
		assertEquals("Oracle 19", info.rdbmsName);
		// Exported connections go into the user's connection root, not the universe root.
		assertEquals(root(session, CmsObject.CONNECTION_FOLDER), info.parentId);
		reply = _facade.getDataConnectionList(session, false, status);
		ok(status);
		List<?> connections = Wire.decode(reply, BridgeDataConnectionList.class).collection;
		// Only one connection is listed, so the update did not create a second one.
		assertEquals(1, connections.size());
		assertEquals(id, ((BridgeDataConnection) connections.get(0)).id);
	}

	@Test
	void dataConnectionIsCreatedRenamedUpdatedAndDeleted() throws Exception
	{
		InternalSessionInfo session = Wire.session(_bridge, "Administrator");
		BridgeDataConnectionSpec spec = new BridgeDataConnectionSpec();
		// One spec object is reused and only the action changes, so later steps keep the name, id
		// and other fields set earlier.
		spec.action = Action.CREATE;
		spec.name = "Own DB";
		spec.rdbmsName = "Oracle 19";
		int id = manageConnection(session, spec);
		spec.action = Action.RENAME;
		spec.id = id;
		spec.newName = "My DB";
		// RENAME returns the same connection id it was given.
		assertEquals(id, manageConnection(session, spec));
		spec.action = Action.UPDATE;
		spec.param = "port=1521";
		manageConnection(session, spec);

		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgeDataConnection info = Wire.decode(_facade.getDataConnectionInfo(session, Wire.encode(new BridgeObjectIdentifier(id)), false, status), BridgeDataConnection.class);
		ok(status);
		assertEquals("My DB", info.name);
		assertEquals("port=1521", info.param);
		// The author is the session's user, Administrator.
		assertEquals("Administrator", info.author);

		spec.action = Action.DELETE;
		manageConnection(session, spec);
		// After DELETE, looking the id up reports ObjectNotFound.
		_facade.getDataConnectionInfo(session, Wire.encode(new BridgeObjectIdentifier(id)), false, status);
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
	}

	@Test
	void universeIsRenamedDescribedAndDeleted() throws Exception
	{
		InternalSessionInfo session = Wire.session(_bridge, "Administrator");
		int id = exportUniverse(session, root(session), "efashion", bytes("universe"));
		// The spec is reused for RENAME, CHANGE_DESCRIPTION and DELETE, so each step keeps the id
		// set here.
		BridgeUniverseSpec spec = new BridgeUniverseSpec();
		spec.action = Action.RENAME;
		spec.id = id;
		spec.newName = "eshop";
		assertEquals(id, manageUniverse(session, spec));
		spec.action = Action.CHANGE_DESCRIPTION;
		spec.description = "Sales of the shop";
		manageUniverse(session, spec);
		BridgeUniverse info = universe(session, id);
		assertEquals("eshop", info.name);
		assertEquals("Sales of the shop", info.description);

		spec.action = Action.DELETE;
		manageUniverse(session, spec);
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		_facade.getUniverseInfo(session, Wire.encode(new BridgeObjectIdentifier(id)), false, status);
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
	}

	@Test
	void unknownUniverseIsNotFound() throws Exception
	{
		InternalSessionInfo session = Wire.session(_bridge, "Administrator");
		BridgeUniverseImportSpec spec = new BridgeUniverseImportSpec();
		// An unknown CUID makes importUniverse return 0 with ObjectNotFound.
		spec.itemId = new BridgeObjectIdentifier("no such cuid");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		assertEquals(0, _facade.importUniverse(session, Wire.encode(spec), new WSTKResponseWrapper(new ByteArrayOutputStream()), status));
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());

		status = new WSTKInvocationStatus();
		// A folder id passed to getUniverseInfo is not a universe, and it is reported as
		// ObjectNotFound.
		_facade.getUniverseInfo(session, Wire.encode(new BridgeObjectIdentifier(root(session))), false, status);
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
	}

	// --- helpers

	private static byte[] bytes(String text)
	{
		// UTF-8 bytes, so the content compared after a round trip is the same on any platform.
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static void ok(WSTKInvocationStatus status)
	{
		assertEquals(0, status.getErrorCode(), status.getMessage());
	}

	private static int root(InternalSessionInfo session)
	{
		// Universe tests export into the session user's universe root.
		return root(session, CmsObject.UNIVERSE_FOLDER);
	}

	private static int root(InternalSessionInfo session, int kind)
	{
		// The root of the given kind as the CMS server returns it for the session's user.
		return session.getServer().root(kind, session.getUser()).id;
	}

	/**
	 * The content a response streamed back: its size, then that many bytes.
	 */
	private static byte[] streamed(ByteArrayOutputStream response) throws Exception
	{
		// readInt takes a 4-byte big-endian size and readFully takes exactly that many bytes. Any
		// bytes left after that fail the assertion below.
		DataInputStream input = new DataInputStream(new ByteArrayInputStream(response.toByteArray()));
		byte[] content = new byte[input.readInt()];
		input.readFully(content);
		assertFalse(input.available() > 0);
		return content;
	}

	private static BridgeUniverse universeSpec(int folderId, String name)
	{
		BridgeUniverse universe = new BridgeUniverse();
		universe.parentId = folderId;
		universe.name = name;
		// Each spec gets an empty rights object rather than null.
		universe.unvRights = new BridgeObjectRights();
		return universe;
	}

	private static BridgeDataConnection connection(String name, String param)
	{
		BridgeDataConnection connection = new BridgeDataConnection();
		connection.name = name;
		connection.param = param;
		// Every connection uses rdbmsName Oracle 19, which the info check later expects.
		connection.rdbmsName = "Oracle 19";
		connection.connRights = new BridgeObjectRights();
		return connection;
	}

	private int exportUniverse(InternalSessionInfo session, int folderId, String name, byte[] content) throws Exception
	{
		return exportUniverse(session, universeSpec(folderId, name), content);
	}

	private int exportUniverse(InternalSessionInfo session, BridgeUniverse universe, byte[] content) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// The declared length must match the stream's content, and a returned -1 fails the test.
		int id = _facade.exportUniverse(session, Wire.encode(universe), false, content.length, new WSTKRequestWrapper(new ByteArrayInputStream(content)), status);
		ok(status);
		assertNotEquals(-1, id);
		return id;
	}

	private BridgeUniverse universe(InternalSessionInfo session, int id) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		byte[] reply = _facade.getUniverseInfo(session, Wire.encode(new BridgeObjectIdentifier(id)), false, status);
		ok(status);
		return Wire.decode(reply, BridgeUniverse.class);
	}

	private int manageConnection(InternalSessionInfo session, BridgeDataConnectionSpec spec) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgeDataConnectionManagementResult result = Wire.decode(_facade.manageDataConnection(session, Wire.encode(spec), status), BridgeDataConnectionManagementResult.class);
		ok(status);
		// Each management call must end with STATUS_DONE; the connection id is returned so later
		// steps can target it.
		assertEquals(Action.STATUS_DONE, result.status);
		return result.connId;
	}

	private int manageUniverse(InternalSessionInfo session, BridgeUniverseSpec spec) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgeUniverseManagementResult result = Wire.decode(_facade.manageUniverse(session, Wire.encode(spec), status), BridgeUniverseManagementResult.class);
		ok(status);
		assertEquals(Action.STATUS_DONE, result.status);
		// Returns the result's connId field, which the rename check shows holds the universe id.
		return result.connId;
	}
}
