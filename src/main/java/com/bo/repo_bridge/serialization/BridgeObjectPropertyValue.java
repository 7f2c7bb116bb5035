/*
 * Encodes a property value that holds a boolean, an integer or a string, tagged by _type. The tag
 * is written first, and each method switches on it to size, write or read _val in the matching
 * format. A tag outside the three cases carries no value on the wire.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.ObjectPropertyValue;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeObjectPropertyValue extends ObjectPropertyValue implements WSTKSerializable
{
    public BridgeObjectPropertyValue()
    {
    }

    public int objectSize(WSTKDataTypedStream out_)
    {
        int objectSize_ = 0;
        objectSize_ += out_.size_int(); // _type
        switch(_type) {
            case BOOLEAN:
            // For BOOLEAN and INTEGER the size depends only on the tag, so the value itself is
            // never inspected here.
            objectSize_ += out_.size_bool(); // _val
            break;
            case INTEGER:
            objectSize_ += out_.size_int(); // _val
            break;
            case STRING:
            // For STRING, _val must hold a String, and its text sets the size.
            objectSize_ += out_.size_utf8string((String)_val); // _val
            break;
            default:
        }
        return objectSize_;
    }

    public void readObject(WSTKInputStream in_)
    {
        WSTKDataInputStream input_ = (WSTKDataInputStream)in_;

        _type = input_.readInt(); // _type
        // A tag outside the three cases reads nothing further and leaves _val unchanged.
        switch(_type) {
            case BOOLEAN:
            // Values are boxed on read so that one Object field can hold all three kinds.
            _val = new Boolean(input_.readBool()); // Boolean _val
            break;
            case INTEGER:
            _val = new Integer(input_.readInt()); // Integer _val
            break;
            case STRING:
            _val = input_.readUTF8String(); // String _val
            break;
            default:
        }
    }

    public void writeObject(WSTKOutputStream out_)
    {
        WSTKDataOutputStream output_ = (WSTKDataOutputStream)out_;

        output_.writeInt(_type); // _type
        // Each case unboxes with a cast that throws ClassCastException if the class of _val does
        // not match _type.
        switch(_type) {
            case BOOLEAN:
            output_.writeBool(((Boolean)_val).booleanValue()); // Boolean _val
            break;
            case INTEGER:
            output_.writeInt(((Integer)_val).intValue()); // Integer _val
            break;
            case STRING:
            output_.writeUTF8String((String)_val); // String _val
            break;
            default:
        }
    }
}
