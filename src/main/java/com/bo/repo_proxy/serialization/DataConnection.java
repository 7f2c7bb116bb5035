/*
 * Carries one repository data connection as plain public fields with no logic, set and read
 * directly.
 */
package com.bo.repo_proxy.serialization;

/**
 * A data connection of the repository.
 */
public class DataConnection
{
	public int id;
	public int creationDate;
	public int lastUpdateDate;
	public String cuid;
	public String name;
	public String ownerName;
	public int ownerId;
	public String author;
	public String description;
	public int parentId;
	public String connect;
	public String networkLayer;
	public String param;
	public String rdbmsName;
	public boolean useSso;
	/**
	 * Maps right ids such as ObjectRights.VIEW to GRANTED or DENIED.
	 */
	public ObjectRights connRights;
	public int repoObjectType;
	public String parentCuid;
}
