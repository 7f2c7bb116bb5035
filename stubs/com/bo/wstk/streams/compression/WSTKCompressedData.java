// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.streams.compression;

import com.bo.wstk.streams.WSTKDataOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * The deflated bytes of an output stream, as they go on the wire.
 */
public class WSTKCompressedData
{
	private final byte[] _data;

	public WSTKCompressedData(WSTKDataOutputStream stream)
	{
		Deflater deflater = new Deflater();
		deflater.setInput(stream.toByteArray());
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!deflater.finished())
			out.write(buffer, 0, deflater.deflate(buffer));
		deflater.end();
		_data = out.toByteArray();
	}

	public byte[] getData()
	{
		return _data;
	}
}
