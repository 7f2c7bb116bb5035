/*
 * Serializes a category request as four ints (action, type, parentId, categId) followed by three
 * strings (name, newName, description). objectSize, readObject and writeObject list the fields in
 * that sequence, which defines the wire layout.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.CategorySpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeCategorySpec extends CategorySpec implements WSTKSerializable {
    /**
     * The four size_int terms cover action, type, parentId and categId; only the three strings
     * vary in size.
     */
    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        size += stream.size_int();
        size += stream.size_int();
        size += stream.size_int();
        size += stream.size_int();
        size += stream.size_utf8string(this.name);
        size += stream.size_utf8string(this.newName);
        size += stream.size_utf8string(this.description);
        return size;
    }

    /**
     * Reading follows the write order exactly; the ints come first, so the string fields are
     * placed after a fixed number of leading ints.
     */
    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.action = input.readInt();
        this.type = input.readInt();
        this.parentId = input.readInt();
        this.categId = input.readInt();
        this.name = input.readUTF8String();
        this.newName = input.readUTF8String();
        this.description = input.readUTF8String();
    }

    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeInt(this.action);
        output.writeInt(this.type);
        output.writeInt(this.parentId);
        output.writeInt(this.categId);
        output.writeUTF8String(this.name);
        output.writeUTF8String(this.newName);
        output.writeUTF8String(this.description);
    }
}
