// Stand-in for the CMS repository server: a logon session.
package com.bo.cms;

/**
 * A live logon of one user, known by its token.
 */
public class CmsSession
{
	public final CmsServer server;
	public final String token;
	public final CmsObject user;
	public String locale;

	CmsSession(CmsServer server, String token, CmsObject user, String locale)
	{
		this.server = server;
		this.token = token;
		this.user = user;
		this.locale = locale;
	}
}
