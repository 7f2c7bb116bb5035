// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.streams;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the wire format that WSTKDataOutputStream writes. Reading past the end throws.
 */
public class WSTKDataInputStream implements WSTKInputStream
{
	private final ByteBuffer _in;

	public WSTKDataInputStream(byte[] data)
	{
		_in = ByteBuffer.wrap(data);
	}

	public int readInt()
	{
		return _in.getInt();
	}

	public boolean readBool()
	{
		return _in.get() != 0;
	}

	public byte readByte()
	{
		return _in.get();
	}

	public double readDouble()
	{
		return _in.getDouble();
	}

	public String readUTF8String()
	{
		byte[] utf8 = new byte[count()];
		_in.get(utf8);
		return new String(utf8, StandardCharsets.UTF_8);
	}

	public int[] readInts()
	{
		int[] values = new int[count()];
		for (int i = 0; i < values.length; i++)
			values[i] = readInt();
		return values;
	}

	public boolean[] readBools()
	{
		boolean[] values = new boolean[count()];
		for (int i = 0; i < values.length; i++)
			values[i] = readBool();
		return values;
	}

	public String[] readUTF8Strings()
	{
		String[] values = new String[count()];
		for (int i = 0; i < values.length; i++)
			values[i] = readUTF8String();
		return values;
	}

	/**
	 * Makes the struct with its class's no-argument constructor and lets it read itself.
	 */
	public WSTKSerializable readStruct(Class structClass)
	{
		WSTKSerializable value;
		try
		{
			value = (WSTKSerializable) structClass.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("cannot make " + structClass.getName(), e);
		}
		value.readObject(this);
		return value;
	}

	public List readStructs(Class structClass)
	{
		int count = count();
		List values = new ArrayList(count);
		for (int i = 0; i < count; i++)
			values.add(readStruct(structClass));
		return values;
	}

	public WSTKTypedSerializable readTypedStruct(WSTKTypedStructFactory factory)
	{
		WSTKTypedSerializable value = factory.create(readInt());
		value.readObject(this);
		return value;
	}

	public List readTypedStructs(WSTKTypedStructFactory factory)
	{
		int count = count();
		List values = new ArrayList(count);
		for (int i = 0; i < count; i++)
			values.add(readTypedStruct(factory));
		return values;
	}

	// A count that the remaining bytes cannot hold is a damaged stream, not a huge array.
	private int count()
	{
		int count = readInt();
		if (count < 0 || count > _in.remaining())
			throw new IllegalStateException("bad count " + count + " on the wire");
		return count;
	}
}
