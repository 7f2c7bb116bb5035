/*
 * Integer codes carried by RepoAccessException. Codes below 100 come in blocks of ten per area,
 * such as 20 and 21 for folder info and folder management. The codes from 100 up name a cause.
 */
package com.bo.repo_proxy;

/**
 * Error codes that travel in the invocation status: one for each kind of call that can fail, then
 * the causes the proxy raises itself.
 */
public class RepoAccessErrors
{
	public static final int RepositoryError = 1;
	public static final int OpenSessionError = 2;
	public static final int CloseSessionError = 3;
	public static final int ChangePasswordError = 4;
	public static final int SecurityInfoError = 5;
	public static final int LicensesError = 6;
	public static final int CategoryInfoError = 10;
	public static final int CategoryManagementError = 11;
	public static final int FolderInfoError = 20;
	public static final int FolderManagementError = 21;
	public static final int DocumentInfoError = 30;
	public static final int DocumentManagementError = 31;
	public static final int DocumentImportError = 32;
	public static final int DocumentExportError = 33;
	public static final int DocumentSchedulingError = 34;
	public static final int UniverseInfoError = 40;
	public static final int UniverseManagementError = 41;
	public static final int UniverseImportError = 42;
	public static final int UniverseExportError = 43;
	public static final int UniverseOverloadsInfoError = 44;
	public static final int UniverseOverloadsExportError = 45;
	public static final int LovImportError = 46;
	public static final int LovExportError = 47;
	public static final int DataConnectionInfoError = 50;
	public static final int DataConnectionManagementError = 51;
	public static final int DataConnectionExportError = 52;

	/**
	 * RepositoryProxy.getSessionRegistry raises this for a token that is unknown or no longer
	 * live, and removes that token from its registry.
	 */
	public static final int InvalidSession = 100;
	public static final int LogonFailed = 101;
	/**
	 * FolderFacade raises this both for a missing object and for a folder of the wrong kind.
	 */
	public static final int ObjectNotFound = 102;
	public static final int RightDenied = 103;
	public static final int DuplicateName = 104;
	public static final int InvalidAction = 105;
	public static final int InvalidArgument = 106;
}
