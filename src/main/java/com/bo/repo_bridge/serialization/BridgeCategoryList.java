/*
 * Serializes a list of categories as a single WSTK struct array. objectSize and writeObject
 * convert the inherited collection to a BridgeCategory array, and readObject replaces the
 * collection with the structs it decodes.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.CategoryList;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeCategoryList extends CategoryList implements WSTKSerializable {

    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        // toArray into a BridgeCategory array requires every element to be a BridgeCategory; any
        // other element makes toArray throw ArrayStoreException.
        BridgeCategory[] categories = (BridgeCategory[])this.collection.toArray(new BridgeCategory[0]);
        size += stream.size_structs(categories);
        return size;
    }

    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        // The old collection is discarded, not merged, and each element is decoded by
        // BridgeCategory.readObject.
        this.collection = input.readStructs(BridgeCategory.class);
    }

    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        BridgeCategory[] categories = (BridgeCategory[])this.collection.toArray(new BridgeCategory[0]);
        output.writeStructs(categories);
    }
}
