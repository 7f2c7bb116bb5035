/*
 * Turns compressed byte-array requests into calls on the repository proxy's DocumentFacade and
 * packs the results back into bytes. Most methods follow the same path: uncompress the parameters,
 * read one struct argument with WSTKDataInputStream, delegate to _documentFacade, write the result
 * with WSTKDataOutputStream and return it compressed. Errors do not propagate. Both catch branches
 * record the failure in the caller's WSTKInvocationStatus through
 * RepoAccessExceptionWrapper.fillStatus and return a per-method sentinel. importDocument and
 * exportDocument carry document content through the response and request wrappers instead of the
 * returned value.
 */
package com.bo.repo_bridge;

import com.bo.repo_bridge.serialization.BridgeDocument;
import com.bo.repo_bridge.serialization.BridgeDocumentFindSpec;
import com.bo.repo_bridge.serialization.BridgeDocumentList;
import com.bo.repo_bridge.serialization.BridgeDocumentManagementResult;
import com.bo.repo_bridge.serialization.BridgeDocumentSpec;
import com.bo.repo_bridge.serialization.BridgeLegacyObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeSchedulInfo;
import com.bo.repo_proxy.BlobChunks;
import com.bo.repo_proxy.DocumentFacade;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.LongCollection;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.chunking.WSTKRequestWrapper;
import com.bo.wstk.chunking.WSTKResponseWrapper;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.compression.WSTKCompressedData;
import com.bo.wstk.streams.compression.WSTKUncompressedData;

import java.io.BufferedInputStream;

public class BridgeDocumentFacade
{
	/**
	 * The bridge the document facade is looked up from; after construction no method reads it
	 * again.
	 */
	private RepositoryBridge _bridge = null;
	/**
	 * Resolved once in the constructor and used by every method, so a proxy swapped on the bridge
	 * later is not seen by this instance.
	 */
	private DocumentFacade _documentFacade = null;

	public BridgeDocumentFacade(RepositoryBridge aBridge)
	{
		_bridge = aBridge; 
		// _bridge must be assigned first because the lookup goes through it; a null bridge fails
		// here with a NullPointerException.
		_documentFacade = _bridge.getRepositoryProxy().getDocumentFacade();
	}
	
	/**
	 * maxCountPerList and returnPartialInfo pass to the facade unchanged. The facade's result is
	 * cast to BridgeDocumentList. A result of another type raises ClassCastException, which the
	 * Throwable branch reports as DocumentInfoError.
	 */
	public byte[] getDocumentList(InternalSessionInfo aSessionInfo, byte[] parameters, int maxCountPerList, boolean returnPartialInfo, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(parameters);
			// The parameter bytes arrive compressed. WSTKUncompressedData restores the raw
			// encoding that the struct reader below expects, so uncompressed input is not
			// accepted.
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());
			
