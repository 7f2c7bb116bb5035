/*
 * Serializes an application specification as WSTK stream data: a flag, the application name, a
 * parent id, a license property name and a list of extra property names. objectSize and
 * writeObject both turn the extraProperties collection into a String array before sizing or
 * writing it, while readObject appends the strings it reads back into that collection.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.ApplicationSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeApplicationSpec extends ApplicationSpec implements WSTKSerializable {
    /**
     * The size_int term stands for parentId; the last term depends on how many extra property
     * names there are and how long each one is.
     */
    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        size += stream.size_bool();
        size += stream.size_utf8string(this.appName);
        size += stream.size_int();
        size += stream.size_utf8string(this.licenseProperty);
        // toArray(new String[0]) lets the collection allocate a String array of its own size, so
        // an empty extraProperties gives a zero-length array.
        String[] extraPropertyArray = (String[])this.extraProperties.toArray(new String[0]);
        size += stream.size_utf8strings(extraPropertyArray);
        return size;
    }

    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.withACL = input.readBool();
        this.appName = input.readUTF8String();
        this.parentId = input.readInt();
        this.licenseProperty = input.readUTF8String();
        String[] extraPropertyArray = input.readUTF8Strings();

        // Names are added to the existing extraProperties, which must already exist, rather than
        // replacing it; one name already present plus two read gives three entries unless the
        // collection is cleared first.
        for(int i = 0; i < extraPropertyArray.length; ++i) {
            this.extraProperties.add(extraPropertyArray[i]);
        }

    }

    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeBool(this.withACL);
        output.writeUTF8String(this.appName);
        output.writeLong(this.parentId);
        output.writeUTF8String(this.licenseProperty);
        String[] extraPropertyArray = (String[])this.extraProperties.toArray(new String[0]);
        output.writeUTF8Strings(extraPropertyArray);
    }
}
