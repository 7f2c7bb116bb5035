// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.streams;

/**
 * Makes the empty struct for a type code read from the wire.
 */
public interface WSTKTypedStructFactory
{
	WSTKTypedSerializable create(int type);
}
