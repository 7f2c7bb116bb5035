/*
 * Drives BridgeCategoryFacade the way a WSTK host would, against a RepositoryBridge. Each request
 * is encoded with Wire and passed in as bytes, and each reply is decoded back. Errors do not come
 * back as exceptions: each call takes a WSTKInvocationStatus, and a failing call leaves its code
 * there and returns an empty reply. The helpers spec, manage, manageError, create and ok wrap that
 * pattern. Tests then build small trees of corporate or favorite categories and read them back
 * through the list, child, info and by-id endpoints.
 */
package com.bo.repo_bridge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bo.cms.CmsException;
import com.bo.cms.CmsObject;
import com.bo.repo_bridge.serialization.BridgeCategory;
import com.bo.repo_bridge.serialization.BridgeCategoryList;
import com.bo.repo_bridge.serialization.BridgeCategoryManagementResult;
import com.bo.repo_bridge.serialization.BridgeCategorySpec;
import com.bo.repo_bridge.serialization.BridgeDocument;
import com.bo.repo_bridge.serialization.BridgeDocumentList;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.LongCollection;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.WSTKInvocationStatus;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/**
 * The category endpoints, called as a WSTK host calls them.
 */
class BridgeCategoryFacadeTest
{
	/**
	 * These two values go into the spec's type field. PERSONAL is used only when building under a
	 * favorite root.
	 */
	private static final int CORPORATE = 1;
	private static final int PERSONAL = 2;

	/**
	 * JUnit Jupiter creates a new instance for each test method by default, so each test gets its
	 * own bridge and facade.
	 */
	private final RepositoryBridge bridge = new RepositoryBridge();
	private final BridgeCategoryFacade facade = new BridgeCategoryFacade(bridge);

	/**
	 * Fields an action does not use are passed as 0 or null. For example, create passes categId 0,
	 * and delete passes parentId 0 with null names.
	 */
	private static BridgeCategorySpec spec(int action, int type, int parentId, int categId, String name, String newName, String description)
	{
		BridgeCategorySpec spec = new BridgeCategorySpec();
		spec.action = action;
		spec.type = type;
		spec.parentId = parentId;
		spec.categId = categId;
		spec.name = name;
		spec.newName = newName;
		spec.description = description;
		return spec;
	}

	/**
	 * Runs manageCategory and returns the error code it reports.
	 */
	private int manageError(InternalSessionInfo session, BridgeCategorySpec spec) throws Exception
	{
		// On failure the facade must return an empty reply, and the code is read from the status
		// so callers can compare it with a RepoAccessErrors value.
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		assertEquals(0, facade.manageCategory(session, Wire.encode(spec), status).length);
		return status.getErrorCode();
	}

