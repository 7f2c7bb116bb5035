/*
 * Adapts the repository proxy's universe facade to a byte-array calling convention. Most
 * structured arguments arrive as compressed, serialized byte arrays, and structured results leave
 * in the same form. A method decodes its input with WSTKUncompressedData and then
 * WSTKDataInputStream.readStruct, calls the matching facade method, and encodes the result with
 * WSTKDataOutputStream.writeStruct and then WSTKCompressedData. Bulk content does not go through
 * return values: imports stream blob chunks into a WSTKResponseWrapper, and universe and LOV
 * exports give the facade the request's input stream. Failures inside a method body are not
 * rethrown; they are written into the WSTKInvocationStatus through
 * RepoAccessExceptionWrapper.fillStatus, and the method returns an empty array, 0 or -1. The only
 * state the methods share is the facade reference taken from the bridge at construction.
 */
package com.bo.repo_bridge;

import com.bo.repo_bridge.serialization.BridgeDataConnection;
import com.bo.repo_bridge.serialization.BridgeDataConnectionList;
import com.bo.repo_bridge.serialization.BridgeDataConnectionManagementResult;
import com.bo.repo_bridge.serialization.BridgeDataConnectionSpec;
import com.bo.repo_bridge.serialization.BridgeLightUniverse;
import com.bo.repo_bridge.serialization.BridgeLightUniverseList;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeUniverse;
import com.bo.repo_bridge.serialization.BridgeUniverseImportSpec;
import com.bo.repo_bridge.serialization.BridgeUniverseList;
import com.bo.repo_bridge.serialization.BridgeUniverseManagementResult;
import com.bo.repo_bridge.serialization.BridgeUniverseOverloads;
import com.bo.repo_bridge.serialization.BridgeUniverseSpec;
import com.bo.repo_proxy.BlobChunks;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.UniverseFacade;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.chunking.WSTKRequestWrapper;
import com.bo.wstk.chunking.WSTKResponseWrapper;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.compression.WSTKCompressedData;
import com.bo.wstk.streams.compression.WSTKUncompressedData;

import java.io.BufferedInputStream;

/**
 * 
 * Programmatic bridge to the methods specified by the repository universe facade
 * 
 */
public class BridgeUniverseFacade
{
	/**
	 * Constructor
	 * 
	 * @param bridge the repository bridge that manages this facade
	 */
	public BridgeUniverseFacade(RepositoryBridge bridge)
	{
		// The bridge must already hold a repository proxy here, because the next line dereferences
		// the result of getRepositoryProxy straight away.
		_bridge = bridge;
        // Looked up once and then reused by every method, so all calls through this instance go to
        // this one facade reference.
        _universeFacade = _bridge.getRepositoryProxy().getUniverseFacade();
	}

