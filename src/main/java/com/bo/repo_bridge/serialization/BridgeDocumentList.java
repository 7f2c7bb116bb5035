/*
 * Encodes a list of documents as a typed-struct sequence. writeObject and objectSize both turn
 * collection into a BridgeDocument array, while readObject replaces collection with the sequence
 * read through a BridgeDocumentFactory.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_bridge.BridgeDocumentFactory;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeDocumentList extends DocumentList implements WSTKSerializable {
    /////////////////////////////////////////////////////////////////////////////
    //	WSTKSerializable interface
    public int objectSize(WSTKDataTypedStream ds) {
        int size = 0;

        // toArray into a BridgeDocument array throws ArrayStoreException if collection holds an
        // element of any other type, so only BridgeDocument implementations such as BridgeFCAddin
        // may be added.
        size += ds.size_typed_structs((BridgeDocument[])collection.toArray(new BridgeDocument[0]));

        return size;
    }

    public void readObject (WSTKInputStream is) {
        collection = ((WSTKDataInputStream)is).readTypedStructs(new BridgeDocumentFactory());
    }

    public void writeObject (WSTKOutputStream os) {
        ((WSTKDataOutputStream)os).writeTypedStructs((BridgeDocument[])collection.toArray(new BridgeDocument[0]));
    }
}
