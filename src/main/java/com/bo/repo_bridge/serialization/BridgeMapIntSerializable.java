/*
 * Encodes a map from int keys to nested structs as an int count followed by a key int and an
 * encoded struct for each entry. Writing relies on each value being WSTKSerializable. Reading
 * builds each value as an instance of the class given to the constructor.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.MapIntSerializable;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeMapIntSerializable extends MapIntSerializable implements WSTKSerializable
{
    /**
     * The class given here is what readObject asks readStruct to build for every value. Values on
     * the write side are only cast to WSTKSerializable, so they must implement it.
     */
    public BridgeMapIntSerializable(java.lang.Class serializableClass) {
        _serializableClass = serializableClass;
    }

    /**
     * Java runs field initializers before the constructor body, so this null is replaced by the
     * constructor argument even though the field is declared below it.
     */
    private java.lang.Class _serializableClass = null;

    public int objectSize(WSTKDataTypedStream out_)
    {
        int objectSize_ = 0;
        objectSize_ += out_.size_int(); // item count
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            objectSize_ += out_.size_int(); 
            // Unlike the fixed-size maps, each entry's size depends on its value struct, so the
            // total has to be measured entry by entry.
            objectSize_ += out_.size_struct((WSTKSerializable)entry.getValue()); 
        }
        return objectSize_;
    }

    public void readObject(WSTKInputStream in_)
    {
        WSTKDataInputStream input_ = (WSTKDataInputStream)in_;

        int items_num = input_.readInt();
        for (int cnt = 0; cnt < items_num; cnt++) {
            // Entries are merged into the existing items; a key repeated on the stream keeps only
            // its last decoded struct.
            items.put(new Integer(input_.readInt()), input_.readStruct(_serializableClass));
        }
    }

    public void writeObject(WSTKOutputStream out_)
    {
        WSTKDataOutputStream output_ = (WSTKDataOutputStream)out_;

        output_.writeInt(items.size());
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            output_.writeInt(((Integer)entry.getKey()).intValue());
            // A value that does not implement WSTKSerializable makes this cast throw
            // ClassCastException after the count and key are already written.
            output_.writeStruct((WSTKSerializable)entry.getValue());
        }
    }
}
