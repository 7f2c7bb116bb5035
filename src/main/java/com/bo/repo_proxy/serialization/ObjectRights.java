package com.bo.repo_proxy.serialization;

import com.bo.cms.CmsServer;

/**
 * The rights a user holds on an object, by right id.
 */
public class ObjectRights extends MapIntByte
{
	public int _repoObjectType;
	public int _objId;

	/** Right ids, as the CMS numbers them; a right's value is GRANTED or DENIED. */
	public static final int VIEW = CmsServer.RIGHT_VIEW;
	public static final int ADD = CmsServer.RIGHT_ADD;
	public static final int EDIT = CmsServer.RIGHT_EDIT;
	public static final int DELETE = CmsServer.RIGHT_DELETE;
	public static final int SCHEDULE = CmsServer.RIGHT_SCHEDULE;
	public static final int MODIFY_RIGHTS = CmsServer.RIGHT_MODIFY_RIGHTS;
	public static final byte GRANTED = 1;
	public static final byte DENIED = 0;

	public void setRepoObjectType(int repoObjectType)
	{
		_repoObjectType = repoObjectType;
	}
}
