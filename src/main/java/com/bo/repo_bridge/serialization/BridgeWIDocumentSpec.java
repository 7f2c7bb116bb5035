/*
 * Moves a WI document spec across the wire as one flat struct: two action codes, ids, names, text
 * properties, dates, flags, _ext, the data provider and prompt lists, category ids, cache flags
 * and universe ids. objectSize, readObject and writeObject walk these fields in one shared order,
 * which is the format, so a change to one method must be made at the same place in the other two.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.WIDocumentSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

/**
 * Wire form of a WI document spec, laid out like BridgeFCDocumentSpec.
 */
public class BridgeWIDocumentSpec extends WIDocumentSpec implements BridgeDocumentSpec {

	public int objectSize(WSTKDataTypedStream stream) {
		int size = 0;

		// The first int counted is the action held in _action, which is read and written through
		// its action accessor, not as a plain field.
		size += stream.size_int();
		size += stream.size_int();
		size += stream.size_int();
		size += stream.size_int();
		// name and newName are both sent on every spec, whatever the action.
		size += stream.size_utf8string(name);
		size += stream.size_utf8string(newName);
		size += stream.size_utf8string(comments);
		size += stream.size_utf8string(subject);
		size += stream.size_utf8string(description);
		size += stream.size_utf8string(keywords);
		size += stream.size_int();
		size += stream.size_int();
		size += stream.size_int();
		size += stream.size_bool();
		size += stream.size_bool();
		size += stream.size_int();
		size += stream.size_utf8string(_ext);
		// dps must hold only BridgeDataProvider objects and prompts only BridgePrompt objects, or
		// toArray throws ArrayStoreException; the same holds in writeObject.
		size += stream.size_structs((BridgeDataProvider[]) dps.toArray(new BridgeDataProvider[0]));
		size += stream.size_structs((BridgePrompt[]) prompts.toArray(new BridgePrompt[0]));
		size += stream.size_ints(corpCategIds);
		size += stream.size_ints(favCategIds);
		size += stream.size_bool();
		size += stream.size_bool();
		size += stream.size_bool();
		size += stream.size_bool();
		size += stream.size_ints(unvIds);

		return size;
	}

	public void readObject(WSTKInputStream stream) {
		WSTKDataInputStream dataStream = (WSTKDataInputStream) stream;
		// The action code is passed into _action instead of being assigned, so _action must
		// already exist when a spec is read, or this call throws NullPointerException.
		_action.action(dataStream.readInt());
		updateAction = dataStream.readInt();
		docId = dataStream.readInt();
		parentId = dataStream.readInt();
		name = dataStream.readUTF8String();
		newName = dataStream.readUTF8String();
		comments = dataStream.readUTF8String();
		subject = dataStream.readUTF8String();
		description = dataStream.readUTF8String();
		keywords = dataStream.readUTF8String();
		lastAccessDate = dataStream.readInt();
		lastUpdateDate = dataStream.readInt();
		lastPrintDate = dataStream.readInt();
		refreshOnOpen = dataStream.readBool();
		hasVbaInside = dataStream.readBool();
		revision = dataStream.readInt();
		// _ext sits between revision and the lists; unlike the WI document, the spec carries no
		// cuid, owner or rights.
		_ext = dataStream.readUTF8String();
		dps = dataStream.readStructs(BridgeDataProvider.class);
		prompts = dataStream.readStructs(BridgePrompt.class);
		corpCategIds = dataStream.readInts();
		favCategIds = dataStream.readInts();
		isPreCacheHtml = dataStream.readBool();
		isPreCacheXls = dataStream.readBool();
		isPreCachePdf = dataStream.readBool();
		isPromptUserViewing = dataStream.readBool();
		unvIds = dataStream.readInts();
	}

	public void writeObject(WSTKOutputStream stream) {
		WSTKDataOutputStream dataStream = (WSTKDataOutputStream) stream;
		// The action goes out as the int that _action reports, the counterpart of the call that
		// sets it in readObject.
		dataStream.writeInt(_action.action());
		dataStream.writeInt(updateAction);
		dataStream.writeInt(docId);
		dataStream.writeInt(parentId);
		dataStream.writeUTF8String(name);
		dataStream.writeUTF8String(newName);
		dataStream.writeUTF8String(comments);
		dataStream.writeUTF8String(subject);
		dataStream.writeUTF8String(description);
		dataStream.writeUTF8String(keywords);
		dataStream.writeInt(lastAccessDate);
		dataStream.writeInt(lastUpdateDate);
		dataStream.writeInt(lastPrintDate);
		dataStream.writeBool(refreshOnOpen);
		dataStream.writeBool(hasVbaInside);
		dataStream.writeInt(revision);
		dataStream.writeUTF8String(_ext);
		dataStream.writeStructs((BridgeDataProvider[]) dps.toArray(new BridgeDataProvider[0]));
		dataStream.writeStructs((BridgePrompt[]) prompts.toArray(new BridgePrompt[0]));
		dataStream.writeInts(corpCategIds);
		dataStream.writeInts(favCategIds);
		dataStream.writeBool(isPreCacheHtml);
		dataStream.writeBool(isPreCacheXls);
		dataStream.writeBool(isPreCachePdf);
		dataStream.writeBool(isPromptUserViewing);
		dataStream.writeInts(unvIds);
	}
}
