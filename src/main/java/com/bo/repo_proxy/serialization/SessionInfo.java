/*
 * Carries an opened session's state as public fields: its token and validity, user, locale,
 * cluster, password status and application rights in _appRightValues.
 */
package com.bo.repo_proxy.serialization;

/**
 * An open session: its logon token, user, locale and rights.
 */
public class SessionInfo
{
	public String _logonToken;
	public boolean _isValid;
	public ObjectRights _appRightValues;
	public String _locale;
	public String _version;
	public int _passwordExpiry;
	public boolean _mustChangePassword;
	public String _secondCredUserName;
	public boolean _hasLicenseRight;
	public String _userName;
	public String _domain;
	public String _authMode;
	public String _clusterName;
	public String _clusterGuid;
	public int _repoObjectType;
	public boolean _canChangePassword;
	public int _userId;
	public String _secondCredUserPass;

	/**
	 * Returns the stored token as is, or null when none was set.
	 */
	public String logonToken()
	{
		return _logonToken;
	}
}
