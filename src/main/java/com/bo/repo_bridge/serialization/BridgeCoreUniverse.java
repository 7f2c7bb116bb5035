/*
 * Serializes a universe reference as id, cuid, name, relativePath and parentId in WSTK stream
 * form. objectSize, readObject and writeObject use the same field order, which must stay aligned
 * across all three.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.CoreUniverse;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeCoreUniverse extends CoreUniverse implements WSTKSerializable {
    /**
     * The size_int terms are id and parentId; the three string terms vary with the text of cuid,
     * name and relativePath.
     */
    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        size += stream.size_int();
        size += stream.size_utf8string(this.cuid);
        size += stream.size_utf8string(this.name);
        size += stream.size_utf8string(this.relativePath);
        size += stream.size_int();
        return size;
    }

    /**
     * Fields are read in write order and overwrite whatever the object held before.
     */
    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.id = input.readInt();
        this.cuid = input.readUTF8String();
        this.name = input.readUTF8String();
        this.relativePath = input.readUTF8String();
        this.parentId = input.readInt();
    }

    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeInt(this.id);
        output.writeUTF8String(this.cuid);
        output.writeUTF8String(this.name);
        output.writeUTF8String(this.relativePath);
        output.writeInt(this.parentId);
    }
}
