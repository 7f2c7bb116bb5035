/*
 * Drives BridgeDocumentFacade the way a WSTK host would, with one named CMS and an administrator
 * session per test instance. Documents go up through exportDocument with a WSTKRequestWrapper over
 * the content and come back through importDocument into a WSTKResponseWrapper. Documents and specs
 * are encoded with Wire.encodeTyped, and info replies are decoded through BridgeDocumentFactory so
 * the concrete document class is restored. Errors arrive as a code in WSTKInvocationStatus, so
 * helpers either assert it is zero or return it. Tests cover upload and versions, stored
 * properties, lists and lookups, find criteria, management actions, scheduling into inboxes, and
 * not-found and rights errors.
 */
package com.bo.repo_bridge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bo.cms.CmsObject;
import com.bo.repo_bridge.serialization.BridgeDataProvider;
import com.bo.repo_bridge.serialization.BridgeDocument;
import com.bo.repo_bridge.serialization.BridgeDocumentFindSpec;
import com.bo.repo_bridge.serialization.BridgeDocumentList;
import com.bo.repo_bridge.serialization.BridgeDocumentManagementResult;
import com.bo.repo_bridge.serialization.BridgeFCDocument;
import com.bo.repo_bridge.serialization.BridgeFCDocumentSpec;
import com.bo.repo_bridge.serialization.BridgeFCSchedulInfo;
import com.bo.repo_bridge.serialization.BridgeLegacyObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeObjectRights;
import com.bo.repo_bridge.serialization.BridgePdfDocument;
import com.bo.repo_bridge.serialization.BridgePrompt;
import com.bo.repo_bridge.serialization.BridgeRepoGroupInfo;
import com.bo.repo_bridge.serialization.BridgeRepoUserAndGroupInfo;
import com.bo.repo_bridge.serialization.BridgeRepoUserInfo;
import com.bo.repo_bridge.serialization.BridgeWIDocument;
import com.bo.repo_proxy.DocumentFacade;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.LongCollection;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.FCDocument;
import com.bo.repo_proxy.serialization.LegacyObjectIdentifier;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.chunking.WSTKRequestWrapper;
import com.bo.wstk.chunking.WSTKResponseWrapper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/**
 * The document endpoints, called as a WSTK host calls them.
 */
class BridgeDocumentFacadeTest
{
	private final RepositoryBridge bridge = new RepositoryBridge();
	private final BridgeDocumentFacade facade = new BridgeDocumentFacade(bridge);
	/**
	 * Guest sessions opened later in a test name this CMS, so they see the documents the
	 * administrator uploaded.
	 */
	private final String cms = Wire.newCms();
	private final InternalSessionInfo admin;
	private final int publicFolders;

	/**
	 * The fields are final, so they are set in the constructor. Public folders are looked up with
	 * a null user, while the favorites, inbox and personal category roots are looked up per user.
	 */
	BridgeDocumentFacadeTest() throws Exception
	{
		admin = Wire.session(bridge, cms, "Administrator");
		publicFolders = admin.getServer().root(CmsObject.FOLDER, null).id;
	}

	/**
	 * The generic type lets callers keep the concrete document class for typed encoding. Each
	 * document gets an empty rights object before it is sent.
	 */
	private static <T extends BridgeDocument> T document(T document, int parentId, String name)
	{
		Document fields = (Document) document;
		fields.parentId = parentId;
		fields.name = name;
		fields.docRights = new BridgeObjectRights();
		return document;
	}

