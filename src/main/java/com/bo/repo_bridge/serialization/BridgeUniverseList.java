/*
 * Serializes a list of universes as one array of BridgeUniverse structs over the WSTK typed data
 * stream, leaving each element's encoding to BridgeUniverse.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeUniverseList extends UniverseList implements WSTKSerializable
{

	public int objectSize(WSTKDataTypedStream stream)
	{
		int size = 0;
		// Every element must be a BridgeUniverse, or the typed toArray throws ArrayStoreException.
		size += stream.size_structs( (BridgeUniverse []) collection.toArray(new BridgeUniverse[0]));
	    return size;
	}

	public void readObject(WSTKInputStream stream)
	{
		WSTKDataInputStream str = (WSTKDataInputStream) stream;
		// Replaces the whole collection with the structs read.
		collection = str.readStructs(BridgeUniverse.class);
	}

	public void writeObject(WSTKOutputStream stream)
	{
		WSTKDataOutputStream str = (WSTKDataOutputStream) stream;
		str.writeStructs( (BridgeUniverse []) collection.toArray(new BridgeUniverse[0]));
	}

}
