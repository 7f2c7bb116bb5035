// Stand-in for the CMS repository server: an object of its in-memory repository.
package com.bo.cms;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One repository object: folders, categories, documents, universes, connections, users, groups and
 * the application are all of this class, told apart by their kind. What a kind adds lies in the
 * property map.
 */
public class CmsObject
{
	public static final int FOLDER = 1;
	public static final int CATEGORY = 2;
	public static final int PERSONAL_CATEGORY = 3;
	public static final int FAVORITES_FOLDER = 4;
	public static final int INBOX = 5;
	public static final int DOCUMENT = 6;
	public static final int UNIVERSE_FOLDER = 7;
	public static final int UNIVERSE = 8;
	public static final int CONNECTION_FOLDER = 9;
	public static final int DATA_CONNECTION = 10;
	public static final int USER = 11;
	public static final int GROUP = 12;
	public static final int APPLICATION = 13;

	public final int id;
	public final String cuid;
	public final int kind;
	public int parentId;
	public String name;
	public String description = "";
	public int ownerId;
	public int creationDate;
	public int lastUpdateDate;
	public byte[] content = new byte[0];
	public final Map<String, Object> properties = new LinkedHashMap<>();

	CmsObject(int id, String cuid, int kind, int parentId, String name, int ownerId)
	{
		this.id = id;
		this.cuid = cuid;
		this.kind = kind;
		this.parentId = parentId;
		this.name = name;
		this.ownerId = ownerId;
		creationDate = lastUpdateDate = (int) (System.currentTimeMillis() / 1000);
	}

	/**
	 * Marks the object changed now.
	 */
	public void touch()
	{
		lastUpdateDate = (int) (System.currentTimeMillis() / 1000);
	}
}
