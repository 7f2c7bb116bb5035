/*
 * Builds each serialization object the repository facades return, one method per type. Every
 * method calls the no-argument constructor and keeps no reference, so each call yields a new,
 * unshared instance for the caller to fill. The facades reach these only through
 * RepositoryProxy.getResourceFactory, so an overriding subclass changes the class of everything
 * they hand out without any change to the facades.
 */
package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Application;
import com.bo.repo_proxy.serialization.ApplicationSpec;
import com.bo.repo_proxy.serialization.Category;
import com.bo.repo_proxy.serialization.CategoryList;
import com.bo.repo_proxy.serialization.CategoryManagementResult;
import com.bo.repo_proxy.serialization.CategorySpec;
import com.bo.repo_proxy.serialization.CoreUniverse;
import com.bo.repo_proxy.serialization.DataConnection;
import com.bo.repo_proxy.serialization.DataConnectionList;
import com.bo.repo_proxy.serialization.DataConnectionManagementResult;
import com.bo.repo_proxy.serialization.DataConnectionSpec;
import com.bo.repo_proxy.serialization.DataProvider;
import com.bo.repo_proxy.serialization.DerivedUniverse;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.DocumentManagementResult;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.FCAddin;
import com.bo.repo_proxy.serialization.FCAddinSpec;
import com.bo.repo_proxy.serialization.FCDocument;
import com.bo.repo_proxy.serialization.FCDocumentSpec;
import com.bo.repo_proxy.serialization.FCSchedulInfo;
import com.bo.repo_proxy.serialization.FCTemplate;
import com.bo.repo_proxy.serialization.FCTemplateSpec;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.FolderManagementResult;
import com.bo.repo_proxy.serialization.FolderSpec;
import com.bo.repo_proxy.serialization.LightUniverse;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.MapIntByte;
import com.bo.repo_proxy.serialization.MapIntInt;
import com.bo.repo_proxy.serialization.MapIntSerializable;
import com.bo.repo_proxy.serialization.MapIntString;
import com.bo.repo_proxy.serialization.MapStringSerializable;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectPropertyValue;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.repo_proxy.serialization.PdfDocument;
import com.bo.repo_proxy.serialization.Principal;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.Prompt;
import com.bo.repo_proxy.serialization.PromptDataProvider;
import com.bo.repo_proxy.serialization.RepoGroupInfo;
import com.bo.repo_proxy.serialization.RepoUserAndGroupInfo;
import com.bo.repo_proxy.serialization.RepoUserInfo;
import com.bo.repo_proxy.serialization.RowOverloads;
import com.bo.repo_proxy.serialization.SchedulInfoList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseManagementResult;
import com.bo.repo_proxy.serialization.UniverseOverloads;
import com.bo.repo_proxy.serialization.UniverseSpec;
import com.bo.repo_proxy.serialization.UserGroup;
import com.bo.repo_proxy.serialization.UserGroups;
import com.bo.repo_proxy.serialization.WIDocument;
import com.bo.repo_proxy.serialization.WIDocumentSpec;
import com.bo.repo_proxy.serialization.XlsDocument;

/**
 * Makes every object the proxy hands out. These bodies make the plain proxy classes; a subclass
 * answers with its own kinds, as BridgeResourceFactory does with the wire structs.
 */
public class IResourceFactory
{
	public Category createCategory()
	{
		return new Category();
	}

	public CategoryList createCategoryList()
	{
		return new CategoryList();
	}

	public CategoryManagementResult createCategoryManagementResult()
	{
		return new CategoryManagementResult();
	}

	public CategorySpec createCategorySpec()
	{
		return new CategorySpec();
	}

	public CoreUniverse createCoreUniverse()
	{
		return new CoreUniverse();
	}

	public DataConnection createDataConnection()
	{
		return new DataConnection();
	}

	public DataConnectionList createDataConnectionList()
	{
		return new DataConnectionList();
	}

	public DataProvider createDataProvider()
	{
		return new DataProvider();
	}

	public DerivedUniverse createDerivedUniverse()
	{
		return new DerivedUniverse();
	}

	public FCDocument createFCDocument()
	{
		return new FCDocument();
	}

	public WIDocument createWIDocument()
	{
		return new WIDocument();
	}

	public XlsDocument createXlsDocument()
	{
		return new XlsDocument();
	}

	public PdfDocument createPdfDocument()
	{
		return new PdfDocument();
	}

	public FCAddin createFCAddin()
	{
		return new FCAddin();
	}

	public FCTemplate createFCTemplate()
	{
		return new FCTemplate();
	}

	public DocumentList createDocumentList()
	{
		return new DocumentList();
	}

	public DocumentManagementResult createDocumentManagementResult()
	{
		return new DocumentManagementResult();
	}

	/**
	 * Declared as DocumentSpec rather than FCDocumentSpec, so callers see only the base type. The
	 * same holds for the WI, add-in and template specs below.
	 */
	public DocumentSpec createFCDocumentSpec()
	{
		return new FCDocumentSpec();
	}

	public DocumentSpec createWIDocumentSpec()
	{
		return new WIDocumentSpec();
	}

