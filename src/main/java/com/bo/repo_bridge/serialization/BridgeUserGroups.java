/*
 * Writes a user's id and name, then nests the user's groups as one struct, so the size and bytes
 * of the groups map come from BridgeMapIntUserGroup itself. Reading follows the same order and
 * rebuilds the map from the stream.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.MapIntSerializable;
import com.bo.repo_proxy.serialization.UserGroups;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

/**
 * The groups of a user: the user's id and name, then the groups as a BridgeMapIntUserGroup.
 */
public class BridgeUserGroups extends UserGroups implements WSTKSerializable {

    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        size += stream.size_int();
        size += stream.size_utf8string(this.userName);
        // groups must hold a BridgeMapIntUserGroup here and in writeObject; a map of any other
        // class throws ClassCastException before anything is sized or written.
        size += stream.size_struct((BridgeMapIntUserGroup) this.groups);
        return size;
    }

    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.userId = input.readInt();
        this.userName = input.readUTF8String();
        this.groups = (MapIntSerializable) input.readStruct(BridgeMapIntUserGroup.class);
    }

    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeInt(this.userId);
        output.writeUTF8String(this.userName);
        output.writeStruct((BridgeMapIntUserGroup) this.groups);
    }
}
