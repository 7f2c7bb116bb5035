/*
 * Serves repository folder queries and folder management as byte-array calls by delegating each
 * one to the FolderFacade taken from the RepositoryBridge's repository proxy. Requests that carry
 * an identifier, an identifier list or a folder spec arrive as compressed bytes, which are
 * uncompressed and read as a struct before delegation. Each folder, folder-list or management
 * result is written as a struct into a WSTKDataOutputStream, compressed and returned as bytes. On
 * failure a method passes the caught exception, the caller's WSTKInvocationStatus and a method
 * label to RepoAccessExceptionWrapper.fillStatus, then returns a zero-length array, or 0 for the
 * inbox document count. The FolderFacade is resolved once in the constructor, so the bridge must
 * expose its repository proxy by then.
 */
package com.bo.repo_bridge;

import com.bo.repo_bridge.serialization.BridgeFolder;
import com.bo.repo_bridge.serialization.BridgeFolderList;
import com.bo.repo_bridge.serialization.BridgeFolderManagementResult;
import com.bo.repo_bridge.serialization.BridgeFolderSpec;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_proxy.FolderFacade;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.LongCollection;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.serialization.FolderSpec;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.compression.WSTKCompressedData;
import com.bo.wstk.streams.compression.WSTKUncompressedData;

/**
 * Apart from the cached FolderFacade, the class keeps no per-call state: each method builds its
 * own input stream, output stream and compression wrapper, so calls do not share buffers.
 */
public class BridgeFolderFacade {
	/**
	 * Resolves the delegate eagerly, so a null bridge or a proxy that is not yet available fails
	 * here with an exception rather than later inside a request.
	 */
	public BridgeFolderFacade(RepositoryBridge bridge) {
		_bridge = bridge;
		// Cached once; later changes to the bridge's proxy are not seen by this instance, because
		// every method uses this stored reference.
		_folderFacade = _bridge.getRepositoryProxy().getFolderFacade();
	}

	/**
	 * Takes no encoded input, only the session and the flag, which is forwarded unchanged to the
	 * facade.
	 */
	public byte[] getRootFolderInfo(InternalSessionInfo theSession, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			// The cast requires the proxy to return a BridgeFolder, since only that type is
			// written as a struct; any other type raises ClassCastException, which the Throwable
			// clause reports with FolderInfoError.
			BridgeFolder folder = (BridgeFolder) _folderFacade.getRootFolderInfo(theSession, theIsOwningToken);

			// Serialize first, then compress the finished stream; the returned bytes are the
			// compressed form, matching how request payloads are uncompressed before being read.
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct(folder);

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			// The RepoAccessException clause must stay before the Throwable clause, because Java
			// rejects a catch for a subtype placed after its supertype; this branch passes no
			// RepoAccessErrors code of its own.
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getRootFolderInfo");
		}
		catch (Throwable t) {
			// Throwable also covers ClassCastException from the cast, stream or compression errors
			// and JVM Errors, so nothing thrown in the try block leaves the method; all of them
			// are reported with FolderInfoError.
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getRootFolderInfo");			
		}
		
