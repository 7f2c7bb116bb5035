package com.bo.repo_proxy.serialization;

/**
 * A list of schedules.
 */
public class SchedulInfoList
{
	public java.util.List collection = new java.util.ArrayList();
}
