/*
 * Serializes a universe management result made of two ints, connId and status, over the WSTK typed
 * data stream, in the same order for reading and writing.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.UniverseManagementResult;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeUniverseManagementResult extends UniverseManagementResult implements WSTKSerializable
{

	public int objectSize(WSTKDataTypedStream stream)
	{
		// The size is always two fixed int widths, whatever the values.
		int size = 0;
		size += stream.size_int(); // connId
        size += stream.size_int(); // status
	    return size;
	}

	public void readObject(WSTKInputStream stream)
	{
		WSTKDataInputStream str = (WSTKDataInputStream) stream;
		connId = str.readInt();//connId
		status = str.readInt();//status
	}

	public void writeObject(WSTKOutputStream stream)
	{
		WSTKDataOutputStream str = (WSTKDataOutputStream) stream;
		str.writeInt(connId);//connId
		str.writeInt(status);//status
	}

}