		// Reached only after a catch clause; a zero-length array is the failure result, so a
		// caller checks status rather than trying to uncompress these bytes.
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Same shape as getRootFolderInfo, but the proxy result must be a BridgeFolderList.
	 */
	public byte[] getFolderList(InternalSessionInfo theSession, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			// The cast and the facade call sit inside the write, so a failure in either leaves
			// nothing returned from the stream and falls through to the empty result.
			ros.writeStruct((BridgeFolderList) _folderFacade.getFolderList(theSession, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getFolderList");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getFolderList");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * theFolderIdentifier must be a compressed struct encoding of a BridgeObjectIdentifier;
	 * malformed bytes fail in the uncompress or read step and are reported as FolderInfoError.
	 */
	public byte[] getChildFolderList(InternalSessionInfo theSession, byte[] theFolderIdentifier, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			// Uncompress before reading, because readStruct parses the raw struct layout, not
			// compressed bytes.
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifier);

			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			// readStruct is given the concrete class so it can build the right type; the cast then
			// only narrows the declared return type.
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier) bis.readStruct(BridgeObjectIdentifier.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getChildFolderList(theSession, objectIdentifier, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getChildFolderList");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getChildFolderList");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Single-folder counterpart of getChildFolderList: same identifier decoding, but the result
	 * must be a BridgeFolder rather than a list.
	 */
	public byte[] getFolderInfo(InternalSessionInfo theSession, byte[] theFolderIdentifier, boolean theIsOwningToken, WSTKInvocationStatus status)throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifier);

			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier) bis.readStruct(BridgeObjectIdentifier.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolder) _folderFacade.getFolderInfo(theSession, objectIdentifier, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;

		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getFolderInfo");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getFolderInfo");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Batch form: the payload decodes to a LongCollection of identifiers instead of one
	 * BridgeObjectIdentifier, and the facade's answer for the whole batch is returned as one
	 * BridgeFolderList.
	 */
	public byte[] getFoldersInfo(InternalSessionInfo theSession, byte[] theFolderIdentifierList, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifierList);
	
			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			// A payload that encodes a single BridgeObjectIdentifier is not accepted here;
			// readStruct reads the bytes with the LongCollection layout.
			LongCollection longCol = (LongCollection) bis.readStruct(LongCollection.class);
	
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getFoldersInfo(theSession, longCol, theIsOwningToken));
	
			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
	
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getFoldersInfo");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getFoldersInfo");			
		}

		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Favorite-folder root lookup; encoding and failure handling match getRootFolderInfo.
	 */
	public byte[] getRootFavoriteFolderInfo(InternalSessionInfo theSession, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolder) _folderFacade.getRootFavoriteFolderInfo(theSession, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getRootFavoriteFolderInfo");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getRootFavoriteFolderInfo");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Favorite-folder listing; the result must be a BridgeFolderList or the cast fails into the
	 * Throwable clause.
	 */
	public byte[] getFavoriteFolderList(InternalSessionInfo theSession, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getFavoriteFolderList(theSession, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getFavoriteFolderList");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getFavoriteFolderList");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Child favorite folders of one identified folder, decoded from a compressed
	 * BridgeObjectIdentifier as in getChildFolderList.
	 */
	public byte[] getChildFavoriteFolderList(InternalSessionInfo theSession, byte[] theFolderIdentifier, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifier);

			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier) bis.readStruct(BridgeObjectIdentifier.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getChildFavoriteFolderList(theSession, objectIdentifier, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;

		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getChildFavoriteFolderList");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getChildFavoriteFolderList");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Single favorite folder by compressed BridgeObjectIdentifier; returns a compressed
	 * BridgeFolder.
	 */
	public byte[] getFavoriteFolderInfo(InternalSessionInfo theSession, byte[] theFolderIdentifier, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifier);

			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier) bis.readStruct(BridgeObjectIdentifier.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolder) _folderFacade.getFavoriteFolderInfo(theSession, objectIdentifier, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;

		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getFavoriteFolderInfo");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getFavoriteFolderInfo");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Batch favorite-folder lookup from a compressed LongCollection, with the same decoding as
	 * getFoldersInfo.
	 */
	public byte[] getFavoriteFoldersInfo(InternalSessionInfo theSession, byte[] theFolderIdentifierList, boolean theIsOwningToken, WSTKInvocationStatus status)throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifierList);

			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			LongCollection longCol = (LongCollection) bis.readStruct(LongCollection.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getFavoriteFoldersInfo(theSession, longCol, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;

		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getFavoriteFoldersInfo");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getFavoriteFoldersInfo");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Inbox root lookup; encoding and failure handling match getRootFolderInfo.
	 */
	public byte[] getRootInboxFolder(InternalSessionInfo theSession, boolean theIsOwningToken, WSTKInvocationStatus status)throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolder) _folderFacade.getRootInboxFolder(theSession, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;

		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getRootInboxFolder");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getRootInboxFolder");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Returns a plain int instead of bytes: the count passes through unencoded, and an int folder
	 * id is used in place of a serialized identifier.
	 */
	public int getInboxDocumentCount(InternalSessionInfo theSession, int theInboxFolderId,WSTKInvocationStatus status)	throws Exception {
		try
		{
			// No cast or stream here, so only the facade call itself can raise the exceptions
			// handled below.
			return _folderFacade.getInboxDocumentCount(theSession, theInboxFolderId);
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getRootInboxFolder");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getRootInboxFolder");			
		}
		
		// Failure and a real count of zero both return 0, so for example a failed call and an
		// empty inbox look the same; only status tells them apart.
		return 0;
	}

	/**
	 * Inbox folder listing; the result must be a BridgeFolderList.
	 */
	public byte[] getInboxFolderList(InternalSessionInfo theSession, boolean theIsOwningToken, WSTKInvocationStatus status)	throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getInboxFolderList(theSession, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getInboxFolderList");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getInboxFolderList");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Child inbox folders of one folder given as a compressed BridgeObjectIdentifier.
	 */
	public byte[] getChildInboxFolderList(InternalSessionInfo theSession,byte[] theFolderIdentifier, boolean theIsOwningToken, WSTKInvocationStatus status)	throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifier);

			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier) bis.readStruct(BridgeObjectIdentifier.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getChildInboxFolderList(theSession, objectIdentifier, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getChildInboxFolderList");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getChildInboxFolderList");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Single inbox folder by compressed BridgeObjectIdentifier; returns a compressed BridgeFolder.
	 */
	public byte[] getInboxFolderInfo(InternalSessionInfo theSession, byte[] theFolderIdentifier, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifier);
			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier) bis.readStruct(BridgeObjectIdentifier.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolder) _folderFacade.getInboxFolderInfo(theSession, objectIdentifier, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;

		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getInboxFolderInfo");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getInboxFolderInfo");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Batch inbox-folder lookup from a compressed LongCollection, returned as one
	 * BridgeFolderList.
	 */
	public byte[] getInboxFoldersInfo(InternalSessionInfo theSession, byte[] theFolderIdentifierList, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifierList);
			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			LongCollection longCol = (LongCollection) bis.readStruct(LongCollection.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getInboxFoldersInfo(theSession, longCol, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;

		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getInboxFoldersInfo"); 
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getInboxFoldersInfo");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Universe root lookup; it takes no encoded input and returns a compressed BridgeFolder.
	 */
	public byte[] getRootUniverseFolder(InternalSessionInfo theSession, boolean theIsOwningToken, WSTKInvocationStatus status)	throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolder) _folderFacade.getRootUniverseFolder(theSession, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getRootUniverseFolder");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getRootUniverseFolder");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Root lookup for the data-connection folder tree, with the same encoding and error path as
	 * the other root lookups.
	 */
	public byte[] getRootDataConnectionFolder(InternalSessionInfo theSession, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolder) _folderFacade.getRootDataConnectionFolder(theSession, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getRootDataConnectionFolder");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getRootDataConnectionFolder");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Universe folder listing; the result must be a BridgeFolderList.
	 */
	public byte[] getUniverseFolderList(InternalSessionInfo theSession, boolean theIsOwningToken, WSTKInvocationStatus status)	throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getUniverseFolderList(theSession, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getUniverseFolderList");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getUniverseFolderList");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Child universe folders of one folder given as a compressed BridgeObjectIdentifier.
	 */
	public byte[] getChildUniverseFolderList(InternalSessionInfo theSession,byte[] theFolderIdentifier, boolean theIsOwningToken, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifier);

			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier) bis.readStruct(BridgeObjectIdentifier.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getChildUniverseFolderList(theSession, objectIdentifier, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getChildUniverseFolderList");
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getChildUniverseFolderList");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Single universe folder by compressed BridgeObjectIdentifier; returns a compressed
	 * BridgeFolder.
	 */
	public byte[] getUniverseFolderInfo(InternalSessionInfo theSession, byte[] theFolderIdentifier, boolean theIsOwningToken,WSTKInvocationStatus status)	throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifier);

			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier) bis.readStruct(BridgeObjectIdentifier.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolder) _folderFacade.getUniverseFolderInfo(theSession, objectIdentifier, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getUniverseFolderInfo");			
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getUniverseFolderInfo");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Batch universe-folder lookup from a compressed LongCollection, with the same decoding as
	 * getFoldersInfo.
	 */
	public byte[] getUniverseFolderInfos(InternalSessionInfo theSession,byte[] theFolderIdentifierList, boolean theIsOwningToken,WSTKInvocationStatus status)	throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderIdentifierList);
			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			LongCollection longCol = (LongCollection) bis.readStruct(LongCollection.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			ros.writeStruct((BridgeFolderList) _folderFacade.getUniverseFolderInfos(theSession, longCol, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getUniverseFolderInfos");			
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getUniverseFolderInfos");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * The only write-style call here: the payload is a compressed folder spec, and the result is a
	 * BridgeFolderManagementResult rather than folder data.
	 */
	public byte[] manageFolder(InternalSessionInfo theSession, byte[] theFolderSpec, WSTKInvocationStatus status) throws Exception {
		try {
			WSTKUncompressedData inputUncompressed = new WSTKUncompressedData(theFolderSpec);
			WSTKDataInputStream bis = new WSTKDataInputStream(inputUncompressed.getData());
			// The struct is built as BridgeFolderSpec and held as FolderSpec, so the facade
			// receives the proxy-level type while the bytes are read in the bridge layout.
			FolderSpec folderSpec = (FolderSpec) bis.readStruct(BridgeFolderSpec.class);

			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			// The result must be a BridgeFolderManagementResult for writeStruct; another type
			// raises ClassCastException and is reported through the Throwable clause.
			ros.writeStruct((BridgeFolderManagementResult) _folderFacade.manageFolder(theSession, folderSpec));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::manageFolder");			
		}
		catch (Throwable t) {
			// Unlike the lookups, unexpected failures here carry FolderManagementError instead of
			// FolderInfoError.
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderManagementError, "BridgeFolderFacade::manageFolder");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Path lookup with plain int and String arguments passed straight to the facade, so only the
	 * result is encoded; there is no owning-token flag here.
	 */
	public byte[] getFolderFromPath(InternalSessionInfo theSession, int theRuntimeRepoId, int theFolderId,String thePath, boolean bGetCEwithNoPathAsRoot,WSTKInvocationStatus status)	throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			// bGetCEwithNoPathAsRoot is forwarded unchanged; how the path is resolved is decided
			// by the facade, not here.
			ros.writeStruct((BridgeFolder) _folderFacade.getFolderFromPath(theSession, theRuntimeRepoId, theFolderId, thePath, bGetCEwithNoPathAsRoot));
			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getFolderFromPath");			
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getFolderFromPath");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}

	/**
	 * Lookup by cuid string and runtime id, unencoded on input; the folder comes back as a
	 * compressed BridgeFolder.
	 */
	public byte[] getFolderFromCuid(InternalSessionInfo theSession,String theCuid, int theRuntimeId, boolean theIsOwningToken,WSTKInvocationStatus status) throws Exception {
		try {
			WSTKDataOutputStream ros = new WSTKDataOutputStream();
			// Same cast rule as the other single-folder methods: a non-BridgeFolder result falls
			// into the Throwable clause.
			ros.writeStruct((BridgeFolder) _folderFacade.getFolderFromCuid(theSession, theCuid, theRuntimeId, theIsOwningToken));

			WSTKCompressedData compressed = new WSTKCompressedData(ros);
			byte[] array = compressed.getData();
			return array;
		}
		catch (RepoAccessException e) {
			RepoAccessExceptionWrapper.fillStatus(status, e, "BridgeFolderFacade::getFolderCuid");			
		}
		catch (Throwable t) {
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.FolderInfoError, "BridgeFolderFacade::getFolderCuid");			
		}
		
		byte[] emptyResult = new byte[0];
		return emptyResult;
	}



	/**
	 * Field initializers run before the constructor body, so these null defaults never overwrite
	 * the values the constructor assigns.
	 */
	private RepositoryBridge _bridge = null;
	/**
	 * Delegate for every method in the class; it is assigned only in the constructor.
	 */
	private FolderFacade _folderFacade = null;
}
