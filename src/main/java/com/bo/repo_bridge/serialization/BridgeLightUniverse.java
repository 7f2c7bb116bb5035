/*
 * Encodes a universe record on WSTK streams. objectSize adds up the encoded size of each field,
 * writeObject writes the fields, and readObject fills the inherited fields back in. All three
 * methods walk the same eighteen fields in the same order. Adding, removing or reordering a field
 * must therefore be done in all three at once, or every field after the change is misread. The
 * coreUniverses and unvRights fields are nested structs that carry their own encoding in
 * BridgeCoreUniverse and BridgeObjectRights.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.LightUniverse;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeLightUniverse extends LightUniverse implements WSTKSerializable
{
    public BridgeLightUniverse()
    {
    }

    /**
     * Int fields always cost one size_int whatever their value, while strings and arrays are
     * measured from their current content. The result is only valid until one of those fields
     * changes.
     */
    public int objectSize(WSTKDataTypedStream out_)
    {
        int objectSize_ = 0;
        objectSize_ += out_.size_int(); // id
        objectSize_ += out_.size_int(); // parentId
        objectSize_ += out_.size_utf8string(cuid); // cuid
        objectSize_ += out_.size_utf8string(name); // name
        objectSize_ += out_.size_utf8string(description); // description
        objectSize_ += out_.size_int(); // revision
        objectSize_ += out_.size_int(); // lockerId
        objectSize_ += out_.size_utf8string(lockerName); // lockerName
        objectSize_ += out_.size_utf8string(owner); // owner
        objectSize_ += out_.size_int(); // ownerId
        objectSize_ += out_.size_int(); // lastUpdateDate
        objectSize_ += out_.size_utf8string(path); // path
        objectSize_ += out_.size_ints(connIds); // connIds
        // toArray into a BridgeCoreUniverse array requires every element to be of that class; any
        // other element makes toArray throw ArrayStoreException.
        objectSize_ += out_.size_structs((BridgeCoreUniverse[])coreUniverses.toArray(new BridgeCoreUniverse[0])); // coreUniverses
        objectSize_ += out_.size_utf8strings((String[])lovNames.toArray(new String[0])); // lovNames
        objectSize_ += out_.size_struct((BridgeObjectRights)unvRights); // unvRights
        objectSize_ += out_.size_int(); // repoObjectType
        objectSize_ += out_.size_utf8string(unvKeyProp); // unvKeyProp
        return objectSize_;
    }

    public void readObject(WSTKInputStream in_)
    {
        // The cast throws ClassCastException unless the caller passes a WSTKDataInputStream.
        WSTKDataInputStream input_ = (WSTKDataInputStream)in_;

        id = input_.readInt(); // id
        parentId = input_.readInt(); // parentId
        cuid = input_.readUTF8String(); // cuid
        name = input_.readUTF8String(); // name
        description = input_.readUTF8String(); // description
        revision = input_.readInt(); // revision
        lockerId = input_.readInt(); // lockerId
        lockerName = input_.readUTF8String(); // lockerName
        owner = input_.readUTF8String(); // owner
        ownerId = input_.readInt(); // ownerId
        lastUpdateDate = input_.readInt(); // lastUpdateDate
        path = input_.readUTF8String(); // path
        connIds = input_.readInts(); // connIds
        coreUniverses = input_.readStructs(BridgeCoreUniverse.class); // coreUniverses
        // The names arrive as one string array and are copied one by one into lovNames.
        String[] lovArray = input_.readUTF8Strings(); // lovNames
        // Names are appended to the list lovNames already holds rather than replacing it, so
        // entries present before the read stay ahead of the decoded ones.
        for(int cnt = 0 ; cnt < lovArray.length ; cnt++) lovNames.add(lovArray[cnt]);
        unvRights = (BridgeObjectRights)input_.readStruct(BridgeObjectRights.class); // unvRights
        repoObjectType = input_.readInt(); // repoObjectType
        // unvRights is decoded before repoObjectType comes off the stream, so the type can only be
        // handed to it after both reads; this call has to stay below the readInt above it.
        unvRights.setRepoObjectType(repoObjectType);
        unvKeyProp = input_.readUTF8String(); // unvKeyProp
    }

    public void writeObject(WSTKOutputStream out_)
    {
        WSTKDataOutputStream output_ = (WSTKDataOutputStream)out_;

        output_.writeInt(id); // id
        output_.writeInt(parentId); // parentId
        output_.writeUTF8String(cuid); // cuid
        output_.writeUTF8String(name); // name
        output_.writeUTF8String(description); // description
        output_.writeInt(revision); // revision
        output_.writeInt(lockerId); // lockerId
        output_.writeUTF8String(lockerName); // lockerName
        output_.writeUTF8String(owner); // owner
        output_.writeInt(ownerId); // ownerId
        output_.writeInt(lastUpdateDate); // lastUpdateDate
        output_.writeUTF8String(path); // path
        output_.writeInts(connIds); // connIds
        output_.writeStructs((BridgeCoreUniverse[])coreUniverses.toArray(new BridgeCoreUniverse[0])); // coreUniverses
        output_.writeUTF8Strings((String[])lovNames.toArray(new String[0])); // lovNames
        // The cast requires unvRights to be a BridgeObjectRights; readObject always stores one
        // there.
        output_.writeStruct((BridgeObjectRights)unvRights); // unvRights
        output_.writeInt(repoObjectType); // repoObjectType
        output_.writeUTF8String(unvKeyProp); // unvKeyProp
    }
}
