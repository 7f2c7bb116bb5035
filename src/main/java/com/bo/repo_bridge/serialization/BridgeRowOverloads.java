/*
 * Serializes a row overload as its id, name, where clause and an int array of branch ids. The
 * size, read and write methods share one fixed order.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.RowOverloads;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeRowOverloads extends RowOverloads implements WSTKSerializable {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		// Counts rowId. The two strings are sized from their own values, so the total varies with
		// rowName and whereClause.
		size += outStream.size_int();
		size += outStream.size_utf8string(rowName);
		size += outStream.size_utf8string(whereClause);
		size += outStream.size_ints(branchIds);

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		rowId = in.readInt();
		rowName = in.readUTF8String();
		whereClause = in.readUTF8String();
		branchIds = in.readInts();

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeInt(rowId);
		out.writeUTF8String(rowName);
		out.writeUTF8String(whereClause);
		out.writeInts(branchIds);

	}

}
