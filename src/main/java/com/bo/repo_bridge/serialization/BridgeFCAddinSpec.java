/*
 * Encodes a document specification record. It starts with an action code, updateAction, docId,
 * parentId, name and newName, then descriptive strings and lastAccessDate, lastUpdateDate and
 * lastPrintDate. Next come two flags, revision and an extension string, then data providers and
 * prompts as struct sequences, two int arrays, four precache flags and a trailing int array.
 * Unlike the full document record, it carries no cuid, owner or rights data. objectSize,
 * readObject and writeObject must list these fields identically.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.FCAddinSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

public class BridgeFCAddinSpec extends FCAddinSpec implements BridgeDocumentSpec {
    /////////////////////////////////////////////////////////////////////////////
    //	WSTKSerializable interface
    public int objectSize(WSTKDataTypedStream ds) {
        // Adds, in write order, each slot the stream reports. _ext and the other strings, the two
        // struct sequences and the three int arrays are measured from their current values, so the
        // total must be taken after they are set.
        int size = 0;

        size += ds.size_int(); // action
        size += ds.size_int(); // updateAction
        size += ds.size_int(); // docId
        size += ds.size_int(); // parentId
        size += ds.size_utf8string(name); //name
        size += ds.size_utf8string(newName); //newName
        size += ds.size_utf8string(comments); //comments
        size += ds.size_utf8string(subject); //subject
        size += ds.size_utf8string(description); //description
        size += ds.size_utf8string(keywords); //keywords
        size += ds.size_int(); // lastAccessDate
        size += ds.size_int(); // lastUpdateDate
        size += ds.size_int(); // lastPrintDate
        size += ds.size_bool(); // refreshOnOpen
        size += ds.size_bool(); // hasVbaInside
        size += ds.size_int();	// revision
        size += ds.size_utf8string(_ext); //_ext
        // dps and prompts must hold only BridgeDataProvider and BridgePrompt elements
        // respectively, or toArray throws ArrayStoreException here and in writeObject.
        size += ds.size_structs((BridgeDataProvider[])dps.toArray(new BridgeDataProvider[0]));
        size += ds.size_structs((BridgePrompt[])prompts.toArray(new BridgePrompt[0]));
        size += ds.size_ints(corpCategIds);		//[I
        size += ds.size_ints(favCategIds);		//[I
        size += ds.size_bool();		//isPreCacheHtml
        size += ds.size_bool();		//isPreCacheXls
        size += ds.size_bool();		//isPreCachePdf
        size += ds.size_bool();		//isPromptUserViewing
        size += ds.size_ints(unvIds);		//[I

        return size;
    }

    public void readObject (WSTKInputStream is) {
        WSTKDataInputStream ds = (WSTKDataInputStream)is;

        // The action code is passed to _action.action rather than assigned, so _action must
        // already refer to an object before readObject runs, or a NullPointerException follows.
        this._action.action(ds.readInt());
        this.updateAction = ds.readInt();
        this.docId = ds.readInt();
        this.parentId = ds.readInt();
        this.name = ds.readUTF8String(); // name
        this.newName = ds.readUTF8String();
        this.comments = ds.readUTF8String();
        this.subject = ds.readUTF8String();
        this.description = ds.readUTF8String();
        this.keywords = ds.readUTF8String();
        this.lastAccessDate = ds.readInt();
        this.lastUpdateDate = ds.readInt();
        this.lastPrintDate = ds.readInt();
        this.refreshOnOpen = ds.readBool();
        this.hasVbaInside = ds.readBool();
        this.revision = ds.readInt();
        this._ext = ds.readUTF8String();
        // Only the data provider and prompt types are read, as this spec carries no rights struct.
        this.dps = ds.readStructs(BridgeDataProvider.class);
        // Prompts follow data providers, matching the write order, and both fields are replaced by
        // the sequences read.
        this.prompts = ds.readStructs(BridgePrompt.class);
        this.corpCategIds = ds.readInts();		//[I
        this.favCategIds = ds.readInts();		//[I
        this.isPreCacheHtml = ds.readBool();		//isPreCacheHtml
        this.isPreCacheXls = ds.readBool();		//isPreCacheXls
        this.isPreCachePdf = ds.readBool();		//isPreCachePdf
        this.isPromptUserViewing = ds.readBool();		//isPromptUserViewing
        this.unvIds = ds.readInts();		//[I
    }

    public void writeObject (WSTKOutputStream os) {
        WSTKDataOutputStream ds = (WSTKDataOutputStream)os;

        // The action code is obtained from _action.action() and sent first, so readObject sees it
        // before any other field.
        ds.writeInt(this._action.action());
        ds.writeInt(this.updateAction);
        ds.writeInt(this.docId);
        ds.writeInt(this.parentId);
        ds.writeUTF8String(this.name);
        ds.writeUTF8String(this.newName);
        ds.writeUTF8String(this.comments);
        ds.writeUTF8String(this.subject);
        ds.writeUTF8String(this.description);
        ds.writeUTF8String(this.keywords);
        ds.writeInt(this.lastAccessDate);
        ds.writeInt(this.lastUpdateDate);
        ds.writeInt(this.lastPrintDate);
        ds.writeBool(this.refreshOnOpen);
        ds.writeBool(this.hasVbaInside);		//hasVbaInside
        ds.writeInt(this.revision);
        ds.writeUTF8String(this._ext);
        // Unlike the full document record, no rights struct is written after the prompts; the
        // category arrays follow directly.
        ds.writeStructs((BridgeDataProvider[])dps.toArray(new BridgeDataProvider[0]));
        ds.writeStructs((BridgePrompt[])prompts.toArray(new BridgePrompt[0]));
        ds.writeInts(this.corpCategIds);		//[I
        ds.writeInts(this.favCategIds);		//[I
        ds.writeBool(this.isPreCacheHtml);		//isPreCacheHtml
        ds.writeBool(this.isPreCacheXls);		//isPreCacheXls
        ds.writeBool(this.isPreCachePdf);		//isPreCachePdf
        ds.writeBool(this.isPromptUserViewing);		//isPromptUserViewing
        ds.writeInts(this.unvIds);		//[I
    }
}