			// 2. read object identifier argument
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier)parametersStream.readStruct(BridgeObjectIdentifier.class);
			
			// 3. make bridge call
			BridgeDocumentList info = (BridgeDocumentList)_documentFacade.getDocumentList(aSessionInfo, objectIdentifier, maxCountPerList, returnPartialInfo);
			// The list is written with writeStruct, which carries no type information, so the
			// reader must already know to decode a BridgeDocumentList.
			WSTKDataOutputStream resultData = new WSTKDataOutputStream(); 
			resultData.writeStruct(info);
			WSTKCompressedData result = new WSTKCompressedData(resultData);
			return result.getData();
		}
		catch(RepoAccessException rae)
		{
			// Only this method and findDocuments print the stack trace. The other methods only
			// fill the status.
			rae.printStackTrace();
			// No error code is passed for a RepoAccessException. The Throwable branch below
			// supplies DocumentInfoError as the category for any other failure.
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::getDocumentList");
			// The caller learns of the failure from status, not from an exception, so it has to
			// check status before decoding this empty array.
			return new byte[0]; // return an empty set of bytes
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentInfoError, "BridgeDocumentFacade::getDocumentList");
			return new byte[0]; // return an empty set of bytes
		}
	}
	
	/**
	 * Same pipeline as getDocumentList, but the argument is a BridgeDocumentFindSpec and no paging
	 * or partial-info flags are passed.
	 */
	public byte[] findDocuments(InternalSessionInfo aSessionInfo, byte[] parameters, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(parameters);
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());
	
			// 2. read document find spec argument
			BridgeDocumentFindSpec findSpec = (BridgeDocumentFindSpec)parametersStream.readStruct(BridgeDocumentFindSpec.class);
			
			// 3. make bridge call
			BridgeDocumentList info = (BridgeDocumentList)_documentFacade.findDocuments(aSessionInfo, findSpec);
			WSTKDataOutputStream resultData = new WSTKDataOutputStream(); 
			resultData.writeStruct(info);
			WSTKCompressedData result = new WSTKCompressedData(resultData);
			return result.getData();
		}
		catch(RepoAccessException rae)
		{
			rae.printStackTrace();
			// The operation name passed here only labels the status entry and is not parsed.
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::findDocuments");
			return new byte[0]; // return an empty set of bytes
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentInfoError, "BridgeDocumentFacade::findDocuments");
			return new byte[0]; // return an empty set of bytes
		}
	}
	
	/**
	 * refVersion, maxCountPerList and returnPartialInfo are forwarded unchanged. Unlike the two
	 * methods above, this one does not print failures.
	 */
	public byte[] getDocumentInstances(InternalSessionInfo aSessionInfo, byte[] parameters, int refVersion, int maxCountPerList, boolean returnPartialInfo, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(parameters);
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());
	
			// 2. read object identifier argument
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier)parametersStream.readStruct(BridgeObjectIdentifier.class);
			
			// 3. make bridge call
			BridgeDocumentList info = (BridgeDocumentList)_documentFacade.getDocumentInstances(aSessionInfo, objectIdentifier, refVersion, maxCountPerList, returnPartialInfo);
			WSTKDataOutputStream resultData = new WSTKDataOutputStream(); 
			resultData.writeStruct(info);
			WSTKCompressedData result = new WSTKCompressedData(resultData);
			return result.getData();
		}
		catch(RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::getDocumentInstances");
			return new byte[0]; // return an empty set of bytes
		}
		catch(Throwable t)
		{
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentInfoError, "BridgeDocumentFacade::getDocumentInstances");
			return new byte[0]; // return an empty set of bytes
		}
	}
	
	/**
	 * Returns a single BridgeDocument rather than a list. The result is encoded with type
	 * information, unlike the list methods.
	 */
	public byte[] getDocumentInfo(InternalSessionInfo aSessionInfo, byte[] parameters, boolean returnPartialInfo, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(parameters);
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());
	
			// 2. read object identifier argument
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier)parametersStream.readStruct(BridgeObjectIdentifier.class);
			
			// 3. make bridge call
			BridgeDocument info = (BridgeDocument)_documentFacade.getDocumentInfo(aSessionInfo, objectIdentifier, returnPartialInfo);
			WSTKDataOutputStream resultData = new WSTKDataOutputStream(); 
			// writeTypedStruct records the concrete type so the receiver can pick the right class.
			// This mirrors readTypedStruct with a factory in exportDocument.
			resultData.writeTypedStruct(info);
			WSTKCompressedData result = new WSTKCompressedData(resultData);
			return result.getData();
		}
		catch(RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::getDocumentInfo");
			return new byte[0]; // return an empty set of bytes
		}
		catch(Throwable t)
		{
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentInfoError, "BridgeDocumentFacade::getDocumentInfo");
			return new byte[0]; // return an empty set of bytes
		}
	}
	
	/**
	 * Same as getDocumentInfo, except that the argument is decoded as a
	 * BridgeLegacyObjectIdentifier and the facade's legacy lookup is used.
	 */
	public byte[] getLegacyDocumentInfo(InternalSessionInfo aSessionInfo, byte[] parameters, boolean returnPartialInfo, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(parameters);
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());
	
			// 2. read object identifier argument
			BridgeLegacyObjectIdentifier objectIdentifier = (BridgeLegacyObjectIdentifier)parametersStream.readStruct(BridgeLegacyObjectIdentifier.class);
			
			// 3. make bridge call
			BridgeDocument info = (BridgeDocument)_documentFacade.getLegacyDocumentInfo(aSessionInfo, objectIdentifier, returnPartialInfo);
			WSTKDataOutputStream resultData = new WSTKDataOutputStream(); 
			resultData.writeTypedStruct(info);
			WSTKCompressedData result = new WSTKCompressedData(resultData);
			return result.getData();
		}
		catch(RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::getLegacyDocumentInfo");
			return new byte[0]; // return an empty set of bytes
		}
		catch(Throwable t)
		{
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentInfoError, "BridgeDocumentFacade::getLegacyDocumentInfo");
			return new byte[0]; // return an empty set of bytes
		}
	}
	
	/**
	 * The argument is a LongCollection and the result is a BridgeDocumentList encoded without type
	 * information, like the other list calls.
	 */
	public byte[] getDocumentsInfo(InternalSessionInfo aSessionInfo, byte[] parameters, boolean returnPartialInfo, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(parameters);
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());
	
			// 2. read long collection argument
			LongCollection collection = (LongCollection)parametersStream.readStruct(LongCollection.class);
			
			// 3. make bridge call
			BridgeDocumentList info = (BridgeDocumentList)_documentFacade.getDocumentsInfo(aSessionInfo, collection, returnPartialInfo);
			WSTKDataOutputStream resultData = new WSTKDataOutputStream(); 
			resultData.writeStruct(info);
			WSTKCompressedData result = new WSTKCompressedData(resultData);
			return result.getData();
		}
		catch(RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::getDocumentsInfo");
			return new byte[0]; // return an empty set of bytes
		}
		catch(Throwable t)
		{
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentInfoError, "BridgeDocumentFacade::getDocumentsInfo");
			return new byte[0]; // return an empty set of bytes
		}
	}
	
	/**
	 * The document content is streamed into response, not returned. The result is 1 when every
	 * chunk was written, and 0 when the facade returned no content or anything failed.
	 */
	public int importDocument(InternalSessionInfo aSessionInfo, byte[] parameters, WSTKResponseWrapper response, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(parameters);
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());
	
			// 2. read object identifier argument
			BridgeObjectIdentifier objectIdentifier = (BridgeObjectIdentifier)parametersStream.readStruct(BridgeObjectIdentifier.class);
			
			// 3. make bridge call
			BlobChunks blobChunks = _documentFacade.importDocument(aSessionInfo, objectIdentifier);

			int returnCode = 0;
			if(blobChunks != null)
			{
				// 4. write bytes to response
				try
				{
					// The total size is announced before any chunk, narrowed from the facade's
					// value to int, so the header holds only its low 32 bits.
					response.writeBufferSize((int)blobChunks.getTotalSize());
		
					// Chunks are written in the order the BlobChunks yields them, until it reports
					// none left.
					while(blobChunks.hasMoreChunks())
					{
						byte[] block = blobChunks.getNextChunk();
						response.writeBufferChunk(block);
					}
					// Set only after the loop finishes. If a chunk write throws, the finally block
					// still runs and the Throwable branch returns 0.
					returnCode = 1;
				}
				finally
				{
					// Closing in finally releases the blob source whether the transfer completed
					// or stopped partway.
					blobChunks.close();
				}
			}
			else
			{
				// A null BlobChunks means there is nothing to send, so the response is left
				// untouched and 0 is returned without setting status.
				returnCode = 0;
			}
			
			return returnCode;
		}
		catch(RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::importDocument");
			return 0;
		}
		catch(Throwable t)
		{
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentImportError, "BridgeDocumentFacade::importDocument");
			return 0;
		}
	}
	
	/**
	 * Document metadata comes from parameters and the content bytes come from the request's input
	 * stream. transferSize and isNewVersion go to the facade unchanged. The facade's own code is
	 * returned on success and -1 on any failure.
	 */
	public int exportDocument(InternalSessionInfo aSessionInfo, byte[] parameters, boolean isNewVersion, int transferSize, WSTKRequestWrapper request, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(parameters);
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());
	
			// 2. read document argument
			BridgeDocument document = (BridgeDocument)parametersStream.readTypedStruct(new BridgeDocumentFactory());
			
			// 3. make bridge call
			BufferedInputStream bufferedRequestStream = new BufferedInputStream(request.getInputStream());
			// The buffered wrapper is handed to the facade and not closed here, so how much of the
			// request stream is consumed depends on the facade.
			int returnCode = _documentFacade.exportDocument(aSessionInfo, document, transferSize, bufferedRequestStream, isNewVersion);
			return returnCode;
		}
		catch(RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::exportDocument");
			return -1;
		}
		catch(Throwable t)
		{
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentExportError, "BridgeDocumentFacade::exportDocument");
			return -1;
		}
	}
	
	/**
	 * The spec is decoded as a typed struct through BridgeDocumentSpecFactory, so the factory
	 * picks the concrete spec class. The management result goes back without type information.
	 */
	public byte[] manageDocument(InternalSessionInfo aSessionInfo, byte[] parameters, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(parameters);
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());
	
			// 2. read document spec argument
			BridgeDocumentSpec documentSpec = (BridgeDocumentSpec)parametersStream.readTypedStruct(new BridgeDocumentSpecFactory());
			
			// 3. make bridge call
			BridgeDocumentManagementResult result = (BridgeDocumentManagementResult)_documentFacade.manageDocument(aSessionInfo, documentSpec);
			WSTKDataOutputStream resultData = new WSTKDataOutputStream(); 
			resultData.writeStruct(result);
			WSTKCompressedData compressedResult = new WSTKCompressedData(resultData);
			return compressedResult.getData();
		}
		catch(RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::manageDocument");
			return new byte[0]; // return an empty set of bytes
		}
		catch(Throwable t)
		{
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentManagementError, "BridgeDocumentFacade::manageDocument");
			return new byte[0]; // return an empty set of bytes
		}
	}
	
	/**
	 * Unlike the other methods, the identifier and the scheduling data arrive as two separately
	 * compressed arrays and are decoded independently. The method returns 0 on success and 1 on
	 * failure, the opposite of importDocument's convention.
	 */
	public int setSchedulInfo(InternalSessionInfo aSessionInfo, byte[] docObjId, byte[] schedulInfoBytes, boolean updateChilds, WSTKInvocationStatus status) throws Exception
	{
		try
		{
			// 1. unpack parameter bytes
			BridgeObjectIdentifier objectIdentifier = null;
			BridgeSchedulInfo schedulInfo = null;
			
			// unpack document identifier
			WSTKUncompressedData uncompressedParameters = new WSTKUncompressedData(docObjId);
			// The identifier is decoded first. A malformed docObjId fails before schedulInfoBytes
			// is touched, and is reported as DocumentSchedulingError.
			WSTKDataInputStream parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());

			// read object identifier argument
			objectIdentifier = (BridgeObjectIdentifier)parametersStream.readStruct(BridgeObjectIdentifier.class);
			
			// unpack schedul infos
			uncompressedParameters = new WSTKUncompressedData(schedulInfoBytes);
			// The stream variables are reused for the second array. Nothing read from the first
			// stream carries over.
			parametersStream = new WSTKDataInputStream(uncompressedParameters.getData());

			// read schedulInfos
			schedulInfo = (BridgeSchedulInfo)parametersStream.readTypedStruct(new BridgeSchedulInfoFactory());
			
			// 2. call facade
			_documentFacade.setSchedulInfo(aSessionInfo, objectIdentifier, schedulInfo, updateChilds);
			
			System.out.println(getClass().getName() + " - 5");
			
			// Reached only after the facade call completes.
			return 0;
		}
		catch(RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status, rae, "BridgeDocumentFacade::setSchedulInfo");
			return 1;
		}
		catch(Throwable t)
		{
			RepoAccessExceptionWrapper.fillStatus(status, t, RepoAccessErrors.DocumentSchedulingError, "BridgeDocumentFacade::setSchedulInfo");
			return 1;
		}
	}
}
