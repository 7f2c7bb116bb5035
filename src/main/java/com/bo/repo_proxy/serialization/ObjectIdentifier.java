package com.bo.repo_proxy.serialization;

/**
 * Names a repository object by id, by cuid, or by parent id and name, as _type says.
 */
public class ObjectIdentifier
{
	public int _type;
	public int _id;
	public String _cuid;
	public int _parentId;
	public String _name;

	/** What _type says the identifier holds. */
	public static final int BY_ID = 1;
	public static final int BY_CUID = 2;
	public static final int BY_PARENT_AND_NAME = 3;

	public ObjectIdentifier()
	{
	}

	public ObjectIdentifier(int id)
	{
		_type = BY_ID;
		_id = id;
	}

	public ObjectIdentifier(String cuid)
	{
		_type = BY_CUID;
		_cuid = cuid;
	}

	public ObjectIdentifier(int parentId, String name)
	{
		_type = BY_PARENT_AND_NAME;
		_parentId = parentId;
		_name = name;
	}
}
