package com.bo.repo_proxy.serialization;

/**
 * A row restriction of a universe overload.
 */
public class RowOverloads
{
	public int rowId;
	public String rowName;
	public String whereClause;
	public int[] branchIds;
}
