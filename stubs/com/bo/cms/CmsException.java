// Stand-in for the CMS repository server: its refusals.
package com.bo.cms;

/**
 * Raised when the server refuses a request: a wrong logon, an unknown object, a missing right.
 */
public class CmsException extends Exception
{
	public CmsException(String message)
	{
		super(message);
	}
}
