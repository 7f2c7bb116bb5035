package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.RepoUserAndGroupInfo;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

/**
 * Users are written before groups, and readObject relies on that order to pick the right class for
 * each list.
 */
public class BridgeRepoUserAndGroupInfo extends 
	RepoUserAndGroupInfo implements WSTKSerializable {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		// toArray throws ArrayStoreException unless every entry of userList is a
		// BridgeRepoUserInfo and every entry of groupList a BridgeRepoGroupInfo.
		size += outStream.size_structs((BridgeRepoUserInfo[])userList.toArray(new BridgeRepoUserInfo[0]));

		size += outStream.size_structs((BridgeRepoGroupInfo[])groupList.toArray(new BridgeRepoGroupInfo[0]));

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		// Both lists are replaced, not appended to.
		userList = in.readStructs(

				bridgeRepoUserInfoClass != null ? bridgeRepoUserInfoClass : 
				(bridgeRepoUserInfoClass = loadClass(
						"com.bo.repo_bridge.serialization.BridgeRepoUserInfo"
				)) 

		);

		groupList = in.readStructs(

				bridgeRepoGroupInfoClass != null ? bridgeRepoGroupInfoClass : 
				(bridgeRepoGroupInfoClass = loadClass(
						"com.bo.repo_bridge.serialization.BridgeRepoGroupInfo"
				)) 

		);

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeStructs((BridgeRepoUserInfo[])userList.toArray(new BridgeRepoUserInfo[0]));

		out.writeStructs((BridgeRepoGroupInfo[])groupList.toArray(new BridgeRepoGroupInfo[0]));

	}

	// struct classes for readStructs, resolved on first use
	static Class bridgeRepoUserInfoClass;
	/**
	 * Each list keeps its own cached class because the two struct types differ.
	 */
	static Class bridgeRepoGroupInfoClass;

	static Class loadClass(String name) {

		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
		}

	}

}
