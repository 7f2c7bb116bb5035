package com.bo.repo_proxy.serialization;

/**
 * Names a universe to fetch, with its name and extension.
 */
public class UniverseImportSpec extends ImportSpec
{
	public String unvName;
	public String unvExt;
}
