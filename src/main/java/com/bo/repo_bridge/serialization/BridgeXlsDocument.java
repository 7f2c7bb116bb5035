/*
 * Moves an Xls document across the wire as a short struct: ids, parent ids, name, path, an
 * instance flag and rights, then object type, cuid, owner, description and two dates. All three
 * methods share that order. Reading also copies the object type into the rights just read, so the
 * rights carry the document's type.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.repo_proxy.serialization.XlsDocument;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

/**
 * Wire form of an Xls document, laid out like BridgePdfDocument.
 */
public class BridgeXlsDocument extends XlsDocument implements BridgeDocument {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		size += outStream.size_int();
		size += outStream.size_int();
		size += outStream.size_ints(parentIds);
		size += outStream.size_utf8string(name);
		size += outStream.size_utf8string(path);
		size += outStream.size_bool();

		// docRights must be a BridgeObjectRights here and in writeObject, or the cast throws
		// ClassCastException.
		size += outStream.size_struct((BridgeObjectRights)docRights); 

		size += outStream.size_int();
		size += outStream.size_utf8string(cuid);
		size += outStream.size_utf8string(owner);
		size += outStream.size_int();
		size += outStream.size_utf8string(description);
		size += outStream.size_int();
		size += outStream.size_int();

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		docId = in.readInt();
		parentId = in.readInt();
		parentIds = in.readInts();
		name = in.readUTF8String();
		path = in.readUTF8String();
		isInstance = in.readBool();

		docRights = (ObjectRights) 
			in.readStruct(BridgeObjectRights.class);

		repoObjectType = in.readInt();
		// This line must come after both reads above it: the rights object exists only after
		// readStruct, and the type only after readInt. The type is written once, as the document's
		// own field, and copied into the rights on each read.
		docRights.setRepoObjectType(repoObjectType);

		cuid  = in.readUTF8String();
		owner = in.readUTF8String();
		ownerId = in.readInt();
		description = in.readUTF8String();
		lastUpdateDate = in.readInt();
		creationDate = in.readInt();

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeInt(docId);
		out.writeInt(parentId);
		out.writeInts(parentIds);
		out.writeUTF8String(name);
		out.writeUTF8String(path);
		out.writeBool(isInstance);

		out.writeStruct((BridgeObjectRights)docRights);

		out.writeInt(repoObjectType);
		out.writeUTF8String(cuid);
		out.writeUTF8String(owner);
		out.writeInt(ownerId);
		out.writeUTF8String(description);
		out.writeInt(lastUpdateDate);
		out.writeInt(creationDate);

	}

}
