package com.bo.repo_proxy.serialization;

/**
 * The users and groups of the repository.
 */
public class RepoUserAndGroupInfo
{
	public java.util.List userList = new java.util.ArrayList();
	public java.util.List groupList = new java.util.ArrayList();
}
