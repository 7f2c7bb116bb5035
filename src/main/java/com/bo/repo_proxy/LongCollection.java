/*
 * Holds object ids for the wire: an int count followed by one entry per id, read and written
 * through the WSTK data streams.
 */
package com.bo.repo_proxy;

import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

/**
 * A list of object ids as a request carries it: a count, then each id as the wire's long.
 */
public class LongCollection implements WSTKSerializable
{
	/**
	 * Starts empty, so a collection never read or filled has zero ids. The varargs constructor
	 * stores the very array it is given.
	 */
	public long[] values = new long[0];

	public LongCollection()
	{
	}

	public LongCollection(long... values)
	{
		this.values = values;
	}

	public int objectSize(WSTKDataTypedStream stream)
	{
		// One int-sized slot for the count plus one for each id. Example: three ids give size_int
		// times 4.
		return stream.size_int() * (1 + values.length);
	}

	public void readObject(WSTKInputStream stream)
	{
		WSTKDataInputStream input = (WSTKDataInputStream) stream;
		values = new long[input.readInt()];
		for (int i = 0; i < values.length; i++)
			values[i] = input.readInt();
	}

	public void writeObject(WSTKOutputStream stream)
	{
		WSTKDataOutputStream output = (WSTKDataOutputStream) stream;
		output.writeInt(values.length);
		for (long value : values)
			output.writeLong(value);
	}
}
