/*
 * Exposes the repository proxy's category operations as byte-array calls. Each method decompresses
 * and decodes a request struct where it takes one, calls the CategoryFacade, writes the result
 * struct to a WSTKDataOutputStream and returns it compressed. Failures are not thrown to the
 * caller: they are recorded in the supplied WSTKInvocationStatus through
 * RepoAccessExceptionWrapper.fillStatus, and an empty array is returned. Corporate and personal
 * variants share one code path and differ only in the constant or facade method they use. The
 * constructor caches the facade from the bridge, and the two document-listing methods look it up
 * through the bridge on every call.
 */
package com.bo.repo_bridge;

import com.bo.repo_bridge.serialization.BridgeCategory;
import com.bo.repo_bridge.serialization.BridgeCategoryList;
import com.bo.repo_bridge.serialization.BridgeCategoryManagementResult;
import com.bo.repo_bridge.serialization.BridgeCategorySpec;
import com.bo.repo_bridge.serialization.BridgeDocumentList;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_proxy.CategoryFacade;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.LongCollection;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.compression.WSTKCompressedData;
import com.bo.wstk.streams.compression.WSTKUncompressedData;

/**
 * Every public method follows the same contract: on success it returns compressed bytes, and on
 * failure it returns a zero-length array and fills invocationStatus. Callers must inspect the
 * status to tell a failure from a result. Exceptions can leave these methods only from fillStatus
 * itself, because every statement in each try is covered by a Throwable catch.
 */
public class BridgeCategoryFacade{
	
	/**
	 * The facade is read once here, so bridge and its repository proxy must already be set up when
	 * this object is built. A null bridge fails here with a NullPointerException, not later in a
	 * call.
	 */
	public BridgeCategoryFacade( RepositoryBridge bridge ){
		_bridge=bridge;
		_categoryFacade=_bridge.getRepositoryProxy().getCategoryFacade();
	}
	
