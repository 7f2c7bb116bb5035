/*
 * Serializes a list of schedule info entries as typed structs, so reading hands the construction
 * of each element to a BridgeDocumentFactory rather than to a single fixed class.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_bridge.BridgeDocumentFactory;
import com.bo.repo_proxy.serialization.SchedulInfoList;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeSchedulInfoList extends SchedulInfoList 
	implements WSTKSerializable {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		// Every element of collection must be a BridgeSchedulInfo for this typed array, here and
		// in writeObject.
		size += outStream.size_typed_structs(
				(BridgeSchedulInfo[])collection.toArray(new BridgeSchedulInfo[0]));

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		// A new factory is created on each call, and the list read replaces collection.
		this.collection = in.readTypedStructs(new BridgeDocumentFactory());

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeTypedStructs((BridgeSchedulInfo[])collection.toArray(new BridgeSchedulInfo[0]));

	}

}
