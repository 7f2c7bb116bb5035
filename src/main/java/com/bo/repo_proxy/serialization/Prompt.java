package com.bo.repo_proxy.serialization;

/**
 * A prompt of a document.
 */
public class Prompt
{
	public String name;
	public String className;
	public java.util.List dps = new java.util.ArrayList();
	public java.util.List values = new java.util.ArrayList();
}
