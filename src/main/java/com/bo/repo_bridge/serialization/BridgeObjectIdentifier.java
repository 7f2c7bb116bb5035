/*
 * Encodes an object reference in one of three forms chosen by _type: by numeric id, by cuid
 * string, or by parent id plus name. The type tag is written first, and objectSize, writeObject
 * and readObject each switch on it to handle only the fields of that form. Because of this the
 * encoded length varies with the form. The extra constructors forward to the superclass
 * constructors of the same shape.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeObjectIdentifier extends ObjectIdentifier implements WSTKSerializable
{
    public BridgeObjectIdentifier()
    {
    }

    public BridgeObjectIdentifier(int id) {
        super(id);
    }

    public BridgeObjectIdentifier(String cuid) {
        super(cuid);
    }

    public BridgeObjectIdentifier(int parentId, String objectName) {
        super(parentId, objectName);
    }

    public int objectSize(WSTKDataTypedStream out_)
    {
        int objectSize_ = 0;
        objectSize_ += out_.size_int(); // _type
        // For BY_PARENT_AND_NAME with name "a", the total is two int sizes plus the size of "a";
        // an unrecognised tag costs the single tag int.
        switch(_type) {
            case BY_ID:
            objectSize_ += out_.size_int(); // _id
            break;
            case BY_CUID:
            objectSize_ += out_.size_utf8string(_cuid); // _cuid
            break;
            case BY_PARENT_AND_NAME:
            objectSize_ += out_.size_int(); // _parentId
            objectSize_ += out_.size_utf8string(_name); // _name
            break;
            default:
        }
        return objectSize_;
    }

    public void readObject(WSTKInputStream in_)
    {
        WSTKDataInputStream input_ = (WSTKDataInputStream)in_;

        _type = input_.readInt(); // _type
        // An unrecognised tag reads nothing more, leaving _id, _cuid, _parentId and _name as they
        // were before the call.
        switch(_type) {
            case BY_ID:
            _id = input_.readInt(); // _id
            break;
            case BY_CUID:
            _cuid = input_.readUTF8String(); // _cuid
            break;
            case BY_PARENT_AND_NAME:
            _parentId = input_.readInt(); // _parentId
            _name = input_.readUTF8String(); // _name
            break;
            default:
        }
    }

    public void writeObject(WSTKOutputStream out_)
    {
        WSTKDataOutputStream output_ = (WSTKDataOutputStream)out_;

        output_.writeInt(_type); // _type
        // Only the fields of the current form go on the stream, so for a BY_CUID identifier _id is
        // not sent and the reader never receives it.
        switch(_type) {
            case BY_ID:
            output_.writeInt(_id); // _id
            break;
            case BY_CUID:
            output_.writeUTF8String(_cuid); // _cuid
            break;
            case BY_PARENT_AND_NAME:
            output_.writeInt(_parentId); // _parentId
            output_.writeUTF8String(_name); // _name
            break;
            default:
        }
    }
}
