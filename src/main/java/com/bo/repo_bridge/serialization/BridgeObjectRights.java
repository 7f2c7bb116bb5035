/*
 * Encodes an access-rights set as an int-to-byte map (count, then a key int and a value byte for
 * each entry) followed by _repoObjectType and _objId. The two trailing ints come after the map in
 * all three methods. The reader can only reach them by consuming exactly the counted entries
 * first.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeObjectRights extends ObjectRights implements WSTKSerializable
{
    public BridgeObjectRights()
    {
    }

    public int objectSize(WSTKDataTypedStream out_)
    {
        int objectSize_ = 0;
        objectSize_ += out_.size_int(); // item count
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            objectSize_ += out_.size_int(); 
            objectSize_ += out_.size_byte(); 
        }
        // Two entries cost five int sizes (count, two keys, _repoObjectType, _objId) plus two byte
        // sizes.
        objectSize_ += out_.size_int(); // _repoObjectType
        objectSize_ += out_.size_int(); // _objId
        return objectSize_;
    }

    public void readObject(WSTKInputStream in_)
    {
        WSTKDataInputStream input_ = (WSTKDataInputStream)in_;

        int items_num = input_.readInt();
        for (int cnt = 0; cnt < items_num; cnt++) {
            // Entries are merged into the existing items, and a key repeated on the stream keeps
            // its last byte.
            items.put(new Integer(input_.readInt()), new Byte(input_.readByte()));
        }
        _repoObjectType = input_.readInt(); // _repoObjectType
        _objId = input_.readInt(); // _objId
    }

    public void writeObject(WSTKOutputStream out_)
    {
        WSTKDataOutputStream output_ = (WSTKDataOutputStream)out_;

        output_.writeInt(items.size());
        for (java.util.Iterator iter  = items.entrySet().iterator() ; iter.hasNext() ; ) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            // Keys must be Integer and values Byte, or the casts throw ClassCastException before
            // the trailing ints are written.
            output_.writeInt(((Integer)entry.getKey()).intValue());
            output_.writeByte(((Byte)entry.getValue()).byteValue());
        }
        output_.writeInt(_repoObjectType); // _repoObjectType
        output_.writeInt(_objId); // _objId
    }
}