	/**
	 * This is the success path. It fails the test with the status message if any error was
	 * reported, and it also requires the decoded result to say STATUS_DONE.
	 */
	private BridgeCategoryManagementResult manage(InternalSessionInfo session, BridgeCategorySpec spec) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		byte[] reply = facade.manageCategory(session, Wire.encode(spec), status);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		BridgeCategoryManagementResult result = Wire.decode(reply, BridgeCategoryManagementResult.class);
		assertEquals(Action.STATUS_DONE, result.status);
		return result;
	}

	private int create(InternalSessionInfo session, int type, int parentId, String name) throws Exception
	{
		// The description is built as "About " plus the name, which the first test reads back as
		// "About Sales".
		return manage(session, spec(Action.CREATE, type, parentId, 0, name, null, "About " + name)).categId;
	}

	/**
	 * Checks that the call reported no error and decodes its reply.
	 */
	private static <T> T ok(byte[] reply, WSTKInvocationStatus status, Class<T> structClass) throws Exception
	{
		// The status is checked before decoding, so a failed call fails here with its own message
		// instead of failing later in decode.
		assertEquals(0, status.getErrorCode(), status.getMessage());
		return Wire.decode(reply, structClass);
	}

	@SuppressWarnings("unchecked")
	private static List<String> names(BridgeCategoryList list)
	{
		// The raw collection is cast to List<BridgeCategory>, which is why the unchecked warning
		// is suppressed. Reply order is kept, so the list comparisons in the tests check order as
		// well as content.
		return ((List<BridgeCategory>) list.collection).stream().map(category -> category.name).collect(Collectors.toList());
	}

	private static byte granted(BridgeCategory category, int right)
	{
		// The stored right is unboxed as Byte, so a right missing from items would throw
		// NullPointerException and fail the test.
		return (Byte) category.categRights.items.get(right);
	}

	@Test
	void corporateCategoriesAreFoundByRootListChildrenIdCuidNameAndIds() throws Exception
	{
		// This session gets no named CMS, unlike the favorite test, which needs two users to share
		// one.
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// In these tests, true goes with filled rights, as ADD is granted here. False goes with an
		// empty rights collection, as at the categRights check below.
		BridgeCategory root = ok(facade.getRootCategoryInfo(session, true, status), status, BridgeCategory.class);
		assertEquals("/Corporate Categories", root.path);
		assertEquals(CmsObject.CATEGORY, root.repoObjectType);
		assertEquals(ObjectRights.GRANTED, granted(root, ObjectRights.ADD));
		// These calls build two levels, Sales directly under the corporate root and Europe under
		// Sales.
		int sales = create(session, CORPORATE, root.categId, "Sales");
		int europe = create(session, CORPORATE, sales, "Europe");

		BridgeCategoryList all = ok(facade.getCategoryList(session, false, status), status, BridgeCategoryList.class);
		// The full list holds every category below the root, nested ones included, in creation
		// order. The root itself is not in it.
		assertEquals(List.of("Sales", "Europe"), names(all));
		BridgeCategory first = (BridgeCategory) all.collection.get(0);
		// Sales reports child items because Europe sits under it; Europe, with nothing under it,
		// reports none further down.
		assertTrue(first.hasChildItems);
		assertEquals("About Sales", first.description);
		assertEquals("Administrator", first.ownerName);
		assertEquals(session.getUser().id, first.ownerId);
		// This only requires a positive creation date and a last update no earlier than it, so it
		// holds whatever clock unit the bridge uses.
		assertTrue(first.creationDate > 0 && first.lastUpdateDate >= first.creationDate);
		// This call was made with false, so no rights come back.
		assertTrue(first.categRights.items.isEmpty());

		// An identifier holding only an id names the parent. Only direct children come back.
		BridgeCategoryList children = ok(facade.getChildCategoryList(session, Wire.encode(new BridgeObjectIdentifier(sales)), true, status), status, BridgeCategoryList.class);
		assertEquals(List.of("Europe"), names(children));
		// An identifier of a parent id and a name finds the child with that name under that
		// parent.
		BridgeCategory byName = ok(facade.getCategoryInfo(session, Wire.encode(new BridgeObjectIdentifier(sales, "Europe")), true, status), status, BridgeCategory.class);
		assertEquals(europe, byName.categId);
		assertEquals("/Corporate Categories/Sales/Europe", byName.path);
		// parentIds runs from the root down to the nearest parent and leaves out the category
		// itself. parentId is the last of them.
		assertArrayEquals(new int[] { root.categId, sales }, byName.parentIds);
		assertEquals(sales, byName.parentId);
		assertFalse(byName.hasChildItems);
		assertEquals(ObjectRights.GRANTED, granted(byName, ObjectRights.DELETE));
		// An identifier built from the cuid alone finds the same category as the id lookup.
		BridgeCategory byCuid = ok(facade.getCategoryInfo(session, Wire.encode(new BridgeObjectIdentifier(byName.cuid)), false, status), status, BridgeCategory.class);
		assertEquals(europe, byCuid.categId);

		// The reply follows the order of the ids given (Europe, then Sales), not creation order.
		BridgeCategoryList infos = ok(facade.getCategoryInfos(session, Wire.encode(new LongCollection(europe, sales)), false, status), status, BridgeCategoryList.class);
		assertEquals(List.of("Europe", "Sales"), names(infos));
	}

	@Test
	void favoriteCategoriesAreTheUsersOwn() throws Exception
	{
		// Both sessions use one named CMS, so the administrator's favorite category lives in the
		// same repository the guest reads.
		String cms = Wire.newCms();
		InternalSessionInfo administrator = Wire.session(bridge, cms, "Administrator");
		InternalSessionInfo guest = Wire.session(bridge, cms, "Guest");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// The administrator's favorite root is separate from the guest's. "Theirs" is made there
		// to check that it never shows in the guest's lists.
		BridgeCategory theirRoot = ok(facade.getRootFavoriteCategoryInfo(administrator, false, status), status, BridgeCategory.class);
		create(administrator, PERSONAL, theirRoot.categId, "Theirs");

		// Each user has their own favorite root, owned by that user and typed PERSONAL_CATEGORY
		// instead of CATEGORY.
		BridgeCategory root = ok(facade.getRootFavoriteCategoryInfo(guest, true, status), status, BridgeCategory.class);
		assertEquals("Guest", root.ownerName);
		assertEquals(CmsObject.PERSONAL_CATEGORY, root.repoObjectType);
		int mine = create(guest, PERSONAL, root.categId, "Mine");
		int inner = create(guest, PERSONAL, mine, "Inner");

		BridgeCategoryList all = ok(facade.getFavoriteCategoryList(guest, false, status), status, BridgeCategoryList.class);
		// "Theirs" is missing from this list, so the favorite list covers only the session user's
		// categories.
		assertEquals(List.of("Mine", "Inner"), names(all));
		BridgeCategoryList children = ok(facade.getChildFavoriteCategoryList(guest, Wire.encode(new BridgeObjectIdentifier(root.categId)), false, status), status, BridgeCategoryList.class);
		assertEquals(List.of("Mine"), names(children));
		BridgeCategory info = ok(facade.getFavoriteCategoryInfo(guest, Wire.encode(new BridgeObjectIdentifier(root.categId, "Mine")), true, status), status, BridgeCategory.class);
		// A favorite path starts with the owner's name where a corporate path starts with
		// "/Corporate Categories".
		assertEquals("/Guest/Mine", info.path);
		assertEquals(ObjectRights.GRANTED, granted(info, ObjectRights.EDIT));
		BridgeCategoryList infos = ok(facade.getFavoriteCategoryInfos(guest, Wire.encode(new LongCollection(inner)), false, status), status, BridgeCategoryList.class);
		assertEquals(List.of("Inner"), names(infos));
	}

	/**
	 * Puts a document in the public folders, filed in the categories given.
	 */
	private static CmsObject document(InternalSessionInfo session, String name, int kind, int... categoryIds) throws CmsException
	{
		// The document is added straight to the CMS in the public folders root, bypassing the
		// facade. Its type and categories are then set as raw properties.
		CmsObject folder = session.getServer().root(CmsObject.FOLDER, session.getUser());
		CmsObject document = session.getServer().add(session.getSession(), CmsObject.DOCUMENT, folder.id, name);
		// The keys DocumentFacade.DOCUMENT_TYPE and CATEGORY_IDS
		document.properties.put("documentType", kind);
		// With no ids given, categoryIds is an empty array. That is how "Loose" ends up
		// uncategorized.
		document.properties.put("categoryIds", categoryIds);
		return document;
	}

	@SuppressWarnings("unchecked")
	private static List<String> documentNames(BridgeDocumentList list)
	{
		// Each element is cast to Document to reach its name field.
		return ((List<BridgeDocument>) list.collection).stream().map(document -> ((Document) document).name).collect(Collectors.toList());
	}

	@Test
	void documentsAreListedByCategoryAndUncategorized() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgeCategory root = ok(facade.getRootCategoryInfo(session, false, status), status, BridgeCategory.class);
		int finance = create(session, CORPORATE, root.categId, "Finance");
		int gone = create(session, CORPORATE, root.categId, "Gone");
		// Report is filed in Finance, Loose in no category, and Orphan only in Gone.
		CmsObject report = document(session, "Report", Document.WI_DOCUMENT, finance);
		document(session, "Loose", Document.PDF_DOCUMENT);
		document(session, "Orphan", Document.FC_DOCUMENT, gone);
		// Deleting Gone leaves Orphan filed only in a category that no longer exists. The
		// uncategorized listing below still includes it.
		manage(session, spec(Action.DELETE, CORPORATE, 0, gone, null, null, null));

		// PARTIAL_INFO is passed as the detail level, and true brings the document rights back, as
		// the VIEW check shows.
		BridgeDocumentList filed = ok(facade.getDocumentsInCategory(session, Wire.encode(new BridgeObjectIdentifier(finance)), DocumentList.PARTIAL_INFO, true, status), status, BridgeDocumentList.class);
		assertEquals(List.of("Report"), documentNames(filed));
		BridgeDocument document = (BridgeDocument) filed.collection.get(0);
		assertEquals(Document.WI_DOCUMENT, document.type());
		assertEquals(ObjectRights.GRANTED, ((Document) document).docRights.items.get(ObjectRights.VIEW));
		BridgeCategory category = ok(facade.getCategoryInfo(session, Wire.encode(new BridgeObjectIdentifier(finance)), false, status), status, BridgeCategory.class);
		// The category's docIds lists the ids of the documents filed in it, here only Report.
		assertArrayEquals(new int[] { report.id }, category.docIds);

		BridgeDocumentList loose = ok(facade.getDocumentsUncategorized(session, false, status), status, BridgeDocumentList.class);
		// Report is excluded because it is filed in Finance. Loose and Orphan come back in the
		// order they were added.
		assertEquals(List.of("Loose", "Orphan"), documentNames(loose));
		// This call was made with false, so the document rights come back empty.
		assertTrue(((Document) loose.collection.get(0)).docRights.items.isEmpty());
	}

	@Test
	void manageCategoryCreatesRenamesRedescribesAndDeletes() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgeCategory root = ok(facade.getRootCategoryInfo(session, false, status), status, BridgeCategory.class);
		int id = create(session, CORPORATE, root.categId, "Draft");
		// A rename keeps the id and reports it back in the result.
		assertEquals(id, manage(session, spec(Action.RENAME, CORPORATE, 0, id, null, "Final", null)).categId);
		manage(session, spec(Action.CHANGE_DESCRIPTION, CORPORATE, 0, id, null, null, "Approved"));
		BridgeCategory category = ok(facade.getCategoryInfo(session, Wire.encode(new BridgeObjectIdentifier(id)), false, status), status, BridgeCategory.class);
		assertEquals("Final", category.name);
		assertEquals("Approved", category.description);
		// The child is created so that the delete below shows that removing a category also
		// removes what is under it. The list is empty afterwards, not left with "Child".
		create(session, CORPORATE, id, "Child");

		manage(session, spec(Action.DELETE, CORPORATE, 0, id, null, null, null));
		BridgeCategoryList left = ok(facade.getCategoryList(session, false, status), status, BridgeCategoryList.class);
		assertTrue(left.collection.isEmpty());
	}

	@Test
	void aSecondSiblingOfTheSameNameIsRefused() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgeCategory root = ok(facade.getRootCategoryInfo(session, false, status), status, BridgeCategory.class);
		// A "South" also exists under North, to show that the same name under a different parent
		// is accepted.
		int north = create(session, CORPORATE, root.categId, "North");
		create(session, CORPORATE, root.categId, "South");
		create(session, CORPORATE, north, "South");
		// Creating a second "North" under the same parent is refused.
		assertEquals(RepoAccessErrors.DuplicateName, manageError(session, spec(Action.CREATE, CORPORATE, root.categId, 0, "North", null, null)));
		// Renaming North to the name of an existing sibling is refused, even though North already
		// has a child of that name.
		assertEquals(RepoAccessErrors.DuplicateName, manageError(session, spec(Action.RENAME, CORPORATE, 0, north, null, "South", null)));
		BridgeCategoryList all = ok(facade.getCategoryList(session, false, status), status, BridgeCategoryList.class);
		// Neither refused change took effect: names and order are those of the three successful
		// creates.
		assertEquals(List.of("North", "South", "South"), names(all));
	}

	@Test
	void anUnknownIdIsNotFound() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// An unknown id gives an empty reply and sets ObjectNotFound in the status.
		assertEquals(0, facade.getCategoryInfo(session, Wire.encode(new BridgeObjectIdentifier(999999)), false, status).length);
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
		// An unknown parent makes create fail the same way, and so does an unknown category given
		// to delete.
		assertEquals(RepoAccessErrors.ObjectNotFound, manageError(session, spec(Action.CREATE, CORPORATE, 999999, 0, "Lost", null, null)));
		assertEquals(RepoAccessErrors.ObjectNotFound, manageError(session, spec(Action.DELETE, CORPORATE, 0, 999999, null, null, null)));
	}
}
