/*
 * Encodes a find specification as a fixed block of five ints, a string, an int and a string,
 * followed by a count-prefixed list of category ids. writeObject walks m_vecCategoryIds to emit
 * the count and then each id. readObject reads the count and appends that many ids. objectSize
 * mirrors that layout, so a caller can size the buffer before writing.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

import java.util.Iterator;

public class BridgeDocumentFindSpec extends DocumentFindSpec implements WSTKSerializable {
    public int objectSize(WSTKDataTypedStream stream) {
        int size = 0;

        size += stream.size_int(); //m_iDTypes
        size += stream.size_int(); //m_nSelectTop
        size += stream.size_int(); //m_nAncestorId
        size += stream.size_int(); //m_eBOFindBy
        size += stream.size_int(); //m_eBOPropertyWhereClauseID
        size += stream.size_utf8string(m_sBOPropertyWhereClauseValue); //m_sBOPropertyWhereClauseValue
        size += stream.size_int(); //m_eBOPropertyWhereClauseCond
        size += stream.size_utf8string(m_sBOPropertyWhereClauseKey); //m_sBOPropertyWhereClauseKey

        // The count slot is always included, even for an empty list. With three ids the total adds
        // one int for the count plus three for the ids, the same four ints writeObject emits.
        int nRealCategIds = m_vecCategoryIds.size();
        size += stream.size_int(); //m_vecCategoryIds - Number of entries.
        if (nRealCategIds > 0) {
            size += stream.size_int() * nRealCategIds; //m_vecCategoryIds
        }

        return size;
    }

    public void readObject (WSTKInputStream is) {
        WSTKDataInputStream ds = (WSTKDataInputStream)is;

        this.m_iDTypes = ds.readInt();
        this.m_nSelectTop = ds.readInt();
        this.m_nAncestorId = ds.readInt();
        this.m_eBOFindBy = ds.readInt();
        this.m_eBOPropertyWhereClauseID = ds.readInt();
        this.m_sBOPropertyWhereClauseValue = ds.readUTF8String();
        this.m_eBOPropertyWhereClauseCond = ds.readInt();
        this.m_sBOPropertyWhereClauseKey = ds.readUTF8String();

        // A count of zero or less leaves the loop idle. Otherwise the ids are appended to
        // m_vecCategoryIds as it stands, after any entries it already holds.
        int nRealCategIds = ds.readInt();
        for (int i = 0; i < nRealCategIds; ++i) {
            int id = ds.readInt();

            this.m_vecCategoryIds.add(new Integer(id));
        }
    }

    public void writeObject (WSTKOutputStream os) {
        WSTKDataOutputStream ds = (WSTKDataOutputStream)os;

        ds.writeInt(this.m_iDTypes);
        ds.writeInt(this.m_nSelectTop);
        ds.writeInt(this.m_nAncestorId);
        ds.writeInt(this.m_eBOFindBy);
        ds.writeInt(this.m_eBOPropertyWhereClauseID);
        ds.writeUTF8String(this.m_sBOPropertyWhereClauseValue);
        ds.writeInt(this.m_eBOPropertyWhereClauseCond);
        ds.writeUTF8String(this.m_sBOPropertyWhereClauseKey);

        int nRealCategIds = this.m_vecCategoryIds.size();
        ds.writeInt(nRealCategIds);
        if (nRealCategIds > 0) {
            // Each element is cast to Integer, so the list must hold only Integer values or the
            // cast throws ClassCastException.
            Iterator iter = this.m_vecCategoryIds.iterator();
            while (iter.hasNext()) {
                ds.writeInt(((Integer)iter.next()).intValue());
            }
        }
    }
}