	/**
	 * Calls the getLightUniverseList method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getLightUniverseList
	 * 
	 */
	public byte[] getLightUniverseList(InternalSessionInfo session, byte[] objectIdSpec, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Round trip: compressed identifier bytes come in and compressed BridgeLightUniverseList
		// bytes go out. The two catches split failures: a RepoAccessException is reported without
		// a fallback code, and anything else is reported under UniverseInfoError. Either way the
		// caller gets a zero-length array and a filled status.
		try
		{
			// Read the object identifier from the object identifier specification.
			WSTKUncompressedData uncompressedSpec = new WSTKUncompressedData(objectIdSpec);
            // readStruct parses the decompressed bytes, not objectIdSpec itself, so decompression
            // has to happen first.
            WSTKDataInputStream objectIdentifierStream = new WSTKDataInputStream(uncompressedSpec.getData());
            // If readStruct yields something other than a BridgeObjectIdentifier, the cast throws
            // ClassCastException, which the Throwable catch reports as UniverseInfoError.
            BridgeObjectIdentifier objectId = (BridgeObjectIdentifier) 
                objectIdentifierStream.readStruct(BridgeObjectIdentifier.class);
			
            // Get the object using the object identifier.
			BridgeLightUniverseList objects = (BridgeLightUniverseList) _universeFacade.getLightUniverseList(session,objectId,ignoreCapabilities);
			// Encoding is the reverse of decoding: writeStruct serializes the list, then
			// WSTKCompressedData compresses the whole stream. A caller must therefore decompress
			// before reading, just as this method does with its input.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			// No fallback error code is passed on this branch, unlike the Throwable branch. This
			// catch has to stay ahead of the Throwable catch, because Java rejects a subclass
			// catch placed after a catch of its superclass.
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getLightUniverseList");	
		}
		catch (Throwable ex)
		{
			// Every other failure lands here, including decoding errors and bad casts, and is
			// tagged with UniverseInfoError plus the method name.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseInfoError,
					"BridgeUniverseFacade::getLightUniverseList");
		}
		// Reached only after one of the catches has filled status. The zero-length array means no
		// result was produced, so callers should look at status to learn why.
		return new byte[0];
	}
	
	/**
	 * Calls the getUniverseList method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getUniverseList
	 * 
	 */
	public byte[] getUniverseList(InternalSessionInfo session, byte[] objectIdSpec, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Same decode, call and encode path as getLightUniverseList, but the facade's answer is
		// cast to BridgeUniverseList. If the facade returns another type, the cast fails and the
		// caller receives a zero-length array with UniverseInfoError.
		try
		{
			// Read the object identifier from the object identifier specification.
			WSTKUncompressedData uncompressedSpec = new WSTKUncompressedData(objectIdSpec);
            WSTKDataInputStream objectIdentifierStream = new WSTKDataInputStream(uncompressedSpec.getData());
            BridgeObjectIdentifier objectId = (BridgeObjectIdentifier) 
                objectIdentifierStream.readStruct(BridgeObjectIdentifier.class);
			
            // Get the object using the object identifier.
			BridgeUniverseList objects = (BridgeUniverseList) _universeFacade.getUniverseList(session,objectId,ignoreCapabilities);
			// The full list is serialized exactly as returned; no filtering happens at this layer.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			// Repository errors keep their own reporting, with only the method name added as
			// context.
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getUniverseList");	
		}
		catch (Throwable ex)
		{
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseInfoError,
					"BridgeUniverseFacade::getUniverseList");
		}
		// Failure value for this method: a zero-length array, with the reason held in status.
		return new byte[0];
	}
	
	
	/**
	 * Calls the getAllLightUniverseList method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getAllLightUniverseList
	 * 
	 */
	public byte[] getAllLightUniverseList(InternalSessionInfo session, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// No identifier is decoded: the request carries only the session and the capability flag.
		// The facade decides the scope of "all" for that session.
		try
		{
			// Get the objects from the universe facade.
			BridgeLightUniverseList objects = (BridgeLightUniverseList) _universeFacade.getAllLightUniverseList(session,ignoreCapabilities);
			// The result is serialized and compressed in the same way as the identifier-based list
			// calls, so one client-side decoder can handle both replies.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			// This catch must precede the Throwable catch below, as in every method here.
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getAllLightUniverseList");	
		}
		catch (Throwable ex)
		{
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseInfoError,
					"BridgeUniverseFacade::getAllLightUniverseList");
		}
		// A failed call yields a zero-length array, never null, so callers can test the length
		// without a null check.
		return new byte[0];
	}
	
	/**
	 * Calls the getAllUniverseList method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getAllUniverseList
	 * 
	 */
	public byte[] getAllUniverseList(InternalSessionInfo session, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Like getAllLightUniverseList, but it expects full BridgeUniverseList objects from the
		// facade rather than light ones.
		try
		{
			// Get the objects from the universe facade.
			BridgeUniverseList objects = (BridgeUniverseList) _universeFacade.getAllUniverseList(session,ignoreCapabilities);
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			// RepoAccessException path; status gets the exception and this method's name.
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getAllUniverseList");	
		}
		catch (Throwable ex)
		{
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseInfoError,
					"BridgeUniverseFacade::getAllUniverseList");
		}
		// Returned only after a catch has filled status.
		return new byte[0];
	}
	
	/**
	 * Calls the getLightUniverseInfo method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getLightUniverseInfo
	 * 
	 */
	public byte[] getLightUniverseInfo(InternalSessionInfo session, byte[] objectIdSpec, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Fetches a single light universe by identifier. The identifier is decoded from compressed
		// bytes exactly as in the list methods, and the reply is one BridgeLightUniverse, not a
		// list.
		try
		{
			// Read the object identifier from the object identifier specification.
			WSTKUncompressedData uncompressedSpec = new WSTKUncompressedData(objectIdSpec);
            WSTKDataInputStream objectIdentifierStream = new WSTKDataInputStream(uncompressedSpec.getData());
            BridgeObjectIdentifier objectId = (BridgeObjectIdentifier) 
                objectIdentifierStream.readStruct(BridgeObjectIdentifier.class);
			
            // Get the object using the object identifier.
			BridgeLightUniverse objects = (BridgeLightUniverse) _universeFacade.getLightUniverseInfo(session,objectId,ignoreCapabilities);
			// The single structure is encoded like a list: writeStruct, then compression of the
			// whole stream.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			// Repository errors are reported without a fallback code.
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getLightUniverseInfo");	
		}
		catch (Throwable ex)
		{
			// All other failures share UniverseInfoError with the list and lookup methods of this
			// group.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseInfoError,
					"BridgeUniverseFacade::getLightUniverseInfo");
		}
		// Zero-length array as the failure value.
		return new byte[0];
	}
	
	/**
	 * Calls the getUniverseInfo method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getUniverseInfo
	 * 
	 */
	public byte[] getUniverseInfo(InternalSessionInfo session, byte[] objectIdSpec, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Full counterpart of getLightUniverseInfo. The identifier is decoded the same way and the
		// result is cast to BridgeUniverse.
		try
		{
			// Read the object identifier from the object identifier specification.
			WSTKUncompressedData uncompressedSpec = new WSTKUncompressedData(objectIdSpec);
            WSTKDataInputStream objectIdentifierStream = new WSTKDataInputStream(uncompressedSpec.getData());
            BridgeObjectIdentifier objectId = (BridgeObjectIdentifier) 
                objectIdentifierStream.readStruct(BridgeObjectIdentifier.class);
			
            // Get the object using the object identifier.
			BridgeUniverse objects = (BridgeUniverse) _universeFacade.getUniverseInfo(session,objectId,ignoreCapabilities);
			// The universe is encoded for the reply in the same way the export methods expect one
			// to arrive: serialized, then compressed.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			// This catch keeps repository errors apart from the generic UniverseInfoError mapping
			// below.
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getUniverseInfo");	
		}
		catch (Throwable ex)
		{
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseInfoError,
					"BridgeUniverseFacade::getUniverseInfo");
		}
		// Failure sentinel, as in the other lookups.
		return new byte[0];
	}
	
	/**
	 * Calls the getUniverseInfoFromName method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getUniverseInfoFromName
	 * 
	 */
	public byte[] getUniverseInfoFromName(InternalSessionInfo session, int folderId, String universeName, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Nothing is decoded here: folderId and universeName go to the facade unchanged, and only
		// the result travels in compressed form. An unknown name produces whatever the facade
		// returns or throws; a thrown RepoAccessException is reported as is.
		try
		{
			// Get the object using the folder and universe name.
			BridgeUniverse objects = (BridgeUniverse) _universeFacade.getUniverseInfoFromName(session,folderId,universeName,ignoreCapabilities);
			// Encoded exactly as in getUniverseInfo, so both lookups produce replies of the same
			// shape.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			// Repository failure; the method name is recorded for context.
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getUniverseInfoFromName");	
		}
		catch (Throwable ex)
		{
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseInfoError,
					"BridgeUniverseFacade::getUniverseInfoFromName");
		}
		// Zero-length array on failure.
		return new byte[0];
	}
	
	
	/**
	 * Calls the getUniverseInfoFromCuid method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getUniverseInfoFromCuid
	 * 
	 */
	public byte[] getUniverseInfoFromCuid(InternalSessionInfo session, String universeCuid, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Lookup by CUID string, passed to the facade without decoding. The reply is a
		// BridgeUniverse, as with the identifier and name lookups.
		try
		{
			// Get the object using the universe CUID.
			BridgeUniverse objects = (BridgeUniverse) _universeFacade.getUniverseInfoFromCuid(session,universeCuid,ignoreCapabilities);
			// Serialize, then compress the universe for the caller.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			// RepoAccessException branch, without a fallback code.
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getUniverseInfoFromCuid");	
		}
		catch (Throwable ex)
		{
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseInfoError,
					"BridgeUniverseFacade::getUniverseInfoFromCuid");
		}
		// Failure value for the CUID lookup.
		return new byte[0];
	}
	
	/**
	 * Calls the getUniversesInfo method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getUniversesInfo
	 * 
	 */
	public byte[] getUniversesInfo(InternalSessionInfo session, byte[] universeIds, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// universeIds is passed to the facade as received, without the decompression step that
		// other byte-array arguments go through. The reply is cast to a single BridgeUniverse
		// before encoding.
		try
		{
			// Get the object using the universe identifiers.
			BridgeUniverse objects = (BridgeUniverse) _universeFacade.getUniversesInfo(session,universeIds,ignoreCapabilities);
			// Encoding matches the other universe lookups.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getUniversesInfo");	
		}
		catch (Throwable ex)
		{
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseInfoError,
					"BridgeUniverseFacade::getUniversesInfo");
		}
		// A zero-length array signals failure; status holds the cause.
		return new byte[0];
	}
	
	/**
	 * Calls the getUniverseOverloadsFromId method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getUniverseOverloadsFromId
	 * 
	 */
	public byte[] getUniverseOverloadsFromId(InternalSessionInfo session, byte[] objectIdSpec, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Decodes an identifier as the universe lookups do, but expects BridgeUniverseOverloads.
		// Generic failures are tagged UniverseOverloadsInfoError instead of UniverseInfoError.
		try
		{
			// Read the object identifier from the object identifier specification.
			WSTKUncompressedData uncompressedSpec = new WSTKUncompressedData(objectIdSpec);
            WSTKDataInputStream objectIdentifierStream = new WSTKDataInputStream(uncompressedSpec.getData());
            BridgeObjectIdentifier objectId = (BridgeObjectIdentifier) 
                objectIdentifierStream.readStruct(BridgeObjectIdentifier.class);
			
            // Get the object using the object identifier.
			BridgeUniverseOverloads objects = (BridgeUniverseOverloads) _universeFacade.getUniverseOverloadsFromId(session,objectId,ignoreCapabilities);
			// The overloads structure is serialized and compressed for the reply.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getUniverseOverloadsFromId");	
		}
		catch (Throwable ex)
		{
			// Errors that are not RepoAccessException get the overloads-specific code, which keeps
			// them apart from plain universe lookup errors.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseOverloadsInfoError,
					"BridgeUniverseFacade::getUniverseOverloadsFromId");
		}
		// Failure sentinel.
		return new byte[0];
	}
	
	/**
	 * Calls the getUniverseOverloadsFromCuid method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getUniverseOverloadsFromCuid
	 * 
	 */
	public byte[] getUniverseOverloadsFromCuid(InternalSessionInfo session, String universeCuid, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Same as getUniverseOverloadsFromId, except the universe is named by a CUID string that
		// is passed through undecoded.
		try
		{
			// Get the object using the universe CUID.
			BridgeUniverseOverloads objects = (BridgeUniverseOverloads) _universeFacade.getUniverseOverloadsFromCuid(session,universeCuid,ignoreCapabilities);
			// Reply encoding is identical to the identifier variant.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getUniverseOverloadsFromCuid");	
		}
		catch (Throwable ex)
		{
			// Generic failures use UniverseOverloadsInfoError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseOverloadsInfoError,
					"BridgeUniverseFacade::getUniverseOverloadsFromCuid");
		}
		// Zero-length array on failure.
		return new byte[0];
	}
	
	/**
	 * Calls the importUniverse method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#importUniverse
	 * 
	 */
	public int importUniverse(InternalSessionInfo session, byte[] spec, WSTKResponseWrapper response, WSTKInvocationStatus status) throws Exception
	{
		// Returns 1 once the whole blob has been streamed into response, and 0 when the facade
		// returns no blob or anything fails. The content travels only through response; the int
		// just reports the outcome.
		try
		{
			// Read the universe import specification.
			WSTKUncompressedData uncompressedSpec = new WSTKUncompressedData(spec);
            WSTKDataInputStream importSpecStream = new WSTKDataInputStream(uncompressedSpec.getData());
			// The import spec is a structure of its own, BridgeUniverseImportSpec, and is decoded
			// like the identifiers: decompress, then readStruct.
			BridgeUniverseImportSpec unvSpec = (BridgeUniverseImportSpec)importSpecStream.readStruct(BridgeUniverseImportSpec.class);
		
            
            // Get the object using the import spec.
			BlobChunks blobChunks = _universeFacade.importUniverse(session,unvSpec);

			// A null blob returns 0 without writing to response or filling status. Only the status
			// tells this case apart from a failure.
			if (blobChunks == null)
				return 0;
			
			// The total size is written before any chunk. Example: a 10-byte blob delivered as
			// chunks of 6 and 4 bytes produces the size 10, then the 6-byte chunk, then the 4-byte
			// chunk.
			try 
			{
				// We know the buffer size.
				response.writeBufferSize((int)blobChunks.getTotalSize());
				// Chunks are pulled and written strictly in order until hasMoreChunks reports none
				// left.
				while (blobChunks.hasMoreChunks())
				{
					response.writeBufferChunk(blobChunks.getNextChunk());
				}
			}
			finally
			{
				// close runs even when a write throws, so the blob is released before the
				// exception reaches the outer catch and the method returns 0.
				blobChunks.close();
			}
			// Reached only after every chunk has been written and the blob closed.
			return 1;
		}
		catch (RepoAccessException rae)
		{
			// A RepoAccessException from the facade or from the chunk source is reported without a
			// fallback code.
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::importUniverse");	
		}
		catch (Throwable ex)
		{
			// Other failures, including errors while writing to response, are tagged
			// UniverseImportError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseImportError,
					"BridgeUniverseFacade::importUniverse");
		}
		// Failure value: 0, the same value as the null-blob case.
		return 0;
	}
	
	/**
	 * Calls the importLov method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#importLov
	 * 
	 */
	public int importLov(InternalSessionInfo session, byte[] universeId, String lovLocale, WSTKResponseWrapper response, WSTKInvocationStatus status) throws Exception
	{
		// Same streaming protocol as importUniverse: a size, then chunks in order, then close.
		// Here the blob is chosen by a decoded universe identifier plus lovLocale, which is passed
		// to the facade unchanged.
		try
		{
			// Read the object identifier from the object identifier specification.
			WSTKUncompressedData uncompressedSpec = new WSTKUncompressedData(universeId);
            WSTKDataInputStream objectIdentifierStream = new WSTKDataInputStream(uncompressedSpec.getData());
            BridgeObjectIdentifier objectId = (BridgeObjectIdentifier) 
                objectIdentifierStream.readStruct(BridgeObjectIdentifier.class);
			
            // Get the object using the object identifier.
			BlobChunks blobChunks = _universeFacade.importLov(session,objectId,lovLocale);

			// A null blob returns 0 and leaves both response and status untouched.
			if (blobChunks == null)
				return 0;
			
			// The size is written first, then the chunks, following the same order as
			// importUniverse.
			try 
			{
				// We know the buffer size.
				response.writeBufferSize((int)blobChunks.getTotalSize());
				// Loops until the chunk source is exhausted.
				while (blobChunks.hasMoreChunks())
				{
					response.writeBufferChunk(blobChunks.getNextChunk());
				}
			}
			finally
			{
				// Closed on both the success and the failure paths.
				blobChunks.close();
			}
			// Success: the full LOV blob has been written to response.
			return 1;
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::importLov");	
		}
		catch (Throwable ex)
		{
			// Generic failures are tagged LovImportError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.LovImportError,
					"BridgeUniverseFacade::importLov");
		}
		// Failure value is 0.
		return 0;
	}
	
	/**
	 * Calls the getDataConnectionList method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getDataConnectionList
	 * 
	 */
	public byte[] getDataConnectionList(InternalSessionInfo session, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Takes no identifier. The capability flag goes to the facade, and the resulting
		// BridgeDataConnectionList is compressed for the reply.
		try
		{
			// Get the objects from the universe facade.
			BridgeDataConnectionList objects = (BridgeDataConnectionList) _universeFacade.getDataConnectionList(session,ignoreCapabilities);
			// Serialized and compressed like the universe lists.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getDataConnectionList");	
		}
		catch (Throwable ex)
		{
			// Data-connection calls use DataConnectionInfoError for generic failures.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.DataConnectionInfoError,
					"BridgeUniverseFacade::getDataConnectionList");
		}
		// Zero-length array on failure.
		return new byte[0];
	}
	
	/**
	 * Calls the getDataConnectionInfo method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#getDataConnectionInfo
	 * 
	 */
	public byte[] getDataConnectionInfo(InternalSessionInfo session, byte[] objectIdSpec, boolean ignoreCapabilities, WSTKInvocationStatus status) throws Exception
	{
		// Decodes an identifier and returns one BridgeDataConnection. It is the data-connection
		// counterpart of getUniverseInfo.
		try
		{
			// Read the object identifier from the object identifier specification.
			WSTKUncompressedData uncompressedSpec = new WSTKUncompressedData(objectIdSpec);
            WSTKDataInputStream objectIdentifierStream = new WSTKDataInputStream(uncompressedSpec.getData());
            BridgeObjectIdentifier objectId = (BridgeObjectIdentifier) 
                objectIdentifierStream.readStruct(BridgeObjectIdentifier.class);
			
            // Get the object using the object identifier.
			BridgeDataConnection objects = (BridgeDataConnection) _universeFacade.getDataConnectionInfo(session,objectId,ignoreCapabilities);
			// The data connection is encoded for the reply in the same form that
			// exportDataConnection reads back.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			serializedSpec.writeStruct(objects);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::getDataConnectionInfo");	
		}
		catch (Throwable ex)
		{
			// Generic failures are tagged DataConnectionInfoError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.DataConnectionInfoError,
					"BridgeUniverseFacade::getDataConnectionInfo");
		}
		// Failure sentinel.
		return new byte[0];
	}
	
	
	/**
	 * Calls the exportDataConnection method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#exportDataConnection
	 * 
	 */
	public int exportDataConnection(InternalSessionInfo session, byte[] objectSpec, boolean enableBypassFlag, WSTKInvocationStatus status) throws Exception
	{
		// Returns the facade's int result unchanged. -1 is this method's own failure value and is
		// returned only after a catch has filled status.
		try
		{
			// Get the data connection object from the streamed data.
			WSTKUncompressedData uncompressedDCSpec = new WSTKUncompressedData(objectSpec);
            // This payload holds a full BridgeDataConnection, not an identifier.
            WSTKDataInputStream dataConnectionStream = new WSTKDataInputStream(uncompressedDCSpec.getData());
            // The cast fails unless readStruct returns a BridgeDataConnection; that failure is
            // reported as DataConnectionExportError.
            BridgeDataConnection objects = (BridgeDataConnection) 
            	dataConnectionStream.readStruct(BridgeDataConnection.class);
			
            // Export the data connection.
			return _universeFacade.exportDataConnection(session,objects,enableBypassFlag);
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::exportDataConnection");	
		}
		catch (Throwable ex)
		{
			// Non-repository failures are tagged DataConnectionExportError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.DataConnectionExportError,
					"BridgeUniverseFacade::exportDataConnection");
		}
		// Failure value for the export methods is -1, not 0.
		return -1;
	}
	
	/**
	 * Calls the exportUniverse method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#exportUniverse
	 * 
	 */
	public int exportUniverse(InternalSessionInfo session, byte[] universeSpec, boolean enableBypassFlag, int universeSize, WSTKRequestWrapper request, WSTKInvocationStatus status) throws Exception
	{
		// Takes two inputs. The universe description is decoded from universeSpec, and the
		// universe content is read by the facade from the request's input stream, with
		// universeSize passed alongside unchanged.
		try
		{
			// Get the universe object from the streamed data.
			WSTKUncompressedData unvSpec = new WSTKUncompressedData(universeSpec);
            WSTKDataInputStream universeStream = new WSTKDataInputStream(unvSpec.getData());
            // The structure is decoded completely before the content stream is opened, so a bad
            // description fails before any content is read.
            BridgeUniverse objects = (BridgeUniverse) 
            	universeStream.readStruct(BridgeUniverse.class);
			
            // This method does not close the buffered stream or the underlying request stream.
            BufferedInputStream bufferedUnvStream = new BufferedInputStream(request.getInputStream());
            // Export the universe content read from the request stream.
			return _universeFacade.exportUniverse(session,objects,universeSize,bufferedUnvStream,enableBypassFlag);
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::exportUniverse");	
		}
		catch (Throwable ex)
		{
			// Generic failures are tagged UniverseExportError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseExportError,
					"BridgeUniverseFacade::exportUniverse");
		}
		// -1 signals failure; status holds the cause.
		return -1;
	}
	
	/**
	 * Calls the exportLov method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#exportLov
	 * 
	 */
	public int exportLov(InternalSessionInfo session, byte[] universeId, String lovLocale, boolean enableBypassFlag, int universeSize, WSTKRequestWrapper request, WSTKInvocationStatus status) throws Exception
	{
		// Combines a decoded universe identifier with LOV content read from the request stream.
		// lovLocale and universeSize are passed to the facade unchanged.
		try
		{
			// Read the universe identifier.
			WSTKUncompressedData unvId = new WSTKUncompressedData(universeId);
            WSTKDataInputStream universeIdStream = new WSTKDataInputStream(unvId.getData());
            BridgeObjectIdentifier objectId = 
            	(BridgeObjectIdentifier) universeIdStream.readStruct(BridgeObjectIdentifier.class);
            
            // The request stream is wrapped but not closed here.
            BufferedInputStream bufferedUnvIdStream = new BufferedInputStream(request.getInputStream());
            // Export the LOV content read from the request stream.
			return _universeFacade.exportLov(session,objectId,lovLocale,universeSize,bufferedUnvIdStream,enableBypassFlag);
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::exportLov");	
		}
		catch (Throwable ex)
		{
			// Generic failures are tagged LovExportError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.LovExportError,
					"BridgeUniverseFacade::exportLov");
		}
		// -1 on failure, as in the other exports.
		return -1;
	}
	
	/**
	 * Calls the removeLov method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#removeLov
	 * 
	 */
	public int removeLov(InternalSessionInfo session, byte[] universeId, String lovLocale, WSTKInvocationStatus status) throws Exception
	{
		// No content stream is involved: the decoded identifier and lovLocale are the whole
		// request. Unlike the export methods, its failure value is 0.
		try
		{
			// Read the universe identifier.
			WSTKUncompressedData unvId = new WSTKUncompressedData(universeId);
            WSTKDataInputStream universeIdStream = new WSTKDataInputStream(unvId.getData());
            BridgeObjectIdentifier objectId = 
            	(BridgeObjectIdentifier) universeIdStream.readStruct(BridgeObjectIdentifier.class);
            
			// The facade's int result is returned as is.
			return _universeFacade.removeLov(session,objectId,lovLocale);
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::removeLov");	
		}
		catch (Throwable ex)
		{
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.LovExportError,
					"BridgeUniverseFacade::removeLov");
		}
		// Failure value 0, returned after status is filled.
		return 0;
	}
	
	/**
	 * Calls the exportUniverseOverloads method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#exportUniverseOverloads
	 * 
	 */
	public int exportUniverseOverloads(InternalSessionInfo session, byte[] universeId, byte[] overloadSpec, boolean enableBypassFlag, WSTKInvocationStatus status) throws Exception
	{
		// Reads two separately compressed payloads, the universe identifier and then the
		// overloads, each decompressed and decoded on its own. If the first one fails, the second
		// is never read.
		try
		{
			// Read the universe identifier.
			WSTKUncompressedData unvId = new WSTKUncompressedData(universeId);
            WSTKDataInputStream universeIdStream = new WSTKDataInputStream(unvId.getData());
            BridgeObjectIdentifier objectId = 
            	(BridgeObjectIdentifier) universeIdStream.readStruct(BridgeObjectIdentifier.class);
            
            //Get overloads spec
            WSTKUncompressedData overloadsToExport = new WSTKUncompressedData(overloadSpec);
            // The overloads arrive in the same BridgeUniverseOverloads form that
            // getUniverseOverloadsFromId returns.
            WSTKDataInputStream overloadStream = new WSTKDataInputStream(overloadsToExport.getData());
            BridgeUniverseOverloads overloads = 
            	(BridgeUniverseOverloads)overloadStream.readStruct(BridgeUniverseOverloads.class);
			// Both decoded structures and the bypass flag go to the facade, and its int result is
			// returned unchanged.
			return _universeFacade.exportUniverseOverloads(session,objectId,overloads,enableBypassFlag);
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::exportUniverseOverloads");	
		}
		catch (Throwable ex)
		{
			// Generic failures are tagged UniverseOverloadsExportError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseOverloadsExportError,
					"BridgeUniverseFacade::exportUniverseOverloads");
		}
		// -1 on failure.
		return -1;
	}
	
	
	/**
	 * Calls the manageDataConnection method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#manageDataConnection
	 * 
	 */
	public byte[] manageDataConnection(InternalSessionInfo session, byte[] objectIdSpec, WSTKInvocationStatus status) throws Exception
	{
		// Despite the parameter name objectIdSpec, the payload is read as a
		// BridgeDataConnectionSpec. The facade's BridgeDataConnectionManagementResult is sent back
		// compressed.
		try
		{
			// Read the data connection specification.
			WSTKUncompressedData dcSpec = new WSTKUncompressedData(objectIdSpec);
            WSTKDataInputStream dcSpecStream = new WSTKDataInputStream(dcSpec.getData());
			BridgeDataConnectionSpec dcIdentifier = (BridgeDataConnectionSpec)dcSpecStream.readStruct(BridgeDataConnectionSpec.class);
		
			// Manage it.
			BridgeDataConnectionManagementResult result = (BridgeDataConnectionManagementResult) _universeFacade.manageDataConnection(session,dcIdentifier);
		
			// Put back the result into the output stream.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			// The management result is encoded the same way as the lookup replies.
			serializedSpec.writeStruct(result);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::manageDataConnection");	
		}
		catch (Throwable ex)
		{
			// Generic failures are tagged DataConnectionManagementError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.DataConnectionManagementError,
					"BridgeUniverseFacade::manageDataConnection");
		}
		// Zero-length array on failure.
		return new byte[0];
	}

	/**
	 * Calls the manageUniverse method on the universe facade.
	 * 
	 * 
	 * @see com.bo.repo_proxy.UniverseFacade#manageUniverse
	 * 
	 */
	public byte[] manageUniverse(InternalSessionInfo session, byte[] objectIdSpec, WSTKInvocationStatus status) throws Exception
	{
		// Universe counterpart of manageDataConnection: the payload is read as a
		// BridgeUniverseSpec, and a BridgeUniverseManagementResult is sent back compressed.
		try
		{
			// Read the universe specification.
			WSTKUncompressedData unvSpec = new WSTKUncompressedData(objectIdSpec);
            WSTKDataInputStream unvSpecStream = new WSTKDataInputStream(unvSpec.getData());
			BridgeUniverseSpec unvIdentifier = (BridgeUniverseSpec)unvSpecStream.readStruct(BridgeUniverseSpec.class);
		
			// Manage it.
			BridgeUniverseManagementResult result = (BridgeUniverseManagementResult) _universeFacade.manageUniverse(session,unvIdentifier);
		
			// Put back the result into the output stream.
			WSTKDataOutputStream serializedSpec = new WSTKDataOutputStream();
			// Serialize, then compress the result.
			serializedSpec.writeStruct(result);
			WSTKCompressedData compressedSpec = new WSTKCompressedData(serializedSpec);
			return compressedSpec.getData();
		}
		catch (RepoAccessException rae)
		{
			RepoAccessExceptionWrapper.fillStatus(status,rae,"BridgeUniverseFacade::manageUniverse");	
		}
		catch (Throwable ex)
		{
			// Generic failures are tagged UniverseManagementError.
			RepoAccessExceptionWrapper.fillStatus(status,ex,RepoAccessErrors.UniverseManagementError,
					"BridgeUniverseFacade::manageUniverse");
		}
		// Zero-length array on failure.
		return new byte[0];
	}
	
	
	    
	// -----------------------------------------------------------------------------
	//          PRIVATE DATA
	// -----------------------------------------------------------------------------
	private RepositoryBridge _bridge = null;
	/**
	 * Set once in the constructor from the bridge's repository proxy; every public method
	 * delegates through this reference.
	 */
	private UniverseFacade _universeFacade = null;

}
