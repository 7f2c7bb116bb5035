/*
 * Reads and writes one user group as an int followed by three strings, in the same order in all
 * three methods. A new field must go in at the same place in objectSize, readObject and
 * writeObject, or the reader falls out of step with the writer.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.UserGroup;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

/**
 * A user group: its id, cuid, name and description.
 */
public class BridgeUserGroup extends UserGroup implements WSTKSerializable {

    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        // This int is the id, the only field whose size does not depend on its value.
        size += stream.size_int();
        size += stream.size_utf8string(this.cuid);
        size += stream.size_utf8string(this.name);
        size += stream.size_utf8string(this.description);
        return size;
    }

    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.id = input.readInt();
        this.cuid = input.readUTF8String();
        this.name = input.readUTF8String();
        this.description = input.readUTF8String();
    }

    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeInt(this.id);
        output.writeUTF8String(this.cuid);
        output.writeUTF8String(this.name);
        output.writeUTF8String(this.description);
    }
}
