// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk;

/**
 * Carries the outcome of one endpoint call back to the host: an error code (0 when the call went
 * well), its message and the place that raised it.
 */
public class WSTKInvocationStatus
{
	private int _errorCode = 0;
	private String _message = null;
	private String _where = null;

	public void setError(int errorCode, String message, String where)
	{
		_errorCode = errorCode;
		_message = message;
		_where = where;
	}

	public int getErrorCode()
	{
		return _errorCode;
	}

	public String getMessage()
	{
		return _message;
	}

	public String getWhere()
	{
		return _where;
	}
}
