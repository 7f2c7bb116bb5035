package com.bo.repo_proxy.serialization;

/**
 * A list of light universes.
 */
public class LightUniverseList
{
	public java.util.List collection = new java.util.ArrayList();
}
