/*
 * Encodes a list of universes as a single struct array of BridgeLightUniverse entries, with
 * objectSize, writeObject and readObject all working on that one field.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeLightUniverseList extends LightUniverseList implements WSTKSerializable
{
    public BridgeLightUniverseList()
    {
    }

    public int objectSize(WSTKDataTypedStream out_)
    {
        int objectSize_ = 0;
        // Every element of collection must be a BridgeLightUniverse, or toArray into the typed
        // array throws ArrayStoreException. The same holds for writeObject.
        objectSize_ += out_.size_structs((BridgeLightUniverse[])collection.toArray(new BridgeLightUniverse[0])); // collection
        return objectSize_;
    }

    public void readObject(WSTKInputStream in_)
    {
        // The cast throws ClassCastException for any stream that is not a WSTKDataInputStream.
        WSTKDataInputStream input_ = (WSTKDataInputStream)in_;

        // Replaces collection with the decoded array.
        collection = input_.readStructs(BridgeLightUniverse.class); // collection
    }

    public void writeObject(WSTKOutputStream out_)
    {
        WSTKDataOutputStream output_ = (WSTKDataOutputStream)out_;

        output_.writeStructs((BridgeLightUniverse[])collection.toArray(new BridgeLightUniverse[0])); // collection
    }
}
