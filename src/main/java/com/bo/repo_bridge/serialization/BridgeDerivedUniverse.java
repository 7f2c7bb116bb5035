/*
 * Encodes a derived-universe record as an int, three strings and a final int, and decodes it in
 * that same order. objectSize, readObject and writeObject must list the fields identically, or a
 * reader will misalign with a writer.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.DerivedUniverse;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeDerivedUniverse extends DerivedUniverse implements WSTKSerializable {
    /////////////////////////////////////////////////////////////////////////////
    //	WSTKSerializable interface
    public int objectSize(WSTKDataTypedStream ds) {
        // The total is two int slots plus the encoded lengths of cuid, name and relativePath as
        // they stand when this is called.
        int size = 0;

        size += ds.size_int();		//id
        size += ds.size_utf8string(cuid);	//cuid
        size += ds.size_utf8string(name);	//name
        size += ds.size_utf8string(relativePath);	//relativePath
        size += ds.size_int();		//parentId

        return size;
    }

    public void readObject (WSTKInputStream is) {
        WSTKDataInputStream ds = (WSTKDataInputStream)is;

        // id comes first and parentId last, and the strings between them are read in the same
        // order writeObject writes them.
        this.id = ds.readInt();
        this.cuid = ds.readUTF8String();
        this.name = ds.readUTF8String();
        this.relativePath = ds.readUTF8String();
        this.parentId = ds.readInt();
    }

    public void writeObject (WSTKOutputStream os) {
        WSTKDataOutputStream ds = (WSTKDataOutputStream)os;

        ds.writeInt(this.id);
        ds.writeUTF8String(this.cuid);
        ds.writeUTF8String(this.name);
        ds.writeUTF8String(this.relativePath);
        ds.writeInt(this.parentId);
    }
}
