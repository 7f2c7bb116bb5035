/*
 * Reads and writes a data connection record in WSTK stream form: dates, identity, owner and
 * author, the connection settings, an SSO flag, the access rights struct, the object type and the
 * parent cuid. objectSize, readObject and writeObject list the fields in one shared order. As in
 * the category type, the rights struct comes before the object type, so readObject sets the type
 * on the rights after both have been decoded.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.DataConnection;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeDataConnection extends DataConnection implements WSTKSerializable {

    /**
     * The first two size_int terms are creationDate and lastUpdateDate, then id, ownerId and
     * parentId appear as later int terms in write order.
     */
    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        size += stream.size_int();
        size += stream.size_int();
        size += stream.size_utf8string(this.cuid);
        size += stream.size_int();
        size += stream.size_utf8string(this.name);
        size += stream.size_utf8string(this.ownerName);
        size += stream.size_int();
        size += stream.size_utf8string(this.author);
        size += stream.size_utf8string(this.description);
        size += stream.size_int();
        size += stream.size_utf8string(this.connect);
        size += stream.size_utf8string(this.networkLayer);
        size += stream.size_utf8string(this.param);
        size += stream.size_utf8string(this.rdbmsName);
        size += stream.size_bool();
        // Casting connRights to BridgeObjectRights requires a Bridge subtype there; a plain
        // ObjectRights throws ClassCastException.
        size += stream.size_struct((BridgeObjectRights)this.connRights);
        size += stream.size_int();
        size += stream.size_utf8string(this.parentCuid);
        return size;
    }

    /**
     * Each field is read in the order writeObject emits it; inserting a field in one method only
     * shifts every later field.
     */
    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.creationDate = input.readInt();
        this.lastUpdateDate = input.readInt();
        this.cuid = input.readUTF8String();
        this.id = input.readInt();
        this.name = input.readUTF8String();
        this.ownerName = input.readUTF8String();
        this.ownerId = input.readInt();
        this.author = input.readUTF8String();
        this.description = input.readUTF8String();
        this.parentId = input.readInt();
        this.connect = input.readUTF8String();
        this.networkLayer = input.readUTF8String();
        this.param = input.readUTF8String();
        this.rdbmsName = input.readUTF8String();
        this.useSso = input.readBool();
        // The struct is decoded as BridgeObjectRights but stored under the ObjectRights type, so
        // writeObject's cast back succeeds for objects filled by this method.
        this.connRights = (ObjectRights)input.readStruct(BridgeObjectRights.class);
        this.repoObjectType = input.readInt();
        // repoObjectType arrives right after the rights struct, so it can only be pushed into
        // connRights at this point, before parentCuid is read.
        this.connRights.setRepoObjectType(this.repoObjectType);
        // parentCuid is the last field of the record and is read only after the rights receive
        // their type.
        this.parentCuid = input.readUTF8String();
    }

    /**
     * The order here defines the layout that objectSize and readObject must follow.
     */
    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeInt(this.creationDate);
        output.writeInt(this.lastUpdateDate);
        output.writeUTF8String(this.cuid);
        output.writeInt(this.id);
        output.writeUTF8String(this.name);
        output.writeUTF8String(this.ownerName);
        output.writeInt(this.ownerId);
        output.writeUTF8String(this.author);
        output.writeUTF8String(this.description);
        output.writeInt(this.parentId);
        output.writeUTF8String(this.connect);
        output.writeUTF8String(this.networkLayer);
        output.writeUTF8String(this.param);
        output.writeUTF8String(this.rdbmsName);
        output.writeBool(this.useSso);
        output.writeStruct((BridgeObjectRights)this.connRights);
        output.writeInt(this.repoObjectType);
        output.writeUTF8String(this.parentCuid);
    }
}
