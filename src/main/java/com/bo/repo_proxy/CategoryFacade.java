package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Category;
import com.bo.repo_proxy.serialization.CategoryList;
import com.bo.repo_proxy.serialization.CategoryManagementResult;
import com.bo.repo_proxy.serialization.CategorySpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

/**
 * Corporate (type 1) and personal (type 2) categories: the tree, the documents filed in them, and their management.
 */
public class CategoryFacade
{
	private final RepositoryProxy _proxy;

	CategoryFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	public Category internalGetRootCategoryInfo(InternalSessionInfo session, int type, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Category getRootCategoryInfo(InternalSessionInfo session, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public CategoryList internalGetCategoryList(InternalSessionInfo session, int type, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public CategoryList getChildCategoryList(InternalSessionInfo session, ObjectIdentifier parent, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Category getCategoryInfo(InternalSessionInfo session, ObjectIdentifier category, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public CategoryList getCategoryInfos(InternalSessionInfo session, LongCollection categoryIds, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public CategoryList getChildFavoriteCategoryList(InternalSessionInfo session, ObjectIdentifier parent, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public Category getFavoriteCategoryInfo(InternalSessionInfo session, ObjectIdentifier category, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public CategoryList getFavoriteCategoryInfos(InternalSessionInfo session, LongCollection categoryIds, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public DocumentList getDocumentsInCategory(InternalSessionInfo session, ObjectIdentifier category, int documentListOptions, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public DocumentList getDocumentsUncategorized(InternalSessionInfo session, boolean loadSecurityInfo) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}

	public CategoryManagementResult manageCategory(InternalSessionInfo session, CategorySpec spec) throws RepoAccessException
	{
		throw new RepoAccessException(RepoAccessErrors.RepositoryError, "TODO");
	}
}
