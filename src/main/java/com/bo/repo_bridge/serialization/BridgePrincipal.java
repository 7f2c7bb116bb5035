/*
 * Serializes a principal as two ints, its name and a nested rights map. objectSize, readObject and
 * writeObject share one fixed order, so changing it in one method alone breaks round trips.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.MapIntByte;
import com.bo.repo_proxy.serialization.Principal;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgePrincipal extends Principal implements WSTKSerializable {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		size += outStream.size_int();
		size += outStream.size_int();
		size += outStream.size_utf8string(principalName);
		// rights must be a BridgeMapIntByte at run time, or this cast and the one in writeObject
		// throw ClassCastException.
		size += outStream.size_struct((BridgeMapIntByte)rights);

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		// principalId then principalRole, matching the two size_int calls in objectSize.
		principalId = in.readInt();
		principalRole = in.readInt();
		principalName = in.readUTF8String();
		rights = (MapIntByte)in.readStruct(BridgeMapIntByte.class);

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeInt(principalId);
		out.writeInt(principalRole);
		out.writeUTF8String(principalName);
		out.writeStruct((BridgeMapIntByte)rights);

	}

}
