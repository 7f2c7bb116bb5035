/*
 * Encodes an int-to-byte map as an int entry count followed by a key int and a value byte for each
 * entry. objectSize predicts that length, writeObject emits it, and readObject rebuilds entries
 * from the same layout.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.MapIntByte;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeMapIntByte extends MapIntByte implements WSTKSerializable
{
    public BridgeMapIntByte()
    {
    }

    public int objectSize(WSTKDataTypedStream out_)
    {
        int objectSize_ = 0;
        objectSize_ += out_.size_int(); // item count
        // Each entry adds the same fixed amount whatever its values, so three entries cost four
        // int sizes (count plus keys) and three byte sizes.
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            objectSize_ += out_.size_int(); 
            objectSize_ += out_.size_byte(); 
        }
        return objectSize_;
    }

    public void readObject(WSTKInputStream in_)
    {
        WSTKDataInputStream input_ = (WSTKDataInputStream)in_;

        // The count drives the loop, so a count of zero or below reads no entries.
        int items_num = input_.readInt();
        for (int cnt = 0; cnt < items_num; cnt++) {
            // Entries are merged into the existing items; a key repeated on the stream keeps only
            // its last value, because put replaces.
            items.put(new Integer(input_.readInt()), new Byte(input_.readByte()));
        }
    }

    public void writeObject(WSTKOutputStream out_)
    {
        WSTKDataOutputStream output_ = (WSTKDataOutputStream)out_;

        output_.writeInt(items.size());
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            // Keys must be Integer and values Byte, or the casts throw ClassCastException after
            // the count has already been written.
            output_.writeInt(((Integer)entry.getKey()).intValue());
            output_.writeByte(((Byte)entry.getValue()).byteValue());
        }
    }
}
