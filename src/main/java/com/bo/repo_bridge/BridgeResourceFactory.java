/*
 * Supplies the Bridge implementation for each abstract serialization type in the proxy package.
 * Each create method allocates a new Bridge object and hands it back under the abstract type that
 * IResourceFactory code works with. This class has no fields, so no call depends on an earlier one
 * or on call order. Most methods map one proxy type to one Bridge class through a no-argument
 * constructor. The document spec methods and the two map methods return a wider declared type, so
 * the concrete class the caller gets depends on which method was called.
 */
package com.bo.repo_bridge;

import com.bo.repo_bridge.serialization.BridgeApplication;
import com.bo.repo_bridge.serialization.BridgeApplicationSpec;
import com.bo.repo_bridge.serialization.BridgeCategory;
import com.bo.repo_bridge.serialization.BridgeCategoryList;
import com.bo.repo_bridge.serialization.BridgeCategoryManagementResult;
import com.bo.repo_bridge.serialization.BridgeCategorySpec;
import com.bo.repo_bridge.serialization.BridgeCoreUniverse;
import com.bo.repo_bridge.serialization.BridgeDataConnection;
import com.bo.repo_bridge.serialization.BridgeDataConnectionList;
import com.bo.repo_bridge.serialization.BridgeDataConnectionManagementResult;
import com.bo.repo_bridge.serialization.BridgeDataConnectionSpec;
import com.bo.repo_bridge.serialization.BridgeDataProvider;
import com.bo.repo_bridge.serialization.BridgeDerivedUniverse;
import com.bo.repo_bridge.serialization.BridgeDocumentList;
import com.bo.repo_bridge.serialization.BridgeDocumentManagementResult;
import com.bo.repo_bridge.serialization.BridgeFCAddin;
import com.bo.repo_bridge.serialization.BridgeFCAddinSpec;
import com.bo.repo_bridge.serialization.BridgeFCDocument;
import com.bo.repo_bridge.serialization.BridgeFCDocumentSpec;
import com.bo.repo_bridge.serialization.BridgeFCSchedulInfo;
import com.bo.repo_bridge.serialization.BridgeFCTemplate;
import com.bo.repo_bridge.serialization.BridgeFCTemplateSpec;
import com.bo.repo_bridge.serialization.BridgeFolder;
import com.bo.repo_bridge.serialization.BridgeFolderList;
import com.bo.repo_bridge.serialization.BridgeFolderManagementResult;
import com.bo.repo_bridge.serialization.BridgeFolderSpec;
import com.bo.repo_bridge.serialization.BridgeLightUniverse;
import com.bo.repo_bridge.serialization.BridgeLightUniverseList;
import com.bo.repo_bridge.serialization.BridgeMapIntByte;
import com.bo.repo_bridge.serialization.BridgeMapIntInt;
import com.bo.repo_bridge.serialization.BridgeMapIntString;
import com.bo.repo_bridge.serialization.BridgeMapIntUserGroup;
import com.bo.repo_bridge.serialization.BridgeMapStringSerializable;
import com.bo.repo_bridge.serialization.BridgeMapStringString;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeObjectPropertyValue;
import com.bo.repo_bridge.serialization.BridgeObjectRights;
import com.bo.repo_bridge.serialization.BridgePdfDocument;
import com.bo.repo_bridge.serialization.BridgePrincipal;
import com.bo.repo_bridge.serialization.BridgePrincipalList;
import com.bo.repo_bridge.serialization.BridgePrompt;
import com.bo.repo_bridge.serialization.BridgePromptDataProvider;
import com.bo.repo_bridge.serialization.BridgeRepoGroupInfo;
import com.bo.repo_bridge.serialization.BridgeRepoUserAndGroupInfo;
import com.bo.repo_bridge.serialization.BridgeRepoUserInfo;
import com.bo.repo_bridge.serialization.BridgeRowOverloads;
import com.bo.repo_bridge.serialization.BridgeSchedulInfoList;
import com.bo.repo_bridge.serialization.BridgeSessionInfo;
import com.bo.repo_bridge.serialization.BridgeSessionSpec;
import com.bo.repo_bridge.serialization.BridgeUniverse;
import com.bo.repo_bridge.serialization.BridgeUniverseList;
import com.bo.repo_bridge.serialization.BridgeUniverseManagementResult;
import com.bo.repo_bridge.serialization.BridgeUniverseOverloads;
import com.bo.repo_bridge.serialization.BridgeUniverseSpec;
import com.bo.repo_bridge.serialization.BridgeUserGroup;
import com.bo.repo_bridge.serialization.BridgeUserGroups;
import com.bo.repo_bridge.serialization.BridgeWIDocument;
import com.bo.repo_bridge.serialization.BridgeWIDocumentSpec;
import com.bo.repo_bridge.serialization.BridgeXlsDocument;
import com.bo.repo_proxy.IResourceFactory;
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
import com.bo.repo_proxy.serialization.FCDocument;
import com.bo.repo_proxy.serialization.FCSchedulInfo;
import com.bo.repo_proxy.serialization.FCTemplate;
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
import com.bo.repo_proxy.serialization.XlsDocument;

