/*
 * Runs one session through each kind of endpoint in turn. It opens a session, reads the root
 * folder, creates a folder, uploads a small document into it, lists the folder, downloads the
 * document, reads the corporate root category, creates a category, lists universes, looks up a
 * path and closes the session. Each request is a struct written and compressed by encode or
 * encodeTyped, and each reply is decompressed and read by decode. Only a failed openSession stops
 * the run; after other failures, later steps go on with values from the empty structs that decode
 * returns.
 */
package com.bo.repo_bridge_test;

import com.bo.repo_bridge.BridgeCategoryFacade;
import com.bo.repo_bridge.BridgeDocumentFacade;
import com.bo.repo_bridge.BridgeFolderFacade;
import com.bo.repo_bridge.BridgeSessionFacade;
import com.bo.repo_bridge.BridgeUniverseFacade;
import com.bo.repo_bridge.RepositoryBridge;
import com.bo.repo_bridge.serialization.BridgeCategory;
import com.bo.repo_bridge.serialization.BridgeCategoryManagementResult;
import com.bo.repo_bridge.serialization.BridgeCategorySpec;
import com.bo.repo_bridge.serialization.BridgeDocumentList;
import com.bo.repo_bridge.serialization.BridgeFCDocument;
import com.bo.repo_bridge.serialization.BridgeFolder;
import com.bo.repo_bridge.serialization.BridgeFolderManagementResult;
import com.bo.repo_bridge.serialization.BridgeFolderSpec;
import com.bo.repo_bridge.serialization.BridgeLightUniverseList;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeObjectRights;
import com.bo.repo_bridge.serialization.BridgeSessionInfo;
import com.bo.repo_bridge.serialization.BridgeSessionSpec;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.FolderSpec;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.chunking.WSTKRequestWrapper;
import com.bo.wstk.chunking.WSTKResponseWrapper;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKSerializable;
import com.bo.wstk.streams.WSTKTypedSerializable;
import com.bo.wstk.streams.compression.WSTKCompressedData;
import com.bo.wstk.streams.compression.WSTKUncompressedData;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Does a WSTK server's part, and no more: makes the bridge and its endpoints, encodes each request
 * as compressed struct bytes, calls the endpoint, and decodes and prints its reply or the error in
 * its invocation status. It runs on the CMS stand-in, on a CMS named "localhost".
 */
