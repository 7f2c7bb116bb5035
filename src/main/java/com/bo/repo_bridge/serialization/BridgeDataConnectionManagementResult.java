/*
 * Serializes the result of a data connection operation as two ints, the connection id and a
 * status, using the same order to size, write and read.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.DataConnectionManagementResult;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeDataConnectionManagementResult extends DataConnectionManagementResult implements WSTKSerializable {
    /**
     * Two int terms: connId and status.
     */
    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;
        size += stream.size_int();
        size += stream.size_int();
        return size;
    }

    public void readObject(WSTKInputStream stream) {
        WSTKDataInputStream input = (WSTKDataInputStream) stream;
        this.connId = input.readInt();
        this.status = input.readInt();
    }

    public void writeObject(WSTKOutputStream stream) {
        WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
        output.writeInt(this.connId);
        output.writeInt(this.status);
    }
}
