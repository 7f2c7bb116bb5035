/*
 * Carries a result for one document as two ints, docId then status, which are read, written and
 * sized in that fixed order.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.DocumentManagementResult;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeDocumentManagementResult extends DocumentManagementResult implements WSTKSerializable {
    /////////////////////////////////////////////////////////////////////////////
    //	WSTKSerializable interface
    public int objectSize(WSTKDataTypedStream ds) {
        // The size depends on no field value: it is always two int slots, whatever docId and
        // status hold.
        int size = 0;

        size += ds.size_int();	// docId
        size += ds.size_int();	// status

        return size;
    }

    /////////////////////////////////////////////////////////////////////////////
    //	WSTKSerializable interface
    public void readObject (WSTKInputStream is) {
        WSTKDataInputStream ds = (WSTKDataInputStream)is;

        // docId must be read before status to match the order writeObject writes them; swapping
        // either side alone would exchange the two values.
        this.docId = ds.readInt();
        this.status = ds.readInt();
    }

    public void writeObject (WSTKOutputStream os) {
        WSTKDataOutputStream ds = (WSTKDataOutputStream)os;

        ds.writeInt(this.docId);
        ds.writeInt(this.status);
    }
}
