package com.bo.repo_proxy.serialization;

/**
 * Names an application object, with the extra properties wanted and whether its rights are.
 */
public class ApplicationSpec
{
	public boolean withACL;
	public String appName;
	public int parentId;
	public String licenseProperty;
	public java.util.List extraProperties = new java.util.ArrayList();
}
