package com.bo.repo_proxy;

import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.cms.CmsSession;

/**
 * A live session as the facades use it: the CMS it is open on and that CMS's session.
 */
public class InternalSessionInfo
{
	private final CmsSession _session;

	public InternalSessionInfo(CmsSession session)
	{
		_session = session;
	}

	public CmsSession getSession()
	{
		return _session;
	}

	public CmsServer getServer()
	{
		return _session.server;
	}

	public CmsObject getUser()
	{
		return _session.user;
	}

	public String getLogonToken()
	{
		return _session.token;
	}
}
