/*
 * Serializes a prompt data provider as two UTF-8 strings, name then id. objectSize, readObject and
 * writeObject must keep that order, since nothing in the stream marks which string is which.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.PromptDataProvider;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgePromptDataProvider extends PromptDataProvider implements WSTKSerializable {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		size += outStream.size_utf8string(name);
		size += outStream.size_utf8string(id);

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		// Reads mirror writeObject, so swapping these two lines would silently exchange name and
		// id rather than fail.
		name = in.readUTF8String();
		id = in.readUTF8String();

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeUTF8String(name);
		out.writeUTF8String(id);

	}

}
