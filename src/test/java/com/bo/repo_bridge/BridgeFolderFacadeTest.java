/*
 * Tests the folder facade end to end. Each test opens a session for a named user and builds a
 * folder tree directly on that session's CMS server. It then calls facade methods with
 * Wire-encoded identifiers or id collections and decodes the byte replies into bridge folder
 * objects. One status object per test instance records the outcome of each call, and ok() checks
 * it right after the call. The tests cover the public, favorite, inbox, universe and connection
 * roots, path and CUID lookups, and the create, rename, describe and delete actions of
 * manageFolder, including a refusal when the user lacks the add right.
 */
package com.bo.repo_bridge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.repo_bridge.serialization.BridgeFolder;
import com.bo.repo_bridge.serialization.BridgeFolderList;
import com.bo.repo_bridge.serialization.BridgeFolderManagementResult;
import com.bo.repo_bridge.serialization.BridgeFolderSpec;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.LongCollection;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.FolderSpec;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.WSTKInvocationStatus;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class BridgeFolderFacadeTest
{
	/**
	 * Both the facade and Wire.session are given this bridge, so the sessions the tests open are
	 * ones the facade accepts.
	 */
	private final RepositoryBridge bridge = new RepositoryBridge();
	private final BridgeFolderFacade facade = new BridgeFolderFacade(bridge);
	/**
	 * JUnit 5 builds a fresh test instance for each test method by default, so no test sees
	 * another test's error codes. Within one test, ok() only reflects the code of the call made
	 * just before it.
	 */
	private final WSTKInvocationStatus status = new WSTKInvocationStatus();

	@Test
	void publicFoldersRootListChildInfoInfos() throws Exception
	{
		// Administrator is used because the root must grant ADD to this user, as asserted below.
		// Guest is refused the same right in the last test.
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		BridgeFolder root = Wire.decode(facade.getRootFolderInfo(session, true, status), BridgeFolder.class);
		ok();
		assertEquals("Public Folders", root.folderName);
		assertEquals("/Public Folders", root.folderPath);
		assertEquals(CmsObject.FOLDER, root.repoObjectType);
		assertEquals("Administrator", root.ownerName);
		// A new public root has no children yet. Once Sales holds Europe and Report, its own
		// hasChildItems turns true, as the getFoldersInfo check at the end shows.
		assertFalse(root.hasChildItems);
		assertEquals(Byte.valueOf(ObjectRights.GRANTED), root.folderRights.items.get(ObjectRights.ADD));
		CmsObject sales = add(session, CmsObject.FOLDER, root.folderId, "Sales");
		CmsObject europe = add(session, CmsObject.FOLDER, sales.id, "Europe");
		add(session, CmsObject.DOCUMENT, sales.id, "Report");

		// The expected list is Sales, then Sales/Europe: the root itself and the Report document
		// are both left out.
		BridgeFolderList list = Wire.decode(facade.getFolderList(session, true, status), BridgeFolderList.class);
		ok();
		assertEquals(List.of("/Public Folders/Sales", "/Public Folders/Sales/Europe"), paths(list));

		// Sales is addressed here by numeric id and Europe below by CUID, so both forms of
		// BridgeObjectIdentifier are used.
		byte[] salesById = Wire.encode(new BridgeObjectIdentifier(sales.id));
		// Only the direct subfolder Europe is expected; the Report document that also sits under
		// Sales is not listed.
		BridgeFolderList children = Wire.decode(facade.getChildFolderList(session, salesById, true, status), BridgeFolderList.class);
		ok();
		assertEquals(List.of("/Public Folders/Sales/Europe"), paths(children));

		BridgeFolder info = Wire.decode(facade.getFolderInfo(session, Wire.encode(new BridgeObjectIdentifier(europe.cuid)), true, status), BridgeFolder.class);
		ok();
		assertEquals(europe.id, info.folderId);
		assertEquals(sales.id, info.parentId);
		// parentIds runs from the root down: the public root id first, then Sales as the direct
		// parent.
		assertArrayEquals(new int[] { root.folderId, sales.id }, info.parentIds);

		// Ids are requested as Europe then Sales, and the reply keeps that order rather than tree
		// order.
		BridgeFolderList infos = Wire.decode(facade.getFoldersInfo(session, Wire.encode(new LongCollection(europe.id, sales.id)), true, status), BridgeFolderList.class);
		ok();
		assertEquals(List.of("/Public Folders/Sales/Europe", "/Public Folders/Sales"), paths(infos));
		// Sales is second in the reply, and its Europe and Report children make its hasChildItems
		// true.
		assertTrue(((BridgeFolder) infos.collection.get(1)).hasChildItems);
	}

	@Test
	void favoriteFoldersAreTheUsersOwn() throws Exception
	{
		// Guest is used so that ownerId can be compared against this session's own user.
		InternalSessionInfo session = Wire.session(bridge, "Guest");
		BridgeFolder root = Wire.decode(facade.getRootFavoriteFolderInfo(session, true, status), BridgeFolder.class);
		ok();
		assertEquals(CmsObject.FAVORITES_FOLDER, root.repoObjectType);
		assertEquals(session.getUser().id, root.ownerId);
		CmsObject mine = add(session, CmsObject.FAVORITES_FOLDER, root.folderId, "Mine");
		CmsObject old = add(session, CmsObject.FAVORITES_FOLDER, mine.id, "Old");

		// Favorite paths start with the owner's name, /Guest, and not with a shared root such as
		// /Public Folders.
		assertEquals(List.of("/Guest/Mine", "/Guest/Mine/Old"), paths(Wire.decode(facade.getFavoriteFolderList(session, true, status), BridgeFolderList.class)));
		ok();
		// The identifier pairs the root id with the name Mine, and the expected child list is Old.
		// So this pair resolves to the Mine folder inside the root, not to the root itself.
		assertEquals(List.of("/Guest/Mine/Old"), paths(Wire.decode(facade.getChildFavoriteFolderList(session, Wire.encode(new BridgeObjectIdentifier(root.folderId, "Mine")), true, status), BridgeFolderList.class)));
		ok();
		assertEquals("Old", Wire.decode(facade.getFavoriteFolderInfo(session, Wire.encode(new BridgeObjectIdentifier(old.id)), true, status), BridgeFolder.class).folderName);
		ok();
		assertEquals(List.of("/Guest/Mine"), paths(Wire.decode(facade.getFavoriteFoldersInfo(session, Wire.encode(new LongCollection(mine.id)), true, status), BridgeFolderList.class)));
		ok();

		// A public folder is no favorite folder.
		int publicRoot = session.getServer().root(CmsObject.FOLDER, session.getUser()).id;
		// No ok() here: the call is expected to leave ObjectNotFound in the status, and its reply
		// is not decoded.
		facade.getFavoriteFolderInfo(session, Wire.encode(new BridgeObjectIdentifier(publicRoot)), true, status);
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
	}

	@Test
	void inboxFoldersAndDocumentCount() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Guest");
		// The inbox root's path is /Guest, as the last list below shows, the same prefix the
		// favorites used.
		BridgeFolder root = Wire.decode(facade.getRootInboxFolder(session, true, status), BridgeFolder.class);
		ok();
		assertEquals(CmsObject.INBOX, root.repoObjectType);
		assertEquals("Guest", root.ownerName);
		CmsObject kept = add(session, CmsObject.INBOX, root.folderId, "Kept");
		add(session, CmsObject.DOCUMENT, root.folderId, "Report 1");
		add(session, CmsObject.DOCUMENT, root.folderId, "Report 2");

		// Only the two documents directly in the inbox are counted; the Kept subfolder does not
		// add to the count of 2.
		assertEquals(2, facade.getInboxDocumentCount(session, root.folderId, status));
		ok();
		// The inbox list holds subfolders only, so neither the two reports nor the root appear.
		assertEquals(List.of("/Guest/Kept"), paths(Wire.decode(facade.getInboxFolderList(session, true, status), BridgeFolderList.class)));
		ok();
		assertEquals(List.of("/Guest/Kept"), paths(Wire.decode(facade.getChildInboxFolderList(session, Wire.encode(new BridgeObjectIdentifier(root.folderId)), true, status), BridgeFolderList.class)));
		ok();
		assertEquals(kept.cuid, Wire.decode(facade.getInboxFolderInfo(session, Wire.encode(new BridgeObjectIdentifier(kept.id)), true, status), BridgeFolder.class).cuid);
		ok();
		// Asking for the root id next to Kept returns the root too, with path /Guest, in request
		// order.
		assertEquals(List.of("/Guest/Kept", "/Guest"), paths(Wire.decode(facade.getInboxFoldersInfo(session, Wire.encode(new LongCollection(kept.id, root.folderId)), true, status), BridgeFolderList.class)));
		ok();
	}

	@Test
	void universeAndConnectionFolders() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		// The universe root sits at /Universes, outside /Public Folders.
		BridgeFolder root = Wire.decode(facade.getRootUniverseFolder(session, true, status), BridgeFolder.class);
		ok();
		assertEquals("/Universes", root.folderPath);
		assertEquals(CmsObject.UNIVERSE_FOLDER, root.repoObjectType);
		CmsObject finance = add(session, CmsObject.UNIVERSE_FOLDER, root.folderId, "Finance");
		// Ledger is a universe, not a folder. It makes Finance's hasChildItems true below but
		// never appears in the folder lists.
		add(session, CmsObject.UNIVERSE, finance.id, "Ledger");

		assertEquals(List.of("/Universes/Finance"), paths(Wire.decode(facade.getUniverseFolderList(session, true, status), BridgeFolderList.class)));
		ok();
		assertEquals(List.of("/Universes/Finance"), paths(Wire.decode(facade.getChildUniverseFolderList(session, Wire.encode(new BridgeObjectIdentifier(root.folderId)), true, status), BridgeFolderList.class)));
		ok();
		assertTrue(Wire.decode(facade.getUniverseFolderInfo(session, Wire.encode(new BridgeObjectIdentifier(finance.id)), true, status), BridgeFolder.class).hasChildItems);
		ok();
		// The root id itself is an accepted input, and its path /Universes comes back.
		assertEquals(List.of("/Universes"), paths(Wire.decode(facade.getUniverseFolderInfos(session, Wire.encode(new LongCollection(root.folderId)), true, status), BridgeFolderList.class)));
		ok();

		BridgeFolder connections = Wire.decode(facade.getRootDataConnectionFolder(session, true, status), BridgeFolder.class);
		ok();
		assertEquals("/Connections", connections.folderPath);
		assertEquals(CmsObject.CONNECTION_FOLDER, connections.repoObjectType);
	}

	@Test
	void folderFromPathAndFromCuid() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		int rootId = session.getServer().root(CmsObject.FOLDER, session.getUser()).id;
		CmsObject sales = add(session, CmsObject.FOLDER, rootId, "Sales");
		CmsObject europe = add(session, CmsObject.FOLDER, sales.id, "Europe");

		// The path is resolved from the folder given as the third argument, with names joined by /
		// and no leading slash. Sales/Europe from the root therefore gives Europe.
		assertEquals(europe.id, Wire.decode(facade.getFolderFromPath(session, 0, rootId, "Sales/Europe", false, status), BridgeFolder.class).folderId);
		ok();
		// With an empty path, the flag decides the result: true gives the public root id, false
		// gives the starting folder itself, as the next check shows.
		assertEquals(rootId, Wire.decode(facade.getFolderFromPath(session, 0, europe.id, "", true, status), BridgeFolder.class).folderId);
		ok();
		assertEquals(europe.id, Wire.decode(facade.getFolderFromPath(session, 0, europe.id, "", false, status), BridgeFolder.class).folderId);
		ok();

		BridgeFolder byCuid = Wire.decode(facade.getFolderFromCuid(session, sales.cuid, 0, true, status), BridgeFolder.class);
		ok();
		// The reply carries the absolute path from the root name, whatever the lookup form.
		assertEquals("/Public Folders/Sales", byCuid.folderPath);
	}

	@Test
	void folderFromPathThatDoesNotExist() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		int rootId = session.getServer().root(CmsObject.FOLDER, session.getUser()).id;
		add(session, CmsObject.FOLDER, rootId, "Sales");

		// Sales exists but Asia does not. The call sets ObjectNotFound and replies with zero bytes
		// instead of null, so the reply length must be checked before decoding.
		byte[] reply = facade.getFolderFromPath(session, 0, rootId, "Sales/Asia", false, status);
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
		assertEquals(0, reply.length);
	}

	@Test
	void manageFolderCreatesRenamesDescribesDeletes() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		CmsServer server = session.getServer();
		int rootId = server.root(CmsObject.FOLDER, session.getUser()).id;

		// manage fills name Sales, newName Revenue and the description into every spec, and the
		// action decides which of these fields the facade applies.
		BridgeFolderManagementResult created = manage(session, Action.CREATE, FolderSpec.PUBLIC_FOLDER, rootId, 0);
		ok();
		assertEquals(Action.STATUS_DONE, created.status);
		// The result is read back from the server directly, so the test sees what manageFolder
		// actually stored.
		CmsObject folder = server.get(created.folderId);
		assertEquals("Sales", folder.name);
		assertEquals(CmsObject.FOLDER, folder.kind);
		assertEquals(rootId, folder.parentId);

		// For RENAME, type and parent are 0 and only folderId and newName count. The folder object
		// fetched before now shows the new name, as the next assertion relies on.
		assertEquals(created.folderId, manage(session, Action.RENAME, 0, 0, created.folderId).folderId);
		ok();
		assertEquals("Revenue", folder.name);
		manage(session, Action.CHANGE_DESCRIPTION, 0, 0, created.folderId);
		ok();
		assertEquals("Figures by region", folder.description);
		manage(session, Action.DELETE, 0, 0, created.folderId);
		ok();
		// After DELETE the server returns null for the id.
		assertNull(server.get(created.folderId));
	}

	@Test
	void manageFolderRefusesCreateWithoutAddRight() throws Exception
	{
		// Guest lacks ADD on the public root, unlike Administrator in the test above.
		InternalSessionInfo session = Wire.session(bridge, "Guest");
		int rootId = session.getServer().root(CmsObject.FOLDER, session.getUser()).id;

		// The helper's result is null here because a refused call replies with no bytes.
		manage(session, Action.CREATE, FolderSpec.PUBLIC_FOLDER, rootId, 0);
		assertEquals(RepoAccessErrors.RightDenied, status.getErrorCode());
		// The refusal leaves the tree untouched: the root still has no children.
		assertTrue(session.getServer().children(rootId).isEmpty());
	}

	/**
	 * Builds one BridgeFolderSpec with fixed texts and the given action, type and ids, then sends
	 * it. Returns null for an empty reply, so callers check the status before using the result.
	 */
	private BridgeFolderManagementResult manage(InternalSessionInfo session, int action, int type, int parentId, int folderId) throws Exception
	{
		BridgeFolderSpec spec = new BridgeFolderSpec();
		spec.action = action;
		spec.type = type;
		spec.parentId = parentId;
		spec.folderId = folderId;
		spec.name = "Sales";
		spec.newName = "Revenue";
		spec.description = "Figures by region";
		byte[] reply = facade.manageFolder(session, Wire.encode(spec), status);
		return reply.length == 0 ? null : Wire.decode(reply, BridgeFolderManagementResult.class);
	}

	/**
	 * Adds through the CMS server with the session's own CMS session, so setup does not pass
	 * through the facade under test.
	 */
	private static CmsObject add(InternalSessionInfo session, int kind, int parentId, String name) throws Exception
	{
		return session.getServer().add(session.getSession(), kind, parentId, name);
	}

	private static List<String> paths(BridgeFolderList list)
	{
		// Maps each entry to its folderPath in reply order, so comparisons with List.of are
		// order-sensitive.
		return ((List<?>) list.collection).stream().map(folder -> ((BridgeFolder) folder).folderPath).collect(Collectors.toList());
	}

	private void ok()
	{
		// The status message is used as the assertion message, so a failure shows the facade's
		// error text.
		assertEquals(0, status.getErrorCode(), status.getMessage());
	}
}
