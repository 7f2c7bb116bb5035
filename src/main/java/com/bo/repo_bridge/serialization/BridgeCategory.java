/*
 * Reads and writes a repository category in WSTK stream form: ids, text fields, owner and dates,
 * the parent and document id arrays, a child flag, the access rights struct and the object type.
 * objectSize and writeObject take the parent ids from the parentIds() method, whereas readObject
 * stores them directly in the parentIds field. The rights struct is decoded before the object type
 * that follows it, so readObject only passes the type into the rights object once both have been
 * read.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.Category;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeCategory extends Category implements WSTKSerializable {

    /**
     * Terms follow the write order; the first two size_int terms are categId and parentId.
     */
    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        size += stream.size_int();
        size += stream.size_utf8string(this.cuid);
        size += stream.size_int();
        size += stream.size_utf8string(this.name);
        size += stream.size_utf8string(this.path);
        size += stream.size_utf8string(this.description);
        size += stream.size_utf8string(this.keywords);
        size += stream.size_utf8string(this.ceLocale);
        size += stream.size_utf8string(this.ownerName);
        // These three ints are ownerId, lastUpdateDate and creationDate, all written as plain
        // ints.
        size += stream.size_int();
        size += stream.size_int();
        size += stream.size_int();
        // Both array terms depend on the number of elements in the array.
        int[] parentIdArray = this.parentIds();
        size += stream.size_ints(parentIdArray);
        size += stream.size_ints(this.docIds);
        size += stream.size_bool();
        size += stream.size_struct((BridgeObjectRights)this.categRights);
        size += stream.size_int();
        return size;
    }

    /**
     * Every field is read in the exact sequence writeObject writes it; a single shift misaligns
     * all later fields.
     */
    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.categId = input.readInt();
        this.cuid = input.readUTF8String();
        this.parentId = input.readInt();
        this.name = input.readUTF8String();
        this.path = input.readUTF8String();
        this.description = input.readUTF8String();
        this.keywords = input.readUTF8String();
        this.ceLocale = input.readUTF8String();
        this.ownerName = input.readUTF8String();
        this.ownerId = input.readInt();
        this.lastUpdateDate = input.readInt();
        this.creationDate = input.readInt();
        this.parentIds = input.readInts();
        this.docIds = input.readInts();
        this.hasChildItems = input.readBool();
        // The struct is decoded as BridgeObjectRights and kept under the base ObjectRights type,
        // so writeObject's cast back to BridgeObjectRights works for data that came from this
        // method.
        this.categRights = (ObjectRights)input.readStruct(BridgeObjectRights.class);
        this.repoObjectType = input.readInt();
        // repoObjectType is only known after the rights struct, which precedes it in the stream,
        // so the type is copied into the rights here as the last step.
        this.categRights.setRepoObjectType(this.repoObjectType);
    }

    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeInt(this.categId);
        output.writeUTF8String(this.cuid);
        output.writeInt(this.parentId);
        output.writeUTF8String(this.name);
        output.writeUTF8String(this.path);
        output.writeUTF8String(this.description);
        output.writeUTF8String(this.keywords);
        output.writeUTF8String(this.ceLocale);
        output.writeUTF8String(this.ownerName);
        output.writeInt(this.ownerId);
        output.writeInt(this.lastUpdateDate);
        output.writeInt(this.creationDate);
        // The same parentIds() accessor as objectSize is used, so the size computed there matches
        // what is written.
        int[] parentIdArray = this.parentIds();
        output.writeInts(parentIdArray);
        output.writeInts(this.docIds);
        output.writeBool(this.hasChildItems);
        output.writeStruct((BridgeObjectRights)this.categRights);
        output.writeInt(this.repoObjectType);
    }
}
