// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.streams;

/**
 * What a struct reads itself from.
 */
public interface WSTKInputStream
{
}
