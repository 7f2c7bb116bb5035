/*
 * Serializes a repository user record with the same wire layout as BridgeRepoGroupInfo: id, name,
 * cuid, description, object type, a rights struct and parent group ids. Size, read and write walk
 * these fields in one order, so any change must be made in all three methods.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.RepoUserInfo;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeRepoUserInfo extends 
	RepoUserInfo implements WSTKSerializable {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		size += outStream.size_int();
		size += outStream.size_utf8string(name);
		size += outStream.size_utf8string(cuid);
		size += outStream.size_utf8string(description);
		size += outStream.size_int();

		// rights must be a BridgeObjectRights at run time, or this cast and the one in writeObject
		// throw ClassCastException.
		size += outStream.size_struct((BridgeObjectRights)rights); 

		size += outStream.size_ints(parentGroupIds);

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		id = in.readInt();
		name = in.readUTF8String();
		cuid = in.readUTF8String();
		description = in.readUTF8String();
		repoObjectType = in.readInt();

		// readStruct builds a new BridgeObjectRights, replacing whatever rights held.
		rights = (BridgeObjectRights)in.readStruct(BridgeObjectRights.class);

		parentGroupIds = in.readInts();

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeInt(id);
		out.writeUTF8String(name);
		out.writeUTF8String(cuid);
		out.writeUTF8String(description);
		out.writeInt(repoObjectType);
		out.writeStruct((BridgeObjectRights)rights);
		out.writeInts(parentGroupIds);

	}

}
