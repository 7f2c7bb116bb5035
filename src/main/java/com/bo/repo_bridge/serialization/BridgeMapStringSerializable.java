/*
 * Encodes a map from string keys to nested structs as an int count followed by a UTF-8 key and an
 * encoded struct for each entry. Values are written through their own WSTKSerializable encoding.
 * On read they are built as instances of the class passed to the constructor.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.MapStringSerializable;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeMapStringSerializable extends MapStringSerializable implements WSTKSerializable
{
    /**
     * The class given here is what readObject passes to readStruct for every value; on the write
     * side values only need to implement WSTKSerializable.
     */
    public BridgeMapStringSerializable(java.lang.Class serializableClass) {
        _serializableClass = serializableClass;
    }

    /**
     * Field initializers run before the constructor body, so this null is always replaced by the
     * constructor argument.
     */
    private java.lang.Class _serializableClass = null;

    public int objectSize(WSTKDataTypedStream out_)
    {
        int objectSize_ = 0;
        objectSize_ += out_.size_int(); // item count
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            // Both the key text and the value struct vary, so every entry is measured
            // individually.
            objectSize_ += out_.size_utf8string((String)entry.getKey()); 
            objectSize_ += out_.size_struct((WSTKSerializable)entry.getValue()); 
        }
        return objectSize_;
    }

    public void readObject(WSTKInputStream in_)
    {
        WSTKDataInputStream input_ = (WSTKDataInputStream)in_;

        int items_num = input_.readInt();
        // Key then struct is the order writeObject uses; a count of zero or below reads nothing,
        // and a repeated key keeps its last value.
        for (int cnt = 0; cnt < items_num; cnt++) {
            items.put(input_.readUTF8String(), input_.readStruct(_serializableClass));
        }
    }

    public void writeObject(WSTKOutputStream out_)
    {
        WSTKDataOutputStream output_ = (WSTKDataOutputStream)out_;

        output_.writeInt(items.size());
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            // Keys must be String and values WSTKSerializable, or the casts throw
            // ClassCastException mid-write.
            output_.writeUTF8String((String)entry.getKey());
            output_.writeStruct((WSTKSerializable)entry.getValue());
        }
    }
}
