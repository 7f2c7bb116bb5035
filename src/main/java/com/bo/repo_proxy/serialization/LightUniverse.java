/*
 * Carries one universe as plain public fields, naming its connections only by id in connIds.
 */
package com.bo.repo_proxy.serialization;

/**
 * A universe without its connections' details.
 */
public class LightUniverse
{
	public int id;
	public int parentId;
	public String cuid;
	public String name;
	public String description;
	public int revision;
	public int lockerId;
	public String lockerName;
	public String owner;
	public int ownerId;
	public int lastUpdateDate;
	public String path;
	public int[] connIds;
	/**
	 * Raw list, empty at construction; readers cast its elements, as with lovNames.
	 */
	public java.util.List coreUniverses = new java.util.ArrayList();
	public ObjectRights unvRights;
	public int repoObjectType;
	public String unvKeyProp;
	public java.util.List lovNames = new java.util.ArrayList();
}
