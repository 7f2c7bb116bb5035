// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.streams;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes the wire format, big-endian, into memory. A null string travels as the empty string and a
 * null array as an empty one.
 */
public class WSTKDataOutputStream extends WSTKDataTypedStream implements WSTKOutputStream
{
	private final ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
	private final DataOutputStream _out = new DataOutputStream(_bytes);

	public WSTKDataOutputStream()
	{
	}

	/**
	 * The bytes written so far.
	 */
	public byte[] toByteArray()
	{
		return _bytes.toByteArray();
	}

	public void writeInt(int value)
	{
		try
		{
			_out.writeInt(value);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The wire's long is 4 bytes, like its int.
	 */
	public void writeLong(long value)
	{
		writeInt((int) value);
	}

	public void writeBool(boolean value)
	{
		writeByte((byte) (value ? 1 : 0));
	}

	public void writeByte(byte value)
	{
		_bytes.write(value);
	}

	public void writeDouble(double value)
	{
		long bits = Double.doubleToLongBits(value);
		writeInt((int) (bits >>> 32));
		writeInt((int) bits);
	}

	public void writeUTF8String(String value)
	{
		byte[] utf8 = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
		writeInt(utf8.length);
		_bytes.write(utf8, 0, utf8.length);
	}

	public void writeInts(int[] values)
	{
		writeInt(values == null ? 0 : values.length);
		if (values != null)
			for (int value : values)
				writeInt(value);
	}

	public void writeBools(boolean[] values)
	{
		writeInt(values == null ? 0 : values.length);
		if (values != null)
			for (boolean value : values)
				writeBool(value);
	}

	public void writeUTF8Strings(String[] values)
	{
		writeInt(values == null ? 0 : values.length);
		if (values != null)
			for (String value : values)
				writeUTF8String(value);
	}

	public void writeStruct(WSTKSerializable value)
	{
		value.writeObject(this);
	}

	public void writeStructs(WSTKSerializable[] values)
	{
		writeInt(values == null ? 0 : values.length);
		if (values != null)
			for (WSTKSerializable value : values)
				writeStruct(value);
	}

	public void writeTypedStruct(WSTKTypedSerializable value)
	{
		writeInt(value.type());
		writeStruct(value);
	}

	public void writeTypedStructs(WSTKTypedSerializable[] values)
	{
		writeInt(values == null ? 0 : values.length);
		if (values != null)
			for (WSTKTypedSerializable value : values)
				writeTypedStruct(value);
	}
}
