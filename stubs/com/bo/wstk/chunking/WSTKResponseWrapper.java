// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.chunking;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The raw bytes a reply streams back: the total size as a 4-byte int, then the chunks.
 */
public class WSTKResponseWrapper
{
	private final DataOutputStream _output;

	public WSTKResponseWrapper(OutputStream output)
	{
		_output = new DataOutputStream(output);
	}

	public void writeBufferSize(int size) throws IOException
	{
		_output.writeInt(size);
	}

	public void writeBufferChunk(byte[] chunk) throws IOException
	{
		_output.write(chunk);
		_output.flush();
	}
}
