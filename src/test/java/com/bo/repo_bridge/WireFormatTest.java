/*
 * Checks the wire rules through the Wire helpers. A category struct and a typed document list are
 * each encoded and decoded, and their fields and element classes are compared. Bytes that aren't
 * compressed data are fed both to the decoder and to the session endpoint. Encryption is checked
 * on a round trip and on text it never produced. Only the third test builds a bridge.
 */
package com.bo.repo_bridge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bo.repo_bridge.serialization.BridgeCategory;
import com.bo.repo_bridge.serialization.BridgeDocumentList;
import com.bo.repo_bridge.serialization.BridgeFCDocument;
import com.bo.repo_bridge.serialization.BridgeObjectRights;
import com.bo.repo_bridge.serialization.BridgePdfDocument;
import com.bo.repo_bridge.serialization.BridgeWIDocument;
import com.bo.repo_proxy.Encryption;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.streams.compression.WSTKUncompressedData;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The wire rules every endpoint rests on.
 */
class WireFormatTest
{
	@Test
	void structComesBackWithItsFieldsAndNullsEmpty() throws Exception
	{
		BridgeCategory category = new BridgeCategory();
		category.categId = 42;
		// The name holds a non-ASCII dash, so the round trip also checks that strings keep
		// characters beyond ASCII.
		category.name = "Sales – Europe";
		category.parentIds = new int[] { 1, 7 };
		category.hasChildItems = true;
		category.categRights = new BridgeObjectRights();
		category.categRights.items.put(ObjectRights.VIEW, ObjectRights.GRANTED);
		category.repoObjectType = 2;

		BridgeCategory read = Wire.decode(Wire.encode(category), BridgeCategory.class);

		assertEquals(42, read.categId);
		assertEquals("Sales – Europe", read.name);
		assertArrayEquals(new int[] { 1, 7 }, read.parentIds);
		assertTrue(read.hasChildItems);
		assertEquals(ObjectRights.GRANTED, read.categRights.items.get(ObjectRights.VIEW));
		// The category's repoObjectType of 2 is checked as it arrives inside the decoded rights
		// struct, as _repoObjectType, rather than on the category.
		assertEquals(2, read.categRights._repoObjectType);
		// path and docIds were never set on the sent struct; they must read back as an empty
		// string and an empty array, not as null.
		assertEquals("", read.path);
		assertArrayEquals(new int[0], read.docIds);
	}

	@Test
	void typedListComesBackWithEachElementsClass() throws Exception
	{
		BridgeDocumentList list = new BridgeDocumentList();
		BridgeFCDocument fc = new BridgeFCDocument();
		BridgeWIDocument wi = new BridgeWIDocument();
		BridgePdfDocument pdf = new BridgePdfDocument();
		fc.name = "fc";
		wi.name = "wi";
		pdf.name = "pdf";
		// The three document kinds go in a fixed order, which the class comparison below checks
		// element by element.
		for (com.bo.repo_proxy.serialization.Document document : List.of(fc, wi, pdf))
		{
			document.docRights = new BridgeObjectRights();
			list.collection.add(document);
		}

		List read = Wire.decode(Wire.encode(list), BridgeDocumentList.class).collection;

		// Decoding must rebuild each element as its own subclass, in the order sent, not just the
		// right number of elements.
		assertEquals(List.of(BridgeFCDocument.class, BridgeWIDocument.class, BridgePdfDocument.class),
				read.stream().map(Object::getClass).toList());
		// The cast only succeeds because element 2 came back as a BridgePdfDocument, and its name
		// shows that the subclass's fields survived.
		assertEquals("pdf", ((BridgePdfDocument) read.get(2)).name);
	}

	@Test
	void bytesThatAreNotCompressedDataFail() throws Exception
	{
		byte[] garbage = "not deflated data".getBytes();
		// The decoder itself rejects bytes that aren't deflate output; the endpoint call below
		// shows how the facade turns that failure into a reply.
		assertThrows(Exception.class, () -> new WSTKUncompressedData(garbage));

		WSTKInvocationStatus status = new WSTKInvocationStatus();
		byte[] reply = new BridgeSessionFacade(new RepositoryBridge()).openSession(garbage, status);
		// The facade doesn't throw: it returns an empty reply and reports OpenSessionError in the
		// status, with where naming the facade method.
		assertEquals(0, reply.length);
		assertEquals(RepoAccessErrors.OpenSessionError, status.getErrorCode());
		assertEquals("BridgeSessionFacade::openSession", status.getWhere());
	}

	@Test
	void encryptionRoundTripsAndRefusesForeignText()
	{
		String sealed = Encryption.encryptString("s3cret");
		assertNotEquals("s3cret", sealed);
		assertEquals("s3cret", Encryption.decryptString(sealed));
		assertEquals("", Encryption.decryptString(Encryption.encryptString("")));
		// Text that encryptString never produced is refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> Encryption.decryptString("s3cret"));
		// Swapping the last four characters of a sealed string for "AAAA" is also refused, so
		// altered text is never decrypted to something else.
		assertThrows(IllegalArgumentException.class, () -> Encryption.decryptString(sealed.substring(0, sealed.length() - 4) + "AAAA"));
	}
}
