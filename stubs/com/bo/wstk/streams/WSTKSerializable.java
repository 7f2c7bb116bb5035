// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.streams;

/**
 * A struct that travels on the wire: exactly the bytes its writeObject writes.
 */
public interface WSTKSerializable
{
	int objectSize(WSTKDataTypedStream stream);

	void readObject(WSTKInputStream stream);

	void writeObject(WSTKOutputStream stream);
}
