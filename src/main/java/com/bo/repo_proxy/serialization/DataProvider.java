/*
 * Carries one document data provider's figures as plain public fields, set and read directly with
 * no logic.
 */
package com.bo.repo_proxy.serialization;

/**
 * A data provider of a document.
 */
public class DataProvider
{
	public int rows;
	public int refreshDuration;
	public String sourceId;
	public String dpType;
	public String name;
	public String source;
	public int lastRefreshDate;
	public int lastAccessDate;
	public int partialResult;
}
