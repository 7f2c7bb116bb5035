/*
 * Serializes a universe import request over the WSTK typed data stream: an object identifier plus
 * a local path, a universe name and an extension.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.UniverseImportSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeUniverseImportSpec extends UniverseImportSpec implements WSTKSerializable
{
	
	public int objectSize(WSTKDataTypedStream stream)
	{
		int size = 0;
		// The order here differs from the wire order, but a sum of sizes does not depend on order.
		// The wire order is fixed by readObject and writeObject, with itemId first.
		size += stream.size_utf8string( localPath );
		size += stream.size_struct( (BridgeObjectIdentifier) itemId );
		size += stream.size_utf8string( unvName );
		size += stream.size_utf8string( unvExt );
	    return size;
	}

	public void readObject(WSTKInputStream stream)
	{
		WSTKDataInputStream str = (WSTKDataInputStream) stream;
		// itemId must hold a BridgeObjectIdentifier when written, since writeObject and objectSize
		// cast to it.
		itemId = (ObjectIdentifier) str.readStruct(BridgeObjectIdentifier.class);
		localPath = str.readUTF8String();
		unvName = str.readUTF8String();
		unvExt = str.readUTF8String();
	}

	public void writeObject(WSTKOutputStream stream)
	{
		WSTKDataOutputStream str = (WSTKDataOutputStream) stream;
		str.writeStruct( (BridgeObjectIdentifier) itemId );
		str.writeUTF8String( localPath );
		str.writeUTF8String( unvName );
		str.writeUTF8String( unvExt );
	}

}
