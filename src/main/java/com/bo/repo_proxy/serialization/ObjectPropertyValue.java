package com.bo.repo_proxy.serialization;

/**
 * A property value: a Boolean (_type 1), an Integer (2) or a String (3).
 */
public class ObjectPropertyValue
{
	public int _type;
	public Object _val;
}