public class BridgeHostExample
{
	public static void main(String[] args) throws Exception
	{
		// All five facades are built on this one bridge, and so on its single repository proxy,
		// whose session registry is read below.
		RepositoryBridge bridge = new RepositoryBridge();
		BridgeSessionFacade sessions = new BridgeSessionFacade(bridge);
		BridgeFolderFacade folders = new BridgeFolderFacade(bridge);
		BridgeDocumentFacade documents = new BridgeDocumentFacade(bridge);
		BridgeCategoryFacade categories = new BridgeCategoryFacade(bridge);
		BridgeUniverseFacade universes = new BridgeUniverseFacade(bridge);

		BridgeSessionSpec spec = new BridgeSessionSpec();
		spec.userName("Administrator");
		spec.userPass("");
		spec.domain("localhost");
		spec.authMode("secEnterprise");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// The session info fields go into the message before report checks the status, so after a
		// failure they come from the empty struct that decode returns.
		BridgeSessionInfo sessionInfo = decode(sessions.openSession(encode(spec), status), BridgeSessionInfo.class);
		if (!report("openSession", status, "user " + sessionInfo._userName + " (id " + sessionInfo._userId + "), logon token " + sessionInfo.logonToken()))
			return;
		// Later calls take the registered internal session looked up by logon token, not the token
		// itself; only closeSession takes the token.
		InternalSessionInfo session = bridge.getRepositoryProxy().getSessionRegistry(sessionInfo.logonToken());

		// A fresh status for each call keeps report from seeing an error left by an earlier step.
		status = new WSTKInvocationStatus();
		BridgeFolder root = decode(folders.getRootFolderInfo(session, true, status), BridgeFolder.class);
		report("getRootFolderInfo", status, root.folderPath + " (id " + root.folderId + ")");

		BridgeFolderSpec folderSpec = new BridgeFolderSpec();
		folderSpec.action = Action.CREATE;
		folderSpec.type = FolderSpec.PUBLIC_FOLDER;
		folderSpec.parentId = root.folderId;
		folderSpec.name = "Reports";
		status = new WSTKInvocationStatus();
		BridgeFolderManagementResult folder = decode(folders.manageFolder(session, encode(folderSpec), status), BridgeFolderManagementResult.class);
		report("manageFolder", status, "created folder " + folder.folderId + ", status " + folder.status);

		BridgeFCDocument document = new BridgeFCDocument();
		document.name = "Quarterly sales";
		document.parentId = folder.folderId;
		document.docRights = new BridgeObjectRights();
		// Four 7-byte lines make a 28-byte upload, and that length is the size passed to
		// exportDocument.
		byte[] content = "Q1 120\nQ2 135\nQ3 128\nQ4 150\n".getBytes(StandardCharsets.UTF_8);
		status = new WSTKInvocationStatus();
		// The document is written as a typed struct, so its type number goes with it and the
		// reader can pick the class, as BridgeDocumentFactory does; the content streams through a
		// request wrapper over the bytes.
		int documentId = documents.exportDocument(session, encodeTyped(document), false, content.length,
				new WSTKRequestWrapper(new ByteArrayInputStream(content)), status);
		report("exportDocument", status, "uploaded " + content.length + " bytes as document " + documentId);

		status = new WSTKInvocationStatus();
		BridgeDocumentList list = decode(documents.getDocumentList(session, encode(new BridgeObjectIdentifier(folder.folderId)), 100, true, status), BridgeDocumentList.class);
		StringBuilder names = new StringBuilder();
		for (Object listed : list.collection)
			names.append(" ").append(((Document) listed).path);
		report("getDocumentList", status, list.collection.size() + " document(s):" + names);

		ByteArrayOutputStream response = new ByteArrayOutputStream();
		status = new WSTKInvocationStatus();
		// Starts empty so the report line still works, showing 0 bytes, when importDocument does
		// not return 1.
		byte[] back = new byte[0];
		if (documents.importDocument(session, encode(new BridgeObjectIdentifier(documentId)), new WSTKResponseWrapper(response), status) == 1)
		{
			// The response holds the content length as a big-endian int, then that many content
			// bytes; readFully throws EOFException if fewer arrive.
			DataInputStream downloaded = new DataInputStream(new ByteArrayInputStream(response.toByteArray()));
			back = new byte[downloaded.readInt()];
			downloaded.readFully(back);
		}
		report("importDocument", status, back.length + " bytes back: " + new String(back, StandardCharsets.UTF_8).replace("\n", " "));

		status = new WSTKInvocationStatus();
		BridgeCategory corporate = decode(categories.getRootCategoryInfo(session, false, status), BridgeCategory.class);
		report("getRootCategoryInfo", status, corporate.path + " (id " + corporate.categId + ")");

		BridgeCategorySpec categorySpec = new BridgeCategorySpec();
		categorySpec.action = Action.CREATE;
		// 1 is the value that CategoryFacade names CORPORATE.
		categorySpec.type = 1;
		categorySpec.parentId = corporate.categId;
		categorySpec.name = "Sales";
		status = new WSTKInvocationStatus();
		BridgeCategoryManagementResult category = decode(categories.manageCategory(session, encode(categorySpec), status), BridgeCategoryManagementResult.class);
		report("manageCategory", status, "created category " + category.categId + ", status " + category.status);

		status = new WSTKInvocationStatus();
		BridgeLightUniverseList universeList = decode(universes.getAllLightUniverseList(session, false, status), BridgeLightUniverseList.class);
		report("getAllLightUniverseList", status, universeList.collection.size() + " universe(s)");

		status = new WSTKInvocationStatus();
		// Only the status is used; when no folder matches the path, report prints the error in
		// place of found.
		folders.getFolderFromPath(session, 0, root.folderId, "No/Such/Folder", false, status);
		report("getFolderFromPath", status, "found");

		status = new WSTKInvocationStatus();
		// closeSession runs while report's arguments are evaluated, before report reads the
		// status, so the status already holds its outcome.
		report("closeSession", status, "closed: " + sessions.closeSession(sessionInfo.logonToken(), status));
	}

	/**
	 * Prints a step's result, or the error its status holds; true when the step went well.
	 */
	static boolean report(String step, WSTKInvocationStatus status, String result)
	{
		// Any non-zero error code marks the step as failed.
		if (status.getErrorCode() != 0)
			System.out.println(step + ": error " + status.getErrorCode() + " in " + status.getWhere() + ": " + status.getMessage());
		else
			System.out.println(step + ": " + result);
		return status.getErrorCode() == 0;
	}

	static byte[] encode(WSTKSerializable struct)
	{
		WSTKDataOutputStream output = new WSTKDataOutputStream();
		output.writeStruct(struct);
		// The struct is serialized first and then compressed; decode undoes these two steps in
		// reverse order.
		return new WSTKCompressedData(output).getData();
	}

	static byte[] encodeTyped(WSTKTypedSerializable struct)
	{
		WSTKDataOutputStream output = new WSTKDataOutputStream();
		// Same as encode, except that writeTypedStruct also records the struct's type for a
		// typed-struct factory on the reading side.
		output.writeTypedStruct(struct);
		return new WSTKCompressedData(output).getData();
	}

	/**
	 * The reply's struct, or an empty one when the call failed and the reply is empty.
	 */
	static <T> T decode(byte[] reply, Class<T> structClass) throws Exception
	{
		// The struct class needs a no-argument constructor, or getDeclaredConstructor throws
		// NoSuchMethodException.
		if (reply.length == 0)
			return structClass.getDeclaredConstructor().newInstance();
		// Decompresses first, then reads a struct of the requested class; the cast throws
		// ClassCastException if the reader returns another class.
		return structClass.cast(new WSTKDataInputStream(new WSTKUncompressedData(reply).getData()).readStruct(structClass));
	}
}
