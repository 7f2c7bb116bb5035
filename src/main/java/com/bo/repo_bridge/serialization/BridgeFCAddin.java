/*
 * Encodes a full document description as one WSTK record. The record holds identity and parent
 * ids, three int arrays, descriptive strings, four date fields and flags. These are followed by
 * the data providers and prompts as struct sequences, one rights struct, and a trailing block of
 * schedule and legacy data. As a BridgeDocument it is an element type BridgeDocumentList can
 * carry. objectSize, writeObject and readObject list the same fields in the same order, and the
 * value-dependent parts are sized from the current fields, so all three must change together.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.FCAddin;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

public class BridgeFCAddin extends FCAddin implements BridgeDocument {
    /////////////////////////////////////////////////////////////////////////////
    //	WSTKSerializable interface
    public int objectSize(WSTKDataTypedStream ds) {
        // Starts from zero and adds, field by field in write order, the length the stream reports.
        // The int and bool slots do not depend on values, while strings, int arrays and struct
        // sequences are measured from their current contents.
        int size = 0;

        size += ds.size_int();		//docId
        size += ds.size_utf8string(cuid);	//cuid
        size += ds.size_int();	// parentId
        size += ds.size_ints(parentIds);	// [I
        size += ds.size_ints(corpCategIds);	// [I
        size += ds.size_ints(favCategIds);	// [I
        size += ds.size_int();		//size
        size += ds.size_utf8string(path);	//path
        size += ds.size_utf8string(name);	//name
        size += ds.size_utf8string(ownerName);	//ownerName
        size += ds.size_int();		//ownerId
        size += ds.size_utf8string(comments);	//comments
        size += ds.size_utf8string(subject);	//subject
        size += ds.size_utf8string(description);	//description
        size += ds.size_utf8string(keywords);	//keywords
        size += ds.size_int();		//lastAccessDate
        size += ds.size_int();		//lastUpdateDate
        size += ds.size_int();		//creationDate
        size += ds.size_int();		//lastPrintDate

        size += ds.size_bool();		//isInstance
        size += ds.size_bool();		//isSchedulable
        size += ds.size_bool();		//refreshOnOpen
        size += ds.size_bool();		//hasVbaInside

        // dpInfos and prompts are copied into typed arrays before sizing, so every element must be
        // a BridgeDataProvider or BridgePrompt respectively. Any other element makes toArray throw
        // ArrayStoreException.
        size += ds.size_structs((BridgeDataProvider[])dpInfos.toArray(new BridgeDataProvider[0]));
        size += ds.size_int();		//revision
        size += ds.size_structs((BridgePrompt[])prompts.toArray(new BridgePrompt[0]));
        // docRights is cast to BridgeObjectRights, so an ObjectRights that is not a
        // BridgeObjectRights throws ClassCastException here and in writeObject.
        size += ds.size_struct((BridgeObjectRights)docRights);
        size += ds.size_int();		//repoObjectType

        size += ds.size_bool();		//isPreCacheHtml
        size += ds.size_bool();		//isPreCacheXls
        size += ds.size_bool();		//isPreCachePdf
        size += ds.size_bool();		//isPromptUserViewing

        // The schedule, child count and legacy fields close the record, with unvIds last. Any
        // field added after them must also be added last in readObject and writeObject.
        size += ds.size_int();		//scheduleStatus
        size += ds.size_int();		//childCount
        size += ds.size_int();		//legacyId
        size += ds.size_utf8string(legacyCuid);	//legacyCuid
        size += ds.size_ints(unvIds);		//[I

        return size;
    }

    public void readObject (WSTKInputStream is) {
        WSTKDataInputStream ds = (WSTKDataInputStream)is;

        // Fields are assigned in exactly the order writeObject emits them. The int arrays, struct
        // sequences and rights struct are replaced by the values read rather than merged into what
        // the object already holds.
        this.docId = ds.readInt();
        this.cuid = ds.readUTF8String();
        this.parentId = ds.readInt();	// parentId
        this.parentIds = ds.readInts();	// [I
        this.corpCategIds = ds.readInts();	// [I
        this.favCategIds = ds.readInts();	// [I
        this.size = ds.readInt();
        this.path = ds.readUTF8String();
        this.name = ds.readUTF8String();
        this.ownerName = ds.readUTF8String();
        this.ownerId = ds.readInt();		//ownerId
        this.comments = ds.readUTF8String();
        this.subject = ds.readUTF8String();
        this.description = ds.readUTF8String();
        this.keywords = ds.readUTF8String();
        this.lastAccessDate = ds.readInt();		//lastAccessDate
        this.lastUpdateDate = ds.readInt();		//lastUpdateDate
        this.creationDate = ds.readInt();		//creationDate
        this.lastPrintDate = ds.readInt();		//lastPrintDate

        this.isInstance = ds.readBool();		//isInstance
        this.isSchedulable = ds.readBool();		//isSchedulable
        this.refreshOnOpen = ds.readBool();		//refreshOnOpen
        this.hasVbaInside = ds.readBool();		//hasVbaInside

        // The classes passed here are the same BridgeDataProvider and BridgePrompt types that
        // objectSize and writeObject cast to; changing one side means changing the others.
        this.dpInfos = ds.readStructs(BridgeDataProvider.class);
        this.revision = ds.readInt();		//revision
        this.prompts = ds.readStructs(BridgePrompt.class);
        // The struct is read with BridgeObjectRights as its class and cast to ObjectRights to fit
        // the field. objectSize and writeObject cast it back to BridgeObjectRights.
        this.docRights = (ObjectRights)ds.readStruct(BridgeObjectRights.class);
        this.repoObjectType = ds.readInt();		//repoObjectType

        this.isPreCacheHtml = ds.readBool();		//isPreCacheHtml
        this.isPreCacheXls = ds.readBool();		//isPreCacheXls
        this.isPreCachePdf = ds.readBool();		//isPreCachePdf
        this.isPromptUserViewing = ds.readBool();		//isPromptUserViewing

        this.scheduleStatus = ds.readInt();		//scheduleStatus
        this.childCount = ds.readInt();		//childCount
        this.legacyId = ds.readInt();		//legacyId
        this.legacyCuid = ds.readUTF8String();		//legacyCuid
        this.unvIds = ds.readInts();		//[I
    }

    public void writeObject (WSTKOutputStream os) {
        WSTKDataOutputStream ds = (WSTKDataOutputStream)os;

        ds.writeInt(this.docId);
        ds.writeUTF8String(this.cuid);

        ds.writeInt(this.parentId);	// parentId
        ds.writeInts(this.parentIds);	// [I
        ds.writeInts(this.corpCategIds);	// [I
        ds.writeInts(this.favCategIds);	// [I
        ds.writeInt(this.size);
        ds.writeUTF8String(this.path);
        ds.writeUTF8String(this.name);
        ds.writeUTF8String(this.ownerName);
        ds.writeInt(this.ownerId);		//ownerId
        ds.writeUTF8String(this.comments);
        ds.writeUTF8String(this.subject);
        ds.writeUTF8String(this.description);
        ds.writeUTF8String(this.keywords);
        ds.writeInt(this.lastAccessDate);		//lastAccessDate
        ds.writeInt(this.lastUpdateDate);		//lastUpdateDate
        ds.writeInt(this.creationDate);		//creationDate
        ds.writeInt(this.lastPrintDate);		//lastPrintDate

        ds.writeBool(this.isInstance);		//isInstance
        ds.writeBool(this.isSchedulable);		//isSchedulable
        ds.writeBool(this.refreshOnOpen);		//refreshOnOpen
        ds.writeBool(this.hasVbaInside);		//hasVbaInside

        // Each collection is turned into a typed array just before writing, with the same
        // element-type rules as in objectSize.
        ds.writeStructs((BridgeDataProvider[])dpInfos.toArray(new BridgeDataProvider[0]));
        ds.writeInt(this.revision);		//revision
        ds.writeStructs((BridgePrompt[])prompts.toArray(new BridgePrompt[0]));
        ds.writeStruct((BridgeObjectRights)this.docRights);
        ds.writeInt(this.repoObjectType);		//repoObjectType

        ds.writeBool(this.isPreCacheHtml);		//isPreCacheHtml
        ds.writeBool(this.isPreCacheXls);		//isPreCacheXls
        ds.writeBool(this.isPreCachePdf);		//isPreCachePdf
        ds.writeBool(this.isPromptUserViewing);		//isPromptUserViewing

        ds.writeInt(this.scheduleStatus);		//scheduleStatus
        ds.writeInt(this.childCount);		//childCount
        ds.writeInt(this.legacyId);		//legacyId
        ds.writeUTF8String(this.legacyCuid);		//legacyCuid
        ds.writeInts(this.unvIds);		//[I
    }
}
