package com.bo.repo_proxy;

/**
 * A failure of the repository proxy, with one of the RepoAccessErrors codes.
 */
public class RepoAccessException extends Exception
{
	private final int _errorCode;

	public RepoAccessException(int errorCode, String message)
	{
		super(message);
		_errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return _errorCode;
	}
}