	public DocumentSpec createFCAddinSpec()
	{
		return new FCAddinSpec();
	}

	public DocumentSpec createFCTemplateSpec()
	{
		return new FCTemplateSpec();
	}

	/**
	 * FolderFacade.toFolder calls this once for each folder it converts, then sets every field it
	 * reports.
	 */
	public Folder createFolder()
	{
		return new Folder();
	}

	/**
	 * FolderFacade.toList adds to this list's collection only the folders the user may view.
	 */
	public FolderList createFolderList()
	{
		return new FolderList();
	}

	/**
	 * manageFolder sets folderId and status on the result it gets here.
	 */
	public FolderManagementResult createFolderManagementResult()
	{
		return new FolderManagementResult();
	}

	public FolderSpec createFolderSpec()
	{
		return new FolderSpec();
	}

	/**
	 * SessionFacade.principals copies a principal's rights into this map, each right number mapped
	 * to a granted or denied byte.
	 */
	public MapIntByte createMapIntByte()
	{
		return new MapIntByte();
	}

	public MapIntInt createMapIntInt()
	{
		return new MapIntInt();
	}

	public MapIntString createMapIntString()
	{
		return new MapIntString();
	}

	public MapStringString createMapStringString()
	{
		return new MapStringString();
	}

	public Prompt createPrompt()
	{
		return new Prompt();
	}

	public PromptDataProvider createPromptDataProvider()
	{
		return new PromptDataProvider();
	}

	/**
	 * openSession fills one of these after each successful logon.
	 */
	public SessionInfo createSessionInfo()
	{
		return new SessionInfo();
	}

	public SessionSpec createSessionSpec()
	{
		return new SessionSpec();
	}

	public Universe createUniverse()
	{
		return new Universe();
	}

	public UniverseList createUniverseList()
	{
		return new UniverseList();
	}

	public UniverseOverloads createUniverseOverloads()
	{
		return new UniverseOverloads();
	}

	public UserGroup createUserGroup()
	{
		return new UserGroup();
	}

	/**
	 * getUserGroups sets the user's id and name on it, then attaches the group map made below.
	 */
	public UserGroups createUserGroups()
	{
		return new UserGroups();
	}

	/**
	 * Returns a general int-keyed map. getUserGroups stores one UserGroup under each group id in
	 * its items.
	 */
	public MapIntSerializable createMapIntUserGroup()
	{
		return new MapIntSerializable();
	}

	/**
	 * SessionFacade.principals makes one of these for each holder of the requested right and adds
	 * it to the list made below.
	 */
	public Principal createPrincipal()
	{
		return new Principal();
	}

	public PrincipalList createPrincipalList()
	{
		return new PrincipalList();
	}

	/**
	 * Besides being filled by SessionFacade.rights, an empty instance stands for no rights when
	 * ACLs are not asked for, in openSession and getApplicationInfo.
	 */
	public ObjectRights createObjectRights()
	{
		return new ObjectRights();
	}

	public RowOverloads createRowOverloads()
	{
		return new RowOverloads();
	}

	public UniverseSpec createUniverseSpec()
	{
		return new UniverseSpec();
	}

	public UniverseManagementResult createUniverseManagementResult()
	{
		return new UniverseManagementResult();
	}

	public DataConnectionSpec createDataConnectionSpec()
	{
		return new DataConnectionSpec();
	}

	public DataConnectionManagementResult createDataConnectionManagementResult()
	{
		return new DataConnectionManagementResult();
	}

	public ApplicationSpec createApplicationSpec()
	{
		return new ApplicationSpec();
	}

	/**
	 * getApplicationInfo makes one for each extra property the object has, typed as boolean,
	 * integer or string.
	 */
	public ObjectPropertyValue createObjectPropertyValue()
	{
		return new ObjectPropertyValue();
	}

	public Application createApplication()
	{
		return new Application();
	}

	/**
	 * A general string-keyed map. getApplicationInfo stores ObjectPropertyValues in it under the
	 * requested property names.
	 */
	public MapStringSerializable createMapStringObjectPropertyValue()
	{
		return new MapStringSerializable();
	}

	public ObjectIdentifier createObjectIdentifier()
	{
		return new ObjectIdentifier();
	}

	public LightUniverse createLightUniverse()
	{
		return new LightUniverse();
	}

	public LightUniverseList createLightUniverseList()
	{
		return new LightUniverseList();
	}

	/**
	 * getUserAndGroupInfo makes one for each user and one RepoGroupInfo for each group, collected
	 * in the lists of the RepoUserAndGroupInfo below.
	 */
	public RepoUserInfo createRepoUserInfo()
	{
		return new RepoUserInfo();
	}

	public RepoGroupInfo createRepoGroupInfo()
	{
		return new RepoGroupInfo();
	}

	public RepoUserAndGroupInfo createRepoUserAndGroupInfo()
	{
		return new RepoUserAndGroupInfo();
	}

	public FCSchedulInfo createFCSchedulInfo()
	{
		return new FCSchedulInfo();
	}

	/**
	 * Like every product here, this is a new empty list on each call, not shared between requests.
	 */
	public SchedulInfoList createSchedulInfoList()
	{
		return new SchedulInfoList();
	}
}
