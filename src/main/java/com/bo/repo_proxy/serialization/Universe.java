/*
 * Holds one universe as plain public fields with no behavior: identity, parent, revision, lock,
 * owner, dates, paths, rights and related lists. The four lists start empty, while the rights,
 * parentIds and string fields start null.
 */
package com.bo.repo_proxy.serialization;

/**
 * A universe: its connections, core and derived universes, LOV names and rights.
 */
public class Universe
{
	public int unvId;
	public String cuid;
	public int parentId;
	public String name;
	public String description;
	public int revision;
	public int lockerId;
	public String lockerName;
	public String ownerName;
	public int ownerId;
	public int creationDate;
	public int lastUpdateDate;
	public String path;
	public String physicalPath;
	/**
	 * The lists are raw, so nothing at compile time checks what kind of element goes into them.
	 */
	public java.util.List connections = new java.util.ArrayList();
	public java.util.List coreUniverses = new java.util.ArrayList();
	public java.util.List derivedUniverses = new java.util.ArrayList();
	public ObjectRights unvRights;
	public int[] parentIds;
	public int repoObjectType;
	public String unvKeyProp;
	public int objLevelSecurity;
	public java.util.List lovNames = new java.util.ArrayList();
}
