package com.bo.repo_proxy.serialization;

/**
 * What a session is opened with: the user's credentials or a live session's token, the CMS and the locale.
 */
public class SessionSpec
{
	public boolean _isEncrypted;
	public int _openingType;
	public String _userName;
	public String _userPass;
	public String _domain;
	public String _authMode;
	public String _logonToken;
	public String _serializedSessionToken;
	public boolean _withACL;
	public String _appName;
	public String _ssoToken;
	public String _licensePropName;
	public String _rfc1766;
	public boolean _mustLogoff;

	/** How the session is opened: with user name and password, or for the user of a live session's logon token. */
	public static final int OPEN_WITH_CREDENTIALS = 0;
	public static final int OPEN_WITH_LOGON_TOKEN = 1;

	public void userName(String userName)
	{
		_userName = userName;
	}

	public void userPass(String userPass)
	{
		_userPass = userPass;
	}

	public void domain(String domain)
	{
		_domain = domain;
	}

	public void authMode(String authMode)
	{
		_authMode = authMode;
	}

	public void ssoToken(String ssoToken)
	{
		_ssoToken = ssoToken;
	}

	/**
	 * Sets the opening type from what the spec carries: a logon token opens a session for its user.
	 */
	public void initOpeningType()
	{
		_openingType = _logonToken != null && !_logonToken.isEmpty() ? OPEN_WITH_LOGON_TOKEN : OPEN_WITH_CREDENTIALS;
	}
}
