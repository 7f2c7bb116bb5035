package com.bo.repo_proxy.serialization;

/**
 * An application object of the repository: its rights for the user and the extra properties asked for.
 */
public class Application
{
	public int id;
	public String name;
	public String cuid;
	public String description;
	public ObjectRights rights;
	public MapStringSerializable extraProperties;
	public boolean hasLicenses;
	public int repoObjectType;
}
