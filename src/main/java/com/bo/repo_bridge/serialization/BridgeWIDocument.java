/*
 * Moves a WI document across the wire as one flat struct: ids, path and text properties, dates,
 * flags, the data provider and prompt lists, rights, then cache and schedule fields. objectSize,
 * readObject and writeObject list the same fields in the same order, and that shared order is the
 * format. A field moved or added in one method must change the same way in the other two, or every
 * later field is misread. The lists and the rights travel as nested Bridge structs, so the
 * inherited fields must hold those Bridge classes.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.WIDocument;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

/**
 * Wire form of a WI document, laid out like BridgeFCDocument.
 */
public class BridgeWIDocument extends WIDocument implements BridgeDocument {

	/**
	 * The local size shadows the document's size field, so in this method size is the running byte
	 * count, and the field is counted only by the size_int call at its place in the order.
	 */
	public int objectSize(WSTKDataTypedStream stream) {
		int size = 0;

		size += stream.size_int();
		size += stream.size_utf8string(cuid);
		size += stream.size_int();
		size += stream.size_ints(parentIds);
		size += stream.size_ints(corpCategIds);
		size += stream.size_ints(favCategIds);
		size += stream.size_int();
		size += stream.size_utf8string(path);
		size += stream.size_utf8string(name);
		size += stream.size_utf8string(ownerName);
		size += stream.size_int();
		size += stream.size_utf8string(comments);
		size += stream.size_utf8string(subject);
		size += stream.size_utf8string(description);
		size += stream.size_utf8string(keywords);
		size += stream.size_int();
		size += stream.size_int();
		size += stream.size_int();
		size += stream.size_int();
		size += stream.size_bool();
		size += stream.size_bool();
		size += stream.size_bool();
		size += stream.size_bool();
		// toArray copies the list into a BridgeDataProvider array; an element of any other class
		// throws ArrayStoreException. So dpInfos must hold only BridgeDataProvider objects, and
		// prompts only BridgePrompt objects.
		size += stream.size_structs((BridgeDataProvider[]) dpInfos.toArray(new BridgeDataProvider[0]));
		size += stream.size_int();
		size += stream.size_structs((BridgePrompt[]) prompts.toArray(new BridgePrompt[0]));
		// docRights must be a BridgeObjectRights, or the cast throws ClassCastException.
		size += stream.size_struct((BridgeObjectRights) docRights);
		size += stream.size_int();
		size += stream.size_bool();
		size += stream.size_bool();
		size += stream.size_bool();
		size += stream.size_bool();
		size += stream.size_int();
		size += stream.size_int();
		size += stream.size_int();
		size += stream.size_utf8string(legacyCuid);
		size += stream.size_ints(unvIds);

		return size;
	}

	public void readObject(WSTKInputStream stream) {
		WSTKDataInputStream dataStream = (WSTKDataInputStream) stream;
		docId = dataStream.readInt();
		cuid = dataStream.readUTF8String();
		parentId = dataStream.readInt();
		parentIds = dataStream.readInts();
		corpCategIds = dataStream.readInts();
		favCategIds = dataStream.readInts();
		// Here size is the document's field, since readObject declares no local of that name.
		size = dataStream.readInt();
		path = dataStream.readUTF8String();
		name = dataStream.readUTF8String();
		ownerName = dataStream.readUTF8String();
		ownerId = dataStream.readInt();
		comments = dataStream.readUTF8String();
		subject = dataStream.readUTF8String();
		description = dataStream.readUTF8String();
		keywords = dataStream.readUTF8String();
		lastAccessDate = dataStream.readInt();
		lastUpdateDate = dataStream.readInt();
		creationDate = dataStream.readInt();
		lastPrintDate = dataStream.readInt();
		isInstance = dataStream.readBool();
		isSchedulable = dataStream.readBool();
		refreshOnOpen = dataStream.readBool();
		hasVbaInside = dataStream.readBool();
		// Elements come back as BridgeDataProvider objects, the class that writeObject later casts
		// them to.
		dpInfos = dataStream.readStructs(BridgeDataProvider.class);
		revision = dataStream.readInt();
		prompts = dataStream.readStructs(BridgePrompt.class);
		// readStruct builds a BridgeObjectRights, which is stored under the inherited ObjectRights
		// type.
		docRights = (ObjectRights) dataStream.readStruct(BridgeObjectRights.class);
		repoObjectType = dataStream.readInt();
		isPreCacheHtml = dataStream.readBool();
		isPreCacheXls = dataStream.readBool();
		isPreCachePdf = dataStream.readBool();
		isPromptUserViewing = dataStream.readBool();
		scheduleStatus = dataStream.readInt();
		childCount = dataStream.readInt();
		legacyId = dataStream.readInt();
		legacyCuid = dataStream.readUTF8String();
		unvIds = dataStream.readInts();
	}

	public void writeObject(WSTKOutputStream stream) {
		WSTKDataOutputStream dataStream = (WSTKDataOutputStream) stream;
		dataStream.writeInt(docId);
		dataStream.writeUTF8String(cuid);
		dataStream.writeInt(parentId);
		dataStream.writeInts(parentIds);
		dataStream.writeInts(corpCategIds);
		dataStream.writeInts(favCategIds);
		dataStream.writeInt(size);
		dataStream.writeUTF8String(path);
		dataStream.writeUTF8String(name);
		dataStream.writeUTF8String(ownerName);
		dataStream.writeInt(ownerId);
		dataStream.writeUTF8String(comments);
		dataStream.writeUTF8String(subject);
		dataStream.writeUTF8String(description);
		dataStream.writeUTF8String(keywords);
		dataStream.writeInt(lastAccessDate);
		dataStream.writeInt(lastUpdateDate);
		dataStream.writeInt(creationDate);
		dataStream.writeInt(lastPrintDate);
		dataStream.writeBool(isInstance);
		dataStream.writeBool(isSchedulable);
		dataStream.writeBool(refreshOnOpen);
		dataStream.writeBool(hasVbaInside);
		// The lists are written through arrays in list order, so a reader gets the elements back
		// in the same order.
		dataStream.writeStructs((BridgeDataProvider[]) dpInfos.toArray(new BridgeDataProvider[0]));
		dataStream.writeInt(revision);
		dataStream.writeStructs((BridgePrompt[]) prompts.toArray(new BridgePrompt[0]));
		dataStream.writeStruct((BridgeObjectRights) docRights);
		dataStream.writeInt(repoObjectType);
		dataStream.writeBool(isPreCacheHtml);
		dataStream.writeBool(isPreCacheXls);
		dataStream.writeBool(isPreCachePdf);
		dataStream.writeBool(isPromptUserViewing);
		dataStream.writeInt(scheduleStatus);
		dataStream.writeInt(childCount);
		dataStream.writeInt(legacyId);
		dataStream.writeUTF8String(legacyCuid);
		dataStream.writeInts(unvIds);
	}
}
