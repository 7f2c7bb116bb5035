/*
 * Converts an application record to and from the WSTK binary stream format by adding size, read
 * and write methods to the fields inherited from Application. objectSize sums the encoded size of
 * each field in the sequence writeObject emits them: id, name, cuid, description, repoObjectType,
 * rights, extraProperties, hasLicenses. readObject assigns the fields in that same sequence, so
 * reordering any one of the three methods shifts every later field on the wire.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.Application;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeApplication extends Application implements WSTKSerializable {

    /**
     * Adds one term per field in write order; the two size_int terms cover id and repoObjectType,
     * which are not passed because size_int takes no value.
     */
    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        size += stream.size_int();
        size += stream.size_utf8string(this.name);
        size += stream.size_utf8string(this.cuid);
        size += stream.size_utf8string(this.description);
        size += stream.size_int();
        size += stream.size_struct((BridgeObjectRights)this.rights);
        size += stream.size_struct((BridgeMapStringSerializable)this.extraProperties);
        size += stream.size_bool();
        return size;
    }

    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.id = input.readInt();
        this.name = input.readUTF8String();
        this.cuid = input.readUTF8String();
        this.description = input.readUTF8String();
        this.repoObjectType = input.readInt();
        this.rights = (BridgeObjectRights)input.readStruct(BridgeObjectRights.class);
        // A new map is built on every read, with BridgeObjectPropertyValue as its value type, and
        // it replaces any previous extraProperties before filling itself from the stream.
        this.extraProperties = new BridgeMapStringSerializable(BridgeObjectPropertyValue.class);
        ((BridgeMapStringSerializable)this.extraProperties).readObject(input);
        this.hasLicenses = input.readBool();
    }

    /**
     * The casts on rights and extraProperties require Bridge subtypes in those fields; a plain
     * base-class instance throws ClassCastException before the rest is written.
     */
    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeInt(this.id);
        output.writeUTF8String(this.name);
        output.writeUTF8String(this.cuid);
        output.writeUTF8String(this.description);
        output.writeInt(this.repoObjectType);
        output.writeStruct((BridgeObjectRights)this.rights);
        output.writeStruct((BridgeMapStringSerializable)this.extraProperties);
        output.writeBool(this.hasLicenses);
    }
}