	/**
	 * Uploads the content as a new document, or a new version of one, and returns its id.
	 */
	private int export(BridgeDocument document, byte[] content, boolean isNewVersion) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// The document is encoded typed so the facade can tell an FC, WI or PDF document apart.
		// The content goes with its length: 100000 bytes in the first test, 0 for the empty
		// uploads. The returned id is the new document, or the existing one for a new version.
		int id = facade.exportDocument(admin, Wire.encodeTyped(document), isNewVersion, content.length, new WSTKRequestWrapper(new ByteArrayInputStream(content)), status);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		return id;
	}

	private byte[] download(int id) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// importDocument returns 1 when a document was written; the not-found test gets 0. The
		// stream starts with a four-byte big-endian length read by readInt, followed by that many
		// bytes. For "second version" that length is 14.
		assertEquals(1, facade.importDocument(admin, Wire.encode(new BridgeObjectIdentifier(id)), new WSTKResponseWrapper(bytes), status));
		DataInputStream reply = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		return reply.readNBytes(reply.readInt());
	}

	private BridgeFCDocument info(InternalSessionInfo session, int id, boolean returnPartialInfo) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		byte[] reply = facade.getDocumentInfo(session, Wire.encode(new BridgeObjectIdentifier(id)), returnPartialInfo, status);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		// The cast assumes an FC document, and this helper is only called with ids of FC
		// documents.
		return (BridgeFCDocument) Wire.decodeTyped(reply, new BridgeDocumentFactory());
	}

	private List<Document> list(InternalSessionInfo session, int folderId, int maxCountPerList) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// maxCountPerList 0 returns every document in the folder; 1 returns only one, as the
		// second test checks.
		byte[] reply = facade.getDocumentList(session, Wire.encode(new BridgeObjectIdentifier(folderId)), maxCountPerList, false, status);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		return Wire.decode(reply, BridgeDocumentList.class).collection;
	}

	private int manage(InternalSessionInfo session, int id, int action, BridgeFCDocumentSpec spec) throws Exception
	{
		// The same spec object can be reused across calls, so fields set for an earlier action are
		// still set when a later one is sent.
		spec._action.action(action);
		spec.docId = id;
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		byte[] reply = facade.manageDocument(session, Wire.encodeTyped(spec), status);
		// The result is decoded only on success, and the error code is returned so callers can
		// check refusals such as RightDenied.
		if (status.getErrorCode() == 0)
		{
			BridgeDocumentManagementResult result = Wire.decode(reply, BridgeDocumentManagementResult.class);
			assertEquals(id, result.docId);
			assertEquals(Action.STATUS_DONE, result.status);
		}
		return status.getErrorCode();
	}

	@Test
	void uploadThenDownloadGivesBackTheSameBytesAndANewVersionReplacesThem() throws Exception
	{
		byte[] content = new byte[100_000];
		// The fixed seed makes the random content the same on every run, so a failure repeats with
		// the same bytes.
		new Random(6).nextBytes(content);
		int id = export(document(new BridgeFCDocument(), publicFolders, "Sales"), content, false);
		assertArrayEquals(content, download(id));
		assertEquals(1, info(admin, id, false).revision);

		BridgeFCDocument version = document(new BridgeFCDocument(), publicFolders, "Sales");
		// A new version must carry the existing docId, and isNewVersion true makes export return
		// that same id.
		version.docId = id;
		byte[] second = "second version".getBytes();
		assertEquals(id, export(version, second, true));
		assertArrayEquals(second, download(id));
		// The second upload raises the revision from 1 to 2 and replaces the size with 14, the
		// length of "second version".
		assertEquals(2, info(admin, id, false).revision);
		assertEquals(second.length, info(admin, id, false).size);
	}

	@Test
	void infoListsAndLookupsGiveBackWhatWasStored() throws Exception
	{
		int corporate = admin.getServer().root(CmsObject.CATEGORY, null).id;
		// The corporate root needs no user, while the personal category root is looked up for the
		// administrator.
		int personal = admin.getServer().root(CmsObject.PERSONAL_CATEGORY, admin.getUser()).id;
		BridgeFCDocument sent = document(new BridgeFCDocument(), publicFolders, "Sales");
		sent.description = "Sales by region";
		sent.keywords = "sales";
		sent.subject = "Quarterly";
		sent.corpCategIds = new int[] { corporate };
		sent.favCategIds = new int[] { personal };
		sent.refreshOnOpen = true;
		// The legacy id and cuid set here are what the legacy lookup near the end of this test
		// searches by.
		sent.legacyId = 42;
		sent.legacyCuid = "OLDCUID";
		BridgeDataProvider dataProvider = new BridgeDataProvider();
		dataProvider.name = "Query 1";
		sent.dpInfos.add(dataProvider);
		BridgePrompt prompt = new BridgePrompt();
		prompt.name = "Region?";
		prompt.values.add("West");
		sent.prompts.add(prompt);
		int id = export(sent, "fc".getBytes(), false);
		int pdf = export(document(new BridgePdfDocument(), publicFolders, "Sales.pdf"), "pdf".getBytes(), false);

		BridgeFCDocument got = info(admin, id, false);
		// The stored path is "/Public Folders/" followed by the document name.
		assertEquals("/Public Folders/Sales", got.path);
		assertEquals("Sales by region", got.description);
		assertEquals("sales", got.keywords);
		assertEquals("Quarterly", got.subject);
		assertTrue(got.refreshOnOpen);
		assertArrayEquals(new int[] { corporate }, got.corpCategIds);
		assertArrayEquals(new int[] { personal }, got.favCategIds);
		assertEquals("Administrator", got.ownerName);
		assertEquals("Query 1", ((BridgeDataProvider) got.dpInfos.get(0)).name);
		assertEquals(List.of("West"), ((BridgePrompt) got.prompts.get(0)).values);
		BridgeFCDocument partial = info(admin, id, true);
		// With partial info, the data providers and prompts come back empty while the other fields
		// are still filled.
		assertTrue(partial.dpInfos.isEmpty() && partial.prompts.isEmpty());

		assertEquals(1, list(admin, publicFolders, 1).size());
		List<Document> all = list(admin, publicFolders, 0);
		// With no limit, both documents come back in upload order, FC first and PDF second.
		assertEquals(List.of(Document.FC_DOCUMENT, Document.PDF_DOCUMENT), all.stream().map(Document::type).collect(Collectors.toList()));
		// The PDF reply is checked through its owner field, where the FC reply uses ownerName.
		assertEquals("Administrator", ((BridgePdfDocument) all.get(1)).owner);

		WSTKInvocationStatus status = new WSTKInvocationStatus();
		byte[] reply = facade.getDocumentsInfo(admin, Wire.encode(new LongCollection(pdf, id)), false, status);
		List<Document> infos = Wire.decode(reply, BridgeDocumentList.class).collection;
		// The reply keeps the order of the ids requested, PDF first, not upload order.
		assertEquals(List.of(pdf, id), infos.stream().map(document -> document.docId).collect(Collectors.toList()));

		BridgeLegacyObjectIdentifier legacy = new BridgeLegacyObjectIdentifier();
		// The lookup gives both the legacy cuid and the legacy id that were stored on the FC
		// document.
		legacy._legacyCuid = new LegacyObjectIdentifier.LegacyCuid("OLDCUID");
		legacy._legacyObjId = 42;
		reply = facade.getLegacyDocumentInfo(admin, Wire.encode(legacy), false, status);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		assertEquals(id, ((Document) Wire.decodeTyped(reply, new BridgeDocumentFactory())).docId);
	}

	private List<String> find(int types, int top, int ancestorId, int findBy, int whereId, int condition, String key, String value, Integer... categoryIds) throws Exception
	{
		BridgeDocumentFindSpec spec = new BridgeDocumentFindSpec();
		spec.m_iDTypes = types;
		spec.m_nSelectTop = top;
		spec.m_nAncestorId = ancestorId;
		spec.m_eBOFindBy = findBy;
		spec.m_eBOPropertyWhereClauseID = whereId;
		spec.m_eBOPropertyWhereClauseCond = condition;
		spec.m_sBOPropertyWhereClauseKey = key;
		spec.m_sBOPropertyWhereClauseValue = value;
		// The category ids are given as varargs, and most calls pass none.
		spec.m_vecCategoryIds.addAll(List.of(categoryIds));
		Wire.assertSizeIsWritten(spec);
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		byte[] reply = facade.findDocuments(admin, Wire.encode(spec), status);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		List<Document> found = Wire.decode(reply, BridgeDocumentList.class).collection;
		// Only names are compared, in the order the reply lists them.
		return found.stream().map(document -> document.name).collect(Collectors.toList());
	}

	@Test
	void findDocumentsTakesEveryCriterion() throws Exception
	{
		int category = admin.getServer().root(CmsObject.CATEGORY, null).id;
		BridgeFCDocument q1 = document(new BridgeFCDocument(), publicFolders, "Budget Q1");
		q1.keywords = "finance";
		q1.corpCategIds = new int[] { category };
		// Q1 is the only document with keywords and a category, so only it can match the property
		// and category searches.
		export(q1, new byte[0], false);
		export(document(new BridgeWIDocument(), publicFolders, "Budget Q2"), new byte[0], false);
		export(document(new BridgePdfDocument(), publicFolders, "Budget notes"), new byte[0], false);
		int favorites = admin.getServer().root(CmsObject.FAVORITES_FOLDER, admin.getUser()).id;
		// Budget draft sits in the administrator's favorites folder, outside public folders.
		export(document(new BridgeFCDocument(), favorites, "Budget draft"), new byte[0], false);

		int all = DocumentFindSpec.ALL_TYPES;
		int byName = DocumentFindSpec.WHERE_NAME;
		// Limiting the search to public folders keeps the draft out, while all three types in
		// public folders match.
		assertEquals(List.of("Budget Q1", "Budget Q2", "Budget notes"), find(all, 0, publicFolders, DocumentFindSpec.FIND_ALL, 0, 0, "", ""));
		// Type flags are combined as a bitmask. FC and WI together leave out the PDF, Budget
		// notes.
		int fcAndWi = DocumentFindSpec.TYPE_FC_DOCUMENT | DocumentFindSpec.TYPE_WI_DOCUMENT;
		// An ancestor of 0 does not restrict folders here, since Budget draft from favorites is
		// found.
		assertEquals(List.of("Budget Q1", "Budget Q2", "Budget draft"), find(fcAndWi, 0, 0, DocumentFindSpec.FIND_BY_PROPERTY, byName, DocumentFindSpec.COND_STARTS_WITH, "", "Budget"));
		// "Q" matches only Q1 and Q2, and a top of 1 keeps just the first, Q1.
		assertEquals(List.of("Budget Q1"), find(fcAndWi, 1, 0, DocumentFindSpec.FIND_BY_PROPERTY, byName, DocumentFindSpec.COND_CONTAINS, "", "Q"));
		// A property search names its property in the key, here keywords equal to "finance".
		assertEquals(List.of("Budget Q1"), find(all, 0, 0, DocumentFindSpec.FIND_BY_PROPERTY, DocumentFindSpec.WHERE_PROPERTY, DocumentFindSpec.COND_EQUALS, "keywords", "finance"));
		assertEquals(List.of("Budget Q1"), find(all, 0, 0, DocumentFindSpec.FIND_BY_CATEGORY, 0, 0, "", "", category));
	}

	@Test
	void manageDocumentRenamesUpdatesCategorizesAndDeletes() throws Exception
	{
		int id = export(document(new BridgeFCDocument(), publicFolders, "Sales"), new byte[0], false);
		BridgeFCDocumentSpec spec = new BridgeFCDocumentSpec();
		spec.newName = "Revenue";
		// This spec is reused for every step, so later actions still carry newName "Revenue" and
		// the earlier description.
		assertEquals(0, manage(admin, id, Action.RENAME, spec));
		spec.description = "By region";
		assertEquals(0, manage(admin, id, Action.CHANGE_DESCRIPTION, spec));
		BridgeFCDocument got = info(admin, id, false);
		assertEquals("Revenue", got.name);
		assertEquals("By region", got.description);

		spec.description = "By country";
		spec.keywords = "revenue";
		spec.isPreCachePdf = true;
		// UPDATE writes description, keywords and the pre-cache flag together, overwriting "By
		// region" with "By country".
		assertEquals(0, manage(admin, id, Action.UPDATE, spec));
		int category = admin.getServer().root(CmsObject.CATEGORY, null).id;
		spec.corpCategIds = new int[] { category };
		// CATEGORIZE sets the corporate categories, and the info read below shows the changes of
		// both calls together.
		assertEquals(0, manage(admin, id, Action.CATEGORIZE, spec));
		got = info(admin, id, false);
		assertEquals("By country", got.description);
		assertEquals("revenue", got.keywords);
		assertTrue(got.isPreCachePdf);
		assertArrayEquals(new int[] { category }, got.corpCategIds);

		assertEquals(0, manage(admin, id, Action.DELETE, spec));
		// After delete, the public folders list is empty.
		assertTrue(list(admin, publicFolders, 0).isEmpty());
	}

	@Test
	void aScheduleMakesAnInstanceAndSendsItToTheInbox() throws Exception
	{
		// The document has revision 1 only, which is why asking for version 2 below finds no
		// instance.
		int id = export(document(new BridgeFCDocument(), publicFolders, "Sales"), "report".getBytes(), false);
		InternalSessionInfo guest = Wire.session(bridge, cms, "Guest");
		BridgeRepoUserInfo guestUser = new BridgeRepoUserInfo();
		guestUser.id = guest.getUser().id;
		guestUser.rights = new BridgeObjectRights();
		BridgeFCSchedulInfo schedule = new BridgeFCSchedulInfo();
		schedule.inboxdest = new BridgeRepoUserAndGroupInfo();
		schedule.inboxdest.userList.add(guestUser);
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// setSchedulInfo returns 0 here, and the status must also show no error.
		assertEquals(0, facade.setSchedulInfo(admin, Wire.encode(new BridgeObjectIdentifier(id)), Wire.encodeTyped(schedule), false, status));
		assertEquals(0, status.getErrorCode(), status.getMessage());

		for (int refVersion : new int[] { DocumentFacade.ALL_VERSIONS, 1, 2 })
		{
			byte[] reply = facade.getDocumentInstances(admin, Wire.encode(new BridgeObjectIdentifier(id)), refVersion, 0, false, status);
			assertEquals(0, status.getErrorCode(), status.getMessage());
			List<Document> instances = Wire.decode(reply, BridgeDocumentList.class).collection;
			// ALL_VERSIONS and version 1 each find the one instance; version 2 finds none.
			assertEquals(refVersion == 2 ? 0 : 1, instances.size());
			// Every instance found is flagged as an instance with schedule status
			// SCHEDULE_SUCCESS.
			assertTrue(instances.stream().allMatch(instance -> instance.isInstance && ((FCDocument) instance).scheduleStatus == FCDocument.SCHEDULE_SUCCESS));
		}
		int inbox = guest.getServer().root(CmsObject.INBOX, guest.getUser()).id;
		// The guest named as inbox destination receives one copy in their inbox, and it is flagged
		// as an instance.
		assertEquals(1, list(guest, inbox, 0).size());
		assertTrue(list(guest, inbox, 0).get(0).isInstance);

		// Guest through the group Everyone, then named twice: one copy each time.
		BridgeRepoGroupInfo everyone = new BridgeRepoGroupInfo();
		// The guest's first group is taken as the group destination, and the named user is
		// cleared, so only the group reaches the guest.
		everyone.id = guest.getServer().groupsOf(guest.getUser()).get(0).id;
		everyone.rights = new BridgeObjectRights();
		schedule.inboxdest.userList.clear();
		schedule.inboxdest.groupList.add(everyone);
		assertEquals(0, facade.setSchedulInfo(admin, Wire.encode(new BridgeObjectIdentifier(id)), Wire.encodeTyped(schedule), false, status));
		// Two copies now: one from the first schedule and one delivered through the group.
		assertEquals(2, list(guest, inbox, 0).size());
		schedule.inboxdest.userList.add(guestUser);
		assertEquals(0, facade.setSchedulInfo(admin, Wire.encode(new BridgeObjectIdentifier(id)), Wire.encodeTyped(schedule), false, status));
		// With the guest both in the group and named, this schedule still adds exactly one copy,
		// three in all.
		assertEquals(3, list(guest, inbox, 0).size());

		// An unknown user refuses the schedule, and no instance is left.
		BridgeRepoUserInfo unknown = new BridgeRepoUserInfo();
		unknown.id = 9999;
		unknown.rights = new BridgeObjectRights();
		schedule.inboxdest.userList.add(unknown);
		facade.setSchedulInfo(admin, Wire.encode(new BridgeObjectIdentifier(id)), Wire.encodeTyped(schedule), false, status);
		// The whole schedule fails with ObjectNotFound, even though the other destinations are
		// valid.
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
		// A fresh status is made before the next call, since the failed call left its error in the
		// old one.
		status = new WSTKInvocationStatus();
		byte[] reply = facade.getDocumentInstances(admin, Wire.encode(new BridgeObjectIdentifier(id)), DocumentFacade.ALL_VERSIONS, 0, false, status);
		// Instances stay at three and the guest inbox at three, so nothing from the failed
		// schedule remains.
		assertEquals(3, Wire.decode(reply, BridgeDocumentList.class).collection.size());
		assertEquals(3, list(guest, inbox, 0).size());
	}

	@Test
	void anUnknownDocumentIsNotFound() throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// An unknown id gives an empty info reply with ObjectNotFound.
		assertEquals(0, facade.getDocumentInfo(admin, Wire.encode(new BridgeObjectIdentifier(9999)), false, status).length);
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
		status = new WSTKInvocationStatus();
		// importDocument returns 0 for an unknown id and sets the same error.
		assertEquals(0, facade.importDocument(admin, Wire.encode(new BridgeObjectIdentifier(9999)), new WSTKResponseWrapper(new ByteArrayOutputStream()), status));
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
	}

	@Test
	void aGuestMayNotDeleteADocumentItDoesNotOwn() throws Exception
	{
		int id = export(document(new BridgeFCDocument(), publicFolders, "Sales"), new byte[0], false);
		InternalSessionInfo guest = Wire.session(bridge, cms, "Guest");
		// The guest's delete is refused with RightDenied.
		assertEquals(RepoAccessErrors.RightDenied, manage(guest, id, Action.DELETE, new BridgeFCDocumentSpec()));
		// The document still exists with its original name.
		assertEquals("Sales", info(admin, id, false).name);
	}
}
