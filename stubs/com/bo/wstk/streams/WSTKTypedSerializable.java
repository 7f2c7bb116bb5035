// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.streams;

/**
 * A struct that travels with its type code first, so that a reader can make the right class.
 */
public interface WSTKTypedSerializable extends WSTKSerializable
{
	int type();
}
