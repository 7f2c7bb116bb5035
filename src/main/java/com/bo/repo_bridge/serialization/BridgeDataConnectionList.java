/*
 * Serializes a list of data connections as one WSTK struct array. objectSize and writeObject
 * convert the inherited collection to a BridgeDataConnection array, and readObject decodes each
 * element with BridgeDataConnection.readObject.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.DataConnectionList;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeDataConnectionList extends DataConnectionList implements WSTKSerializable {

    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        // toArray into a BridgeDataConnection array throws ArrayStoreException if any element is
        // not a BridgeDataConnection, so the collection must hold only that type.
        BridgeDataConnection[] connections = (BridgeDataConnection[])this.collection.toArray(new BridgeDataConnection[0]);
        size += stream.size_structs(connections);
        return size;
    }

    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        // readObject replaces collection entirely with the list that was read.
        this.collection = input.readStructs(BridgeDataConnection.class);
    }

    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        // Conversion matches objectSize, so the written size equals the computed one for the same
        // collection.
        BridgeDataConnection[] connections = (BridgeDataConnection[])this.collection.toArray(new BridgeDataConnection[0]);
        output.writeStructs(connections);
    }
}
