package com.bo.repo_proxy.serialization;

/**
 * A property value: a Boolean (_type 1), an Integer (2) or a String (3).
 */
public class ObjectPropertyValue
{
	public int _type;
	public Object _val;

	/** What _type says _val holds. */
	public static final int BOOLEAN = 1;
	public static final int INTEGER = 2;
	public static final int STRING = 3;
}
