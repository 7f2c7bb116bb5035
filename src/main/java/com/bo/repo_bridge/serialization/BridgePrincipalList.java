/*
 * Serializes a list of principals as an array of BridgePrincipal structs, followed by the objId
 * int.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgePrincipalList extends 
	PrincipalList implements WSTKSerializable {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		// Every element of collection must be a BridgePrincipal, since toArray into a
		// BridgePrincipal array throws ArrayStoreException otherwise, here and in writeObject.
		size += outStream.size_structs(
				(BridgePrincipal[])collection.toArray(new BridgePrincipal[0])
		);

		size += outStream.size_int();

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		// The list read back replaces collection entirely, and objId must be read after it because
		// it was written after it.
		collection = in.readStructs(BridgePrincipal.class);

		objId = in.readInt();

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeStructs(
				(BridgePrincipal[])collection.toArray(new BridgePrincipal[0]) 
		);

		out.writeInt(objId);

	}

}
