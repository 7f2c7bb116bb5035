package com.bo.repo_proxy.serialization;

/**
 * A data connection management request: the action and the connection's fields.
 */
public class DataConnectionSpec
{
	public int id;
	public int action;
	public int updateAction;
	public int parentId;
	public String name;
	public String newName;
	public int lastUpdateDate;
	public String description;
	public String connect;
	public String networkLayer;
	public String param;
	public String rdbmsName;
	public boolean useSso;
	public String parentCuid;
}
