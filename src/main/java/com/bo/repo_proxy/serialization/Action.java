package com.bo.repo_proxy.serialization;

/**
 * What a management spec asks for. The codes are shared by the category, folder, document,
 * universe and data connection specs; STATUS_DONE is the status a management result carries when
 * the action was carried out.
 */
public class Action
{
	public static final int RENAME = 1;
	public static final int CHANGE_DESCRIPTION = 2;
	public static final int DELETE = 3;
	public static final int CREATE = 4;
	public static final int UPDATE = 5;
	public static final int CATEGORIZE = 6;

	public static final int STATUS_DONE = 0;

	private int _action;

	public int action()
	{
		return _action;
	}

	public void action(int action)
	{
		_action = action;
	}
}
