package com.bo.repo_bridge;

import com.bo.repo_proxy.RepoAccessException;
import com.bo.wstk.WSTKInvocationStatus;

/**
 * Writes a failure into the invocation status that goes back to the caller.
 */
public class RepoAccessExceptionWrapper
{
	/**
	 * A repository failure keeps its own error code.
	 */
	public static void fillStatus(WSTKInvocationStatus status, RepoAccessException exception, String where)
	{
		status.setError(exception.getErrorCode(), exception.getMessage(), where);
	}

	/**
	 * Any other failure gets the code the endpoint passes; a RepoAccessException still keeps its own.
	 */
	public static void fillStatus(WSTKInvocationStatus status, Throwable exception, int errorCode, String where)
	{
		if (exception instanceof RepoAccessException)
			fillStatus(status, (RepoAccessException) exception, where);
		else
			status.setError(errorCode, String.valueOf(exception), where);
	}
}
