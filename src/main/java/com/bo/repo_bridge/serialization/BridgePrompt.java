/*
 * Serializes a prompt as its name, its class name, a string array of values and an array of data
 * provider structs. The values and dps collections are turned into typed arrays before writing, so
 * their elements must be String and BridgePromptDataProvider.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.Prompt;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgePrompt extends Prompt implements WSTKSerializable {

	public int objectSize(WSTKDataTypedStream outStream) {

		int size = 0;

		size += outStream.size_utf8string(name);
		size += outStream.size_utf8string(className);

		size += outStream.size_utf8strings((String[])values.toArray(new String[0])); 

		size += outStream.size_structs((BridgePromptDataProvider[])dps.toArray(new BridgePromptDataProvider[0])); 

		return size;
	}

	public void readObject(WSTKInputStream inStream) {

		WSTKDataInputStream in;
		in = (WSTKDataInputStream)inStream;

		name = in.readUTF8String();
		className = in.readUTF8String();

		String[] val = in.readUTF8Strings(); 
		// Values are appended to the existing values list rather than replacing it. If readObject
		// runs on a prompt that already holds values, the old ones stay in front of the new.
		for(int i=0; i<val.length; i++) values.add(val[i]);

		dps = in.readStructs(BridgePromptDataProvider.class);

	}

	public void writeObject(WSTKOutputStream outStream) {

		WSTKDataOutputStream out;
		out = (WSTKDataOutputStream)outStream;

		out.writeUTF8String(name);
		out.writeUTF8String(className);

		out.writeUTF8Strings((String[])values.toArray(new String[0])); 

		out.writeStructs((BridgePromptDataProvider[])dps.toArray(new BridgePromptDataProvider[0])); 

	}

}
