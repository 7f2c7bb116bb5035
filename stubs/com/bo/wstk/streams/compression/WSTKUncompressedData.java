// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.streams.compression;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates bytes that WSTKCompressedData made. Bytes that are not deflated data throw.
 */
public class WSTKUncompressedData
{
	private final byte[] _data;

	public WSTKUncompressedData(byte[] compressed) throws DataFormatException
	{
		Inflater inflater = new Inflater();
		inflater.setInput(compressed);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try
		{
			while (!inflater.finished())
			{
				int count = inflater.inflate(buffer);
				if (count == 0 && (inflater.needsInput() || inflater.needsDictionary()))
					throw new DataFormatException("the data ends before its deflated stream does");
				out.write(buffer, 0, count);
			}
		}
		finally
		{
			inflater.end();
		}
		_data = out.toByteArray();
	}

	public byte[] getData()
	{
		return _data;
	}
}
