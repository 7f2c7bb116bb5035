/*
 * Encodes an int-to-int map as an int entry count followed by a key int and a value int for each
 * entry. objectSize predicts that length, writeObject emits it, and readObject rebuilds entries
 * from the same layout.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.MapIntInt;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeMapIntInt extends MapIntInt implements WSTKSerializable
{
    public BridgeMapIntInt()
    {
    }

    public int objectSize(WSTKDataTypedStream out_)
    {
        int objectSize_ = 0;
        objectSize_ += out_.size_int(); // item count
        // Every entry costs two int sizes, so a map of three entries totals seven: one for the
        // count and six for the pairs.
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            objectSize_ += out_.size_int(); 
            objectSize_ += out_.size_int(); 
        }
        return objectSize_;
    }

    public void readObject(WSTKInputStream in_)
    {
        WSTKDataInputStream input_ = (WSTKDataInputStream)in_;

        // The count drives the loop, so a count of zero or below leaves items unchanged.
        int items_num = input_.readInt();
        for (int cnt = 0; cnt < items_num; cnt++) {
            // Key and value are read in that order; entries are merged into the existing items,
            // and a repeated key keeps its last value.
            items.put(new Integer(input_.readInt()), new Integer(input_.readInt()));
        }
    }

    public void writeObject(WSTKOutputStream out_)
    {
        WSTKDataOutputStream output_ = (WSTKDataOutputStream)out_;

        output_.writeInt(items.size());
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            // Both keys and values must be Integer objects, or the casts throw ClassCastException
            // partway through the write.
            output_.writeInt(((Integer)entry.getKey()).intValue());
            output_.writeInt(((Integer)entry.getValue()).intValue());
        }
    }
}