	/**
	 * Passes CORPORATE to internalGetRootCategoryInfo. getRootFavoriteCategoryInfo differs only in
	 * passing PERSONAL.
	 */
	public byte[] getRootCategoryInfo( InternalSessionInfo sessionInfo, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		// The catch order keeps repository errors distinct. A RepoAccessException keeps its own
		// error details, while anything else, including a ClassCastException from the cast below
		// or an Error, is reported under the fallback code. Java requires the narrower catch to
		// come first.
		try{
			WSTKDataOutputStream output=new WSTKDataOutputStream();
			// If the facade returned anything other than a BridgeCategory, the cast would throw
			// inside the try and be reported as CategoryInfoError.
			output.writeStruct((BridgeCategory)_categoryFacade.internalGetRootCategoryInfo( sessionInfo, CategoryFacade.CORPORATE, loadSecurityInfo ));
			// The whole written stream is compressed as one unit, so the receiver must uncompress
			// it before reading the struct, the mirror of what the request-taking methods below
			// do.
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getRootCategoryInfo" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getRootCategoryInfo" );
		}
		// Reached only after one of the catches has filled the status, since the try block returns
		// on success. An empty array rather than null lets callers handle the result without a
		// null check.
		return( new byte[]{} );
	}

	public byte[] getRootFavoriteCategoryInfo( InternalSessionInfo sessionInfo, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKDataOutputStream output=new WSTKDataOutputStream();
			// Only the PERSONAL constant differs from getRootCategoryInfo; errors are reported
			// under the same CategoryInfoError code.
			output.writeStruct((BridgeCategory)_categoryFacade.internalGetRootCategoryInfo( sessionInfo, CategoryFacade.PERSONAL, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getRootFavoriteCategoryInfo" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getRootFavoriteCategoryInfo" );
		}
		return( new byte[]{} );
	}

	/**
	 * Passes CORPORATE to internalGetCategoryList. getFavoriteCategoryList makes the same call with
	 * PERSONAL.
	 */
	public byte[] getCategoryList( InternalSessionInfo sessionInfo, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKDataOutputStream output=new WSTKDataOutputStream();
			output.writeStruct((BridgeCategoryList)_categoryFacade.internalGetCategoryList( sessionInfo, CategoryFacade.CORPORATE, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			// For example, a RepoAccessException raised by internalGetCategoryList is passed on
			// with the tag "BridgeCategoryFacade::getCategoryList", whereas a NullPointerException
			// from the same call is recorded with CategoryInfoError and the same tag.
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getCategoryList" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getCategoryList" );
		}
		return( new byte[]{} );
	}

	/**
	 * The request is a compressed stream holding a single BridgeObjectIdentifier for the parent.
	 * Bad or truncated request bytes fail inside the try, so they are reported through the status
	 * and not thrown.
	 */
	public byte[] getChildCategoryList( InternalSessionInfo sessionInfo, byte[] parentCategory, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			// Decompression must come before readStruct; reading the raw request bytes directly
			// would decode compressed data as struct fields.
			WSTKUncompressedData compressedData=new WSTKUncompressedData( parentCategory );
			WSTKDataInputStream input=new WSTKDataInputStream( compressedData.getData() );
			BridgeObjectIdentifier parentCategoryIdent=(BridgeObjectIdentifier)input.readStruct( BridgeObjectIdentifier.class );

			WSTKDataOutputStream output=new WSTKDataOutputStream();
			output.writeStruct((BridgeCategoryList)_categoryFacade.getChildCategoryList( sessionInfo, parentCategoryIdent, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getChildCategoryList" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getChildCategoryList" );
		}
		return( new byte[]{} );
	}


	/**
	 * Same request format as getChildCategoryList, a single identifier, but it returns one
	 * BridgeCategory instead of a list.
	 */
	public byte[] getCategoryInfo( InternalSessionInfo sessionInfo, byte[] categoryIdent, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKUncompressedData compressedData=new WSTKUncompressedData( categoryIdent );
			WSTKDataInputStream input=new WSTKDataInputStream( compressedData.getData() );
			BridgeObjectIdentifier categoryObjectIdent=(BridgeObjectIdentifier)input.readStruct( BridgeObjectIdentifier.class );

			WSTKDataOutputStream output=new WSTKDataOutputStream();
			output.writeStruct((BridgeCategory)_categoryFacade.getCategoryInfo( sessionInfo, categoryObjectIdent, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getCategoryInfo" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getCategoryInfo" );
		}
		return( new byte[]{} );
	}

	/**
	 * Unlike the single-identifier methods, the request here holds a LongCollection of
	 * identifiers, and the facade's answer is one BridgeCategoryList covering them.
	 */
	public byte[] getCategoryInfos( InternalSessionInfo sessionInfo, byte[] categoryIdentCollection, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKUncompressedData compressedData=new WSTKUncompressedData( categoryIdentCollection );
			WSTKDataInputStream input=new WSTKDataInputStream( compressedData.getData() );
			LongCollection categoryObjectIdentifiers=(LongCollection)input.readStruct( LongCollection.class );

			WSTKDataOutputStream output=new WSTKDataOutputStream();
			output.writeStruct((BridgeCategoryList)_categoryFacade.getCategoryInfos( sessionInfo, categoryObjectIdentifiers, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getCategoryInfos" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getCategoryInfos" );
		}
		return( new byte[]{} );
	}

	/**
	 * Personal counterpart of getCategoryList, with the same error code.
	 */
	public byte[] getFavoriteCategoryList( InternalSessionInfo sessionInfo, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKDataOutputStream output=new WSTKDataOutputStream();
			output.writeStruct((BridgeCategoryList)_categoryFacade.internalGetCategoryList( sessionInfo, CategoryFacade.PERSONAL, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getFavoriteCategoryList" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getFavoriteCategoryList" );
		}
		return( new byte[]{} );
	}

	/**
	 * Mirrors getChildCategoryList, but calls the facade's favorite-specific child lookup rather
	 * than passing a constant.
	 */
	public byte[] getChildFavoriteCategoryList( InternalSessionInfo sessionInfo, byte[] parentFavoriteCategory, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKUncompressedData compressedData=new WSTKUncompressedData( parentFavoriteCategory );
			WSTKDataInputStream input=new WSTKDataInputStream( compressedData.getData() );
			BridgeObjectIdentifier parentCategoryIdent=(BridgeObjectIdentifier)input.readStruct( BridgeObjectIdentifier.class );

			WSTKDataOutputStream output=new WSTKDataOutputStream();
			output.writeStruct((BridgeCategoryList)_categoryFacade.getChildFavoriteCategoryList( sessionInfo, parentCategoryIdent, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getChildFavoriteCategoryList" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getChildFavoriteCategoryList" );
		}
		return( new byte[]{} );
	}

	/**
	 * Mirrors getCategoryInfo, with the same single-identifier request, routed to
	 * getFavoriteCategoryInfo.
	 */
	public byte[] getFavoriteCategoryInfo( InternalSessionInfo sessionInfo, byte[] favoriteCategoryIdent, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKUncompressedData compressedData=new WSTKUncompressedData( favoriteCategoryIdent );
			WSTKDataInputStream input=new WSTKDataInputStream( compressedData.getData() );
			BridgeObjectIdentifier favoriteCategoryObjectIdent=(BridgeObjectIdentifier)input.readStruct( BridgeObjectIdentifier.class );

			WSTKDataOutputStream output=new WSTKDataOutputStream();
			output.writeStruct((BridgeCategory)_categoryFacade.getFavoriteCategoryInfo( sessionInfo, favoriteCategoryObjectIdent, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getFavoriteCategoryInfo" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getFavoriteCategoryInfo" );
		}
		return( new byte[]{} );
	}
	
	/**
	 * Mirrors getCategoryInfos: the request holds a LongCollection and the reply is a
	 * BridgeCategoryList.
	 */
	public byte[] getFavoriteCategoryInfos( InternalSessionInfo sessionInfo, byte[] requestData, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKUncompressedData compressedData=new WSTKUncompressedData( requestData );
			WSTKDataInputStream input=new WSTKDataInputStream( compressedData.getData() );
			LongCollection favoriteCategoryObjectIdentifiers=(LongCollection)input.readStruct( LongCollection.class );

			WSTKDataOutputStream output=new WSTKDataOutputStream();
			output.writeStruct((BridgeCategoryList)_categoryFacade.getFavoriteCategoryInfos( sessionInfo, favoriteCategoryObjectIdentifiers, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getFavoriteCategoryInfos" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryInfoError, "BridgeCategoryFacade::getFavoriteCategoryInfos" );
		}
		return( new byte[]{} );
	}


	/**
	 * documentListOptions is passed to the facade unchanged; this method does not interpret it.
	 * Because the result is a document list, unexpected failures are reported as DocumentInfoError
	 * instead of CategoryInfoError.
	 */
	public byte[] getDocumentsInCategory( InternalSessionInfo sessionInfo, byte[] providedCategoryObjectIdent, int documentListOptions, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKUncompressedData compressedData=new WSTKUncompressedData( providedCategoryObjectIdent );
			WSTKDataInputStream input=new WSTKDataInputStream( compressedData.getData() );
			BridgeObjectIdentifier categoryObjectIdent=(BridgeObjectIdentifier)input.readStruct( BridgeObjectIdentifier.class );

			WSTKDataOutputStream output=new WSTKDataOutputStream();
			// The facade is fetched through _bridge on this call instead of using the cached
			// _categoryFacade, so a null repository proxy at this point fails here and is reported
			// as DocumentInfoError.
			output.writeStruct((BridgeDocumentList)_bridge.getRepositoryProxy().getCategoryFacade().getDocumentsInCategory( sessionInfo, categoryObjectIdent, documentListOptions, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getDocumentsInCategory" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.DocumentInfoError, "BridgeCategoryFacade::getDocumentsInCategory" );
		}
		return( new byte[]{} );
	}

	/**
	 * Takes no request bytes; it lists documents not assigned to a category and, like
	 * getDocumentsInCategory, reports unexpected failures as DocumentInfoError.
	 */
	public byte[] getDocumentsUncategorized( InternalSessionInfo sessionInfo, boolean loadSecurityInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKDataOutputStream output=new WSTKDataOutputStream();
			output.writeStruct((BridgeDocumentList)_bridge.getRepositoryProxy().getCategoryFacade().getDocumentsUncategorized( sessionInfo, loadSecurityInfo ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::getDocumentsUncategorized" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.DocumentInfoError, "BridgeCategoryFacade::getDocumentsUncategorized" );
		}
		return( new byte[]{} );
	}

	/**
	 * The only method here that changes data. It decodes a BridgeCategorySpec, returns the
	 * facade's BridgeCategoryManagementResult, takes no loadSecurityInfo flag, and uses
	 * CategoryManagementError as the fallback code.
	 */
	public byte[] manageCategory( InternalSessionInfo sessionInfo, byte[] categorySpecInfo, WSTKInvocationStatus invocationStatus ) throws Exception{
		try{
			WSTKUncompressedData compressedData=new WSTKUncompressedData( categorySpecInfo );
			WSTKDataInputStream input=new WSTKDataInputStream( compressedData.getData() );
			BridgeCategorySpec categorySpec=(BridgeCategorySpec)input.readStruct( BridgeCategorySpec.class );
			
			WSTKDataOutputStream output=new WSTKDataOutputStream();
			// Any result type other than BridgeCategoryManagementResult makes the cast throw,
			// which is then recorded as CategoryManagementError.
			output.writeStruct((BridgeCategoryManagementResult)_categoryFacade.manageCategory( sessionInfo, categorySpec ));
			return( new WSTKCompressedData( output ).getData() );
		}
		catch( RepoAccessException ex ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, ex, "BridgeCategoryFacade::manageCategory" );
		}
		catch( Throwable t ){
			RepoAccessExceptionWrapper.fillStatus( invocationStatus, t, RepoAccessErrors.CategoryManagementError, "BridgeCategoryFacade::manageCategory" );
		}
		return( new byte[]{} );
	}





	/**
	 * Used by the constructor to reach the category facade, and by the two document methods on
	 * each call.
	 */
	private RepositoryBridge _bridge=null;
	/**
	 * Set once in the constructor and shared by every category method; never reassigned after
	 * construction.
	 */
	private CategoryFacade _categoryFacade=null;
	


}
