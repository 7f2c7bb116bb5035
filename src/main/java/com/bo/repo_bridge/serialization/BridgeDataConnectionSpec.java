/*
 * Serializes a data connection request: action codes, ids, old and new names, a last update date,
 * description, the connection settings, an SSO flag and the parent cuid. objectSize, readObject
 * and writeObject walk the fields in that one order, which sets the byte layout. The int
 * lastUpdateDate sits between newName and description, so moving it in only one method breaks
 * every later field.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.DataConnectionSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeDataConnectionSpec extends DataConnectionSpec implements WSTKSerializable {
    /**
     * The four leading size_int terms are action, updateAction, id and parentId; the fifth, placed
     * after newName, is lastUpdateDate.
     */
    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        size += stream.size_int();
        size += stream.size_int();
        size += stream.size_int();
        size += stream.size_int();
        size += stream.size_utf8string(this.name);
        size += stream.size_utf8string(this.newName);
        size += stream.size_int();
        size += stream.size_utf8string(this.description);
        size += stream.size_utf8string(this.connect);
        size += stream.size_utf8string(this.networkLayer);
        size += stream.size_utf8string(this.param);
        size += stream.size_utf8string(this.rdbmsName);
        size += stream.size_bool();
        size += stream.size_utf8string(this.parentCuid);
        return size;
    }

    /**
     * Fields are read in write order; parentCuid is last and is read only after useSso.
     */
    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.action = input.readInt();
        this.updateAction = input.readInt();
        this.id = input.readInt();
        this.parentId = input.readInt();
        this.name = input.readUTF8String();
        this.newName = input.readUTF8String();
        // lastUpdateDate is read as an int between the two name strings and description, matching
        // its place in writeObject and objectSize.
        this.lastUpdateDate = input.readInt();
        this.description = input.readUTF8String();
        this.connect = input.readUTF8String();
        this.networkLayer = input.readUTF8String();
        this.param = input.readUTF8String();
        this.rdbmsName = input.readUTF8String();
        this.useSso = input.readBool();
        this.parentCuid = input.readUTF8String();
    }

    /**
     * This sequence is the wire layout; objectSize must add one term per field written here.
     */
    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeInt(this.action);
        output.writeInt(this.updateAction);
        output.writeInt(this.id);
        output.writeInt(this.parentId);
        output.writeUTF8String(this.name);
        output.writeUTF8String(this.newName);
        output.writeInt(this.lastUpdateDate);
        output.writeUTF8String(this.description);
        output.writeUTF8String(this.connect);
        output.writeUTF8String(this.networkLayer);
        output.writeUTF8String(this.param);
        output.writeUTF8String(this.rdbmsName);
        output.writeBool(this.useSso);
        output.writeUTF8String(this.parentCuid);
    }
}
