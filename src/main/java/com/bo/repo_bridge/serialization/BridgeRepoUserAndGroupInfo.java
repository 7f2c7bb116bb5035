/*
 * Serializes a combined answer holding a list of user records followed by a list of group records,
 * each encoded as an array of structs. The user list always precedes the group list, and
 * readObject depends on that order to pick the right class for each array.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.RepoUserAndGroupInfo;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeRepoUserAndGroupInfo extends 
	RepoUserAndGroupInfo implements WSTKSerializable {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		// toArray into typed arrays requires every userList element to be a BridgeRepoUserInfo and
		// every groupList element to be a BridgeRepoGroupInfo.
		size += outStream.size_structs((BridgeRepoUserInfo[])userList.toArray(new BridgeRepoUserInfo[0]));

		size += outStream.size_structs((BridgeRepoGroupInfo[])groupList.toArray(new BridgeRepoGroupInfo[0]));

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		userList = in.readStructs(BridgeRepoUserInfo.class);

		groupList = in.readStructs(BridgeRepoGroupInfo.class);

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeStructs((BridgeRepoUserInfo[])userList.toArray(new BridgeRepoUserInfo[0]));

		out.writeStructs((BridgeRepoGroupInfo[])groupList.toArray(new BridgeRepoGroupInfo[0]));

	}

}