/**
 * Factory that answers each request for an abstract serialization type from the proxy package with
 * its Bridge subclass from this package. Nothing is kept between calls. Each method returns a new
 * instance, and the caller is its only holder.
 */
public class BridgeResourceFactory extends IResourceFactory {
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createCategory()
	 */
	public Category createCategory() {
		// Choosing the Bridge subclass here is the only link between proxy-side callers and this
		// package; code declared against Category compiles unchanged if a different subclass is
		// returned.
		return new BridgeCategory();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createCategoryList()
	 */
	public CategoryList createCategoryList() {
		// Because the object is built with new on every call, two lists obtained from separate
		// calls are distinct objects and changes to one are not seen through the other.
		return new BridgeCategoryList();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createCategoryManagementResult()
	 */
	public CategoryManagementResult createCategoryManagementResult() {
		// Built with the no-argument constructor, as is every result in this class except the one
		// from createMapStringObjectPropertyValue.
		return new BridgeCategoryManagementResult();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createCategorySpec()
	 */
	public CategorySpec createCategorySpec() {
		// The declared return type is CategorySpec itself, unlike the four document spec methods
		// further down, which are all widened to DocumentSpec.
		return new BridgeCategorySpec();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createCoreUniverse()
	 */
	public CoreUniverse createCoreUniverse() {
		// CoreUniverse gets its own Bridge class; this method does not delegate to createUniverse
		// or createDerivedUniverse, so each universe variant can be changed independently.
		return new BridgeCoreUniverse();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createDataConnection()
	 */
	public DataConnection createDataConnection() {
		// BridgeDataConnection is constructed directly; the related spec and management result
		// types further down each have their own separate create method and Bridge class.
		return new BridgeDataConnection();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createDataConnectionList()
	 */
	public DataConnectionList createDataConnectionList() {
		// Returned as DataConnectionList, so callers reach the list only through the proxy API.
		return new BridgeDataConnectionList();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createDataProvider()
	 */
	public DataProvider createDataProvider() {
		// Separate from createPromptDataProvider below, which returns its own Bridge class under a
		// different proxy type.
		return new BridgeDataProvider();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createDerivedUniverse()
	 */
	public DerivedUniverse createDerivedUniverse() {
		// Like createCoreUniverse, this builds a dedicated Bridge class rather than reusing
		// another universe method.
		return new BridgeDerivedUniverse();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFCDocument()
	 */
	public FCDocument createFCDocument() {
		// Each document kind (FC, WI, Xls, Pdf) has its own create method and Bridge class, so the
		// caller picks the concrete kind by which method it calls.
		return new BridgeFCDocument();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createWIDocument()
	 */
	public WIDocument createWIDocument() {
		// Returned under WIDocument; its spec counterpart, createWIDocumentSpec, returns a
		// different Bridge class under DocumentSpec.
		return new BridgeWIDocument();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createXlsDocument()
	 */
	public XlsDocument createXlsDocument() {
		// No spec method in this class pairs with XlsDocument, unlike the FC and WI document
		// kinds.
		return new BridgeXlsDocument();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createPdfDocument()
	 */
	public PdfDocument createPdfDocument() {
		// As with createXlsDocument, there is no matching spec method in this class for
		// PdfDocument.
		return new BridgePdfDocument();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFCAddin()
	 */
	public FCAddin createFCAddin() {
		// Returned as FCAddin; the matching spec comes from createFCAddinSpec.
		return new BridgeFCAddin();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFCTemplate()
	 */
	public FCTemplate createFCTemplate() {
		// Returned as FCTemplate; the matching spec comes from createFCTemplateSpec.
		return new BridgeFCTemplate();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createDocumentList()
	 */
	public DocumentList createDocumentList() {
		// A fresh, separate list object on each call, built with the no-argument constructor.
		return new BridgeDocumentList();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createDocumentManagementResult()
	 */
	public DocumentManagementResult createDocumentManagementResult() {
		// One management result class serves the document types here, whereas folders, categories,
		// universes and data connections each have their own.
		return new BridgeDocumentManagementResult();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFCDocumentSpec()
	 */
	public DocumentSpec createFCDocumentSpec() {
		// Declared as DocumentSpec, so the only way to get a BridgeFCDocumentSpec from this
		// factory is to call this method; code holding the result must cast to reach members
		// DocumentSpec does not declare.
		return new BridgeFCDocumentSpec();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createWIDocumentSpec()
	 */
	public DocumentSpec createWIDocumentSpec() {
		// Same declared type as createFCDocumentSpec but a different Bridge class, so swapping the
		// two calls would compile and still yield the wrong spec.
		return new BridgeWIDocumentSpec();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFCAddinSpec()
	 */
	public DocumentSpec createFCAddinSpec() {
		// Also widened to DocumentSpec; the concrete class is fixed only by the choice of this
		// method.
		return new BridgeFCAddinSpec();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFCTemplateSpec()
	 */
	public DocumentSpec createFCTemplateSpec() {
		// The fourth method returning DocumentSpec; keep its Bridge class in step with
		// createFCTemplate if either changes.
		return new BridgeFCTemplateSpec();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFolder()
	 */
	public Folder createFolder() {
		// Folder, FolderList, FolderManagementResult and FolderSpec each map to their own Bridge
		// class through the four folder methods.
		return new BridgeFolder();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFolderList()
	 */
	public FolderList createFolderList() {
		// Returned as FolderList through the no-argument constructor.
		return new BridgeFolderList();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFolderManagementResult()
	 */
	public FolderManagementResult createFolderManagementResult() {
		// A folder-specific result type, separate from the document and category management
		// results.
		return new BridgeFolderManagementResult();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createFolderSpec()
	 */
	public FolderSpec createFolderSpec() {
		// Returned as FolderSpec itself, not widened like the document spec methods.
		return new BridgeFolderSpec();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createMapIntByte()
	 */
	public MapIntByte createMapIntByte() {
		// Each typed map (int to byte, int to int, int to string, string to string) has a
		// dedicated Bridge class instead of one class configured by arguments.
		return new BridgeMapIntByte();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createMapIntInt()
	 */
	public MapIntInt createMapIntInt() {
		// Returned as MapIntInt through the no-argument constructor.
		return new BridgeMapIntInt();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createMapIntString()
	 */
	public MapIntString createMapIntString() {
		// Returned as MapIntString through the no-argument constructor.
		return new BridgeMapIntString();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createMapStringString()
	 */
	public MapStringString createMapStringString() {
		// Returned as MapStringString through the no-argument constructor.
		return new BridgeMapStringString();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createPrompt()
	 */
	public Prompt createPrompt() {
		// Returned as Prompt through the no-argument constructor.
		return new BridgePrompt();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createPromptDataProvider()
	 */
	public PromptDataProvider createPromptDataProvider() {
		// Separate from createDataProvider even though both names end in DataProvider; each has
		// its own Bridge class.
		return new BridgePromptDataProvider();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createSessionInfo()
	 */
	public SessionInfo createSessionInfo() {
		// SessionInfo and SessionSpec are built by separate methods with separate Bridge classes.
		return new BridgeSessionInfo();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createSessionSpec()
	 */
	public SessionSpec createSessionSpec() {
		// Returned as SessionSpec through the no-argument constructor.
		return new BridgeSessionSpec();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createUniverse()
	 */
	public Universe createUniverse() {
		// The plain universe type; core, derived and light universes each come from their own
		// method.
		return new BridgeUniverse();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createUniverseList()
	 */
	public UniverseList createUniverseList() {
		// Distinct from createLightUniverseList, which returns another list type and Bridge class.
		return new BridgeUniverseList();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createUniverseOverloads()
	 */
	public UniverseOverloads createUniverseOverloads() {
		// Returned as UniverseOverloads; row overloads come from createRowOverloads.
		return new BridgeUniverseOverloads();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createUserGroup()
	 */
	public UserGroup createUserGroup() {
		// Returned as UserGroup through the no-argument constructor.
		return new BridgeUserGroup();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createUserGroups()
	 */
	public UserGroups createUserGroups() {
		// Returned as UserGroups through the no-argument constructor.
		return new BridgeUserGroups();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createMapIntUserGroup()
	 */
	public MapIntSerializable createMapIntUserGroup() {
		// Declared as the general MapIntSerializable, yet it returns a dedicated Bridge class, so
		// the user group element type comes from that class rather than from a constructor
		// argument as in createMapStringObjectPropertyValue.
		return new BridgeMapIntUserGroup();
	}	

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createPrincipal()
	 */
	public Principal createPrincipal() {
		// Returned as Principal; the list form comes from createPrincipalList.
		return new BridgePrincipal();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createPrincipalList()
	 */
	public PrincipalList createPrincipalList() {
		// Returned as PrincipalList through the no-argument constructor.
		return new BridgePrincipalList();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createObjectRights()
	 */
	public ObjectRights createObjectRights() {
		// Returned as ObjectRights through the no-argument constructor.
		return new BridgeObjectRights();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createRowOverloads()
	 */
	public RowOverloads createRowOverloads() {
		// Returned as RowOverloads, separate from UniverseOverloads.
		return new BridgeRowOverloads();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createUniverseSpec()
	 */
	public UniverseSpec createUniverseSpec() {
		// Returned as UniverseSpec itself, not widened like the document spec methods.
		return new BridgeUniverseSpec();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createUniverseManagementResult()
	 */
	public UniverseManagementResult createUniverseManagementResult() {
		// A universe-specific management result, with its own Bridge class.
		return new BridgeUniverseManagementResult();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createDataConnectionSpec()
	 */
	public DataConnectionSpec createDataConnectionSpec() {
		// The spec counterpart of createDataConnection, with its own Bridge class.
		return new BridgeDataConnectionSpec();
	}
	
	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createDataConnectionManagementResult()
	 */
	public DataConnectionManagementResult createDataConnectionManagementResult() {
		// A data-connection-specific management result, separate from the other result types.
		return new BridgeDataConnectionManagementResult();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createApplicationSpec()
	 */
	public ApplicationSpec createApplicationSpec() {
		// Returned as ApplicationSpec; the application itself comes from createApplication.
		return new BridgeApplicationSpec();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createObjectPropertyValue()
	 */
	public ObjectPropertyValue createObjectPropertyValue() {
		// This Bridge class is also the one passed into the map built by
		// createMapStringObjectPropertyValue, so the two methods name the same class.
		return new BridgeObjectPropertyValue();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createApplication()
	 */
	public Application createApplication() {
		// Returned as Application through the no-argument constructor.
		return new BridgeApplication();
	}

	/**
	 * (non-Javadoc)
	 *
         * @see com.bo.repo_proxy.IResourceFactory#createMapStringObjectPropertyValue()
	 */
	public MapStringSerializable createMapStringObjectPropertyValue() {
		// The only create method here that passes an argument: the map gets the element class as a
		// Class object, the same BridgeObjectPropertyValue that createObjectPropertyValue
		// instantiates, so changing one class name calls for changing the other too.
		return new BridgeMapStringSerializable(BridgeObjectPropertyValue.class);
	}

	/**
	 * Lacks the see-reference Javadoc of the methods above but follows the same pattern: one new
	 * Bridge object returned under the proxy type.
	 */
	public ObjectIdentifier createObjectIdentifier() {
		return new BridgeObjectIdentifier();
	}

	/**
	 * A separate universe variant with its own Bridge class, not built through createUniverse.
	 */
	public LightUniverse createLightUniverse() {
		return new BridgeLightUniverse();
	}

	/**
	 * Distinct from UniverseList; callers choose between the two list types by method.
	 */
	public LightUniverseList createLightUniverseList() {
		return new BridgeLightUniverseList();
	}

	/**
	 * User info, group info and combined user-and-group info each come from their own method and
	 * Bridge class.
	 */
	public RepoUserInfo createRepoUserInfo()
	{
		return new BridgeRepoUserInfo();
	}

	/**
	 * Returned as RepoGroupInfo through the no-argument constructor.
	 */
	public RepoGroupInfo createRepoGroupInfo()
	{
		return new BridgeRepoGroupInfo();
	}

	/**
	 * A separate combined type, not assembled here from the user info and group info objects.
	 */
	public RepoUserAndGroupInfo createRepoUserAndGroupInfo()
	{
		return new BridgeRepoUserAndGroupInfo();
	}

	/**
	 * Returned as FCSchedulInfo; the list form comes from createSchedulInfoList.
	 */
	public FCSchedulInfo createFCSchedulInfo()
	{
		return new BridgeFCSchedulInfo();
	}

	/**
	 * Returned as SchedulInfoList through the no-argument constructor, a fresh object on each
	 * call.
	 */
	public SchedulInfoList createSchedulInfoList()
	{
		return new BridgeSchedulInfoList();
	}

}
