// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.streams;

import java.nio.charset.StandardCharsets;

/**
 * Byte counts of the wire format: int and long 4 bytes, bool and byte 1, double 8, strings and
 * arrays an int count before their items.
 */
public class WSTKDataTypedStream
{
	public int size_int()
	{
		return 4;
	}

	public int size_bool()
	{
		return 1;
	}

	public int size_byte()
	{
		return 1;
	}

	public int size_double()
	{
		return 8;
	}

	public int size_utf8string(String value)
	{
		return 4 + (value == null ? 0 : value.getBytes(StandardCharsets.UTF_8).length);
	}

	public int size_ints(int[] values)
	{
		return 4 + (values == null ? 0 : 4 * values.length);
	}

	public int size_bools(boolean[] values)
	{
		return 4 + (values == null ? 0 : values.length);
	}

	public int size_utf8strings(String[] values)
	{
		int size = 4;
		if (values != null)
			for (String value : values)
				size += size_utf8string(value);
		return size;
	}

	public int size_struct(WSTKSerializable value)
	{
		return value.objectSize(this);
	}

	public int size_structs(WSTKSerializable[] values)
	{
		int size = 4;
		if (values != null)
			for (WSTKSerializable value : values)
				size += size_struct(value);
		return size;
	}

	public int size_typed_structs(WSTKTypedSerializable[] values)
	{
		int size = 4;
		if (values != null)
			for (WSTKTypedSerializable value : values)
				size += size_int() + size_struct(value);
		return size;
	}
}
