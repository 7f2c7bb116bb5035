/*
 * Maps one data-provider record onto a WSTK data stream. objectSize reports the encoded length,
 * writeObject emits the fields and readObject fills them back in. All three walk the same nine
 * fields in the same order: two ints, four strings, then three ints. A field change must be made
 * in all three methods at once, or a reader will no longer line up with a writer.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.DataProvider;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeDataProvider extends DataProvider implements WSTKSerializable {
    /////////////////////////////////////////////////////////////////////////////
    //	WSTKSerializable interface
    public int objectSize(WSTKDataTypedStream ds) {
        // Sums the length the stream reports for each field. The int slots do not depend on field
        // values, but each string's share is measured from its current value, so the total must be
        // taken after the strings are set.
        int size = 0;

        size += ds.size_int(); //rows
        size += ds.size_int(); //refreshDuration
        size += ds.size_utf8string(sourceId); //sourceId
        size += ds.size_utf8string(dpType); //dpType
        size += ds.size_utf8string(name); //name
        size += ds.size_utf8string(source); //source
        size += ds.size_int(); //lastRefreshDate
        size += ds.size_int(); //lastAccessDate
        size += ds.size_int(); //partialResult

        return size;
    }

    public void readObject (WSTKInputStream is) {
        // The cast throws ClassCastException if a WSTKInputStream of another type is passed.
        WSTKDataInputStream ds = (WSTKDataInputStream)is;

        this.rows = ds.readInt();
        this.refreshDuration = ds.readInt();
        this.sourceId = ds.readUTF8String();
        this.dpType = ds.readUTF8String();
        this.name = ds.readUTF8String();
        this.source = ds.readUTF8String();
        this.lastRefreshDate = ds.readInt();
        this.lastAccessDate = ds.readInt();
        this.partialResult = ds.readInt();
    }

    public void writeObject (WSTKOutputStream os) {
        WSTKDataOutputStream ds = (WSTKDataOutputStream)os;

        ds.writeInt(this.rows);
        ds.writeInt(this.refreshDuration);
        ds.writeUTF8String(this.sourceId);
        ds.writeUTF8String(this.dpType);
        ds.writeUTF8String(this.name);
        ds.writeUTF8String(this.source);
        ds.writeInt(this.lastRefreshDate);
        ds.writeInt(this.lastAccessDate);
        ds.writeInt(this.partialResult);
    }
}
