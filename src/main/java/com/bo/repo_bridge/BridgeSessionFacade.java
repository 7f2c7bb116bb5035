/*
 * Exposes repository session operations to callers that trade packed byte buffers and plain
 * values, and forwards each call to the SessionFacade taken from the bridge's repository proxy.
 * Methods with structured input unpack the buffer with WSTKUncompressedData, read a Bridge struct,
 * and call the facade. Methods with structured output write the returned struct to a
 * WSTKDataOutputStream and pack it with WSTKCompressedData. Any exception raised inside a try
 * block is caught and handed, with the caller's status object, to
 * RepoAccessExceptionWrapper.fillStatus, and a fixed failure value is returned instead. The facade
 * reference set in the constructor is the only state the methods share.
 */
package com.bo.repo_bridge;

import com.bo.repo_bridge.serialization.BridgeApplication;
import com.bo.repo_bridge.serialization.BridgeApplicationSpec;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeObjectRights;
import com.bo.repo_bridge.serialization.BridgePrincipalList;
import com.bo.repo_bridge.serialization.BridgeRepoUserAndGroupInfo;
import com.bo.repo_bridge.serialization.BridgeSessionInfo;
import com.bo.repo_bridge.serialization.BridgeSessionSpec;
import com.bo.repo_bridge.serialization.BridgeUserGroups;
import com.bo.repo_proxy.Encryption;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.SessionFacade;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.compression.WSTKCompressedData;
import com.bo.wstk.streams.compression.WSTKUncompressedData;

/**
 * Apart from the facade, no state is kept between calls; every operation after opening names its
 * session through the sessionId string passed in.
 */
public class BridgeSessionFacade
{
	private RepositoryBridge _bridge = null;
	/**
	 * Every method calls through this reference, which is resolved once at construction and never
	 * reassigned.
	 */
	private SessionFacade _sessionFacade = null;
	
	public BridgeSessionFacade(RepositoryBridge bridge)
	{
		_bridge = bridge;		
		// The chain dereferences bridge and its proxy right away, so a null bridge or proxy makes
		// the constructor throw NullPointerException rather than failing later in a method.
		_sessionFacade = _bridge.getRepositoryProxy().getSessionFacade();
	}
	
	/**
	 * Returns the packed BridgeSessionInfo, or an empty array if anything fails, so an empty
	 * result means the caller must read status for the cause.
	 */
	public byte[] openSession(byte[] sessionSpecBuffer, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			// The buffer must hold exactly one packed BridgeSessionSpec struct; a malformed buffer
			// fails here and is reported through the Throwable branch with OpenSessionError.
			WSTKUncompressedData data = new WSTKUncompressedData(sessionSpecBuffer);			
			WSTKDataInputStream stream = new WSTKDataInputStream(data.getData());
			BridgeSessionSpec sessionSpec = (BridgeSessionSpec)stream.readStruct(BridgeSessionSpec.class);
			
			// The facade returns a general type that is cast to the bridge struct; if it returns
			// some other type, the ClassCastException lands in the Throwable branch below rather
			// than escaping.
			BridgeSessionInfo sessionInfo = (BridgeSessionInfo)_sessionFacade.openSession(sessionSpec);
			
			WSTKDataOutputStream result = new WSTKDataOutputStream();
			result.writeStruct(sessionInfo);
			
			return (new WSTKCompressedData(result)).getData();			
		}
		catch(RepoAccessException objException)
		{
			// No RepoAccessErrors code is supplied in this branch, unlike the catch-all below, so
			// the code reported comes from the RepoAccessException itself. This catch must stay
			// before the Throwable catch, because Java rejects a subclass catch placed after its
			// superclass.
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::openSession");
			return new byte[0];			
		}
		catch(Throwable objException)
		{
			// Catches Errors and unchecked exceptions too, so decoding, cast and encoding failures
			// all map to OpenSessionError instead of propagating.
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.OpenSessionError, "BridgeSessionFacade::openSession");
			return new byte[0];			
		}
	}
	
	/**
	 * Same flow as openSession, except that the single sign-on token string is attached to the
	 * decoded spec before the session is opened.
	 */
	public byte[] openSessionSSO(byte[] sessionSpecBuffer, String ssoSplittedToken, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			WSTKUncompressedData data = new WSTKUncompressedData(sessionSpecBuffer);			
			WSTKDataInputStream stream = new WSTKDataInputStream(data.getData());
			BridgeSessionSpec sessionSpec = (BridgeSessionSpec)stream.readStruct(BridgeSessionSpec.class);
			
			// This must run after readStruct and before the facade call; otherwise the token would
			// be applied to a spec that is never used.
			sessionSpec.ssoToken(ssoSplittedToken);
			
			BridgeSessionInfo sessionInfo = (BridgeSessionInfo)_sessionFacade.openSession(sessionSpec);
			
			WSTKDataOutputStream result = new WSTKDataOutputStream();
			result.writeStruct(sessionInfo);
			
			return (new WSTKCompressedData(result)).getData();			
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::openSessionSSO");
			return new byte[0];			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.OpenSessionError, "BridgeSessionFacade::openSessionSSO");
			return new byte[0];			
		}
	}

	/**
	 * A false return is ambiguous: it is either the facade's own answer or the failure value, and
	 * only status tells the two apart.
	 */
	public boolean closeSession(String sessionId, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			return _sessionFacade.closeSession(sessionId);
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::closeSession");
			return false;			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.CloseSessionError, "BridgeSessionFacade::closeSession");
			return false;			
		}
	}

	/**
	 * Both passwords arrive encrypted and are decrypted here before the facade sees them; the
	 * facade receives plaintext.
	 */
	public boolean changePassword(String sessionId, String oldPassword, String newPassword, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			// Decryption happens in order, so if the old password fails to decrypt, the new one is
			// never touched, and the error is reported as ChangePasswordError.
			oldPassword = Encryption.decryptString(oldPassword);
			newPassword = Encryption.decryptString(newPassword);
			
			return _sessionFacade.changePassword(sessionId, oldPassword, newPassword);
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::changePassword");
			return false;			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.ChangePasswordError, "BridgeSessionFacade::changePassword");
			return false;			
		}
	}
	
	
	/**
	 * All arguments are forwarded unchanged; setError is simply passed through to the facade, and
	 * this wrapper does not read it.
	 */
	public boolean checkRight(String sessionId, int right, int objectId, int virtualRight, boolean setError, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			return _sessionFacade.checkRight(sessionId, right, objectId, virtualRight, setError);
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::checkRight");
			return false;			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.SecurityInfoError, "BridgeSessionFacade::checkRight");
			return false;			
		}		
	}

	/**
	 * A failure returns false, which a caller could read as "no change required", so status must
	 * be checked before trusting the answer.
	 */
	public boolean mustChangePassword(String sessionId, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			return _sessionFacade.mustChangePassword(sessionId);
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::mustChangePassword");
			return false;			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.SecurityInfoError, "BridgeSessionFacade::mustChangePassword");
			return false;			
		}
	}

	/**
	 * Takes no input buffer; only the output side is packed. Failures are classed as
	 * SecurityInfoError.
	 */
	public byte[] getUserGroups(String sessionId, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			// The facade result is cast to BridgeUserGroups before writing, so writeStruct always
			// receives the bridge struct type.
			BridgeUserGroups userGroups = (BridgeUserGroups)_sessionFacade.getUserGroups(sessionId);					
			WSTKDataOutputStream result = new WSTKDataOutputStream();		
			result.writeStruct(userGroups);
			
			return (new WSTKCompressedData(result)).getData();
		}		
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::getUserGroups");
			return new byte[0];			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.SecurityInfoError, "BridgeSessionFacade::getUserGroups");
			return new byte[0];			
		}		
	}	

	/**
	 * objectByteId is a packed BridgeObjectIdentifier rather than a numeric id, and venRight is
	 * forwarded as given to filter principals.
	 */
	public byte[] getObjectPrincipalsById(String sessionId, byte[] objectByteId, int venRight, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			WSTKUncompressedData data = new WSTKUncompressedData(objectByteId);			
			WSTKDataInputStream stream = new WSTKDataInputStream(data.getData());
			BridgeObjectIdentifier objectId = (BridgeObjectIdentifier)stream.readStruct(BridgeObjectIdentifier.class);
			
			// A null principal list from the facade is passed straight to writeStruct; what
			// happens then depends on that method.
			BridgePrincipalList principalList = (BridgePrincipalList)_sessionFacade.getObjectPrincipalsById(sessionId, objectId, venRight);
			
			WSTKDataOutputStream result = new WSTKDataOutputStream();
			result.writeStruct(principalList);
			
			return (new WSTKCompressedData(result)).getData();			
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::getObjectPrincipalsById");
			return new byte[0];			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.SecurityInfoError, "BridgeSessionFacade::getObjectPrincipalsById");
			return new byte[0];			
		}
	}	

	/**
	 * Same output path as getObjectPrincipalsById, but the object is named by its cuid string, so
	 * no input buffer needs unpacking.
	 */
	public byte[] getObjectPrincipalsByCuid(String sessionId, String cuid, int venRight, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{			
			BridgePrincipalList principalList = (BridgePrincipalList)_sessionFacade.getObjectPrincipalsByCuid(sessionId, cuid, venRight);
			
			WSTKDataOutputStream result = new WSTKDataOutputStream();
			result.writeStruct(principalList);
			
			return (new WSTKCompressedData(result)).getData();			
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::getObjectPrincipalsByCuid");
			return new byte[0];			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.SecurityInfoError, "BridgeSessionFacade::getObjectPrincipalsByCuid");
			return new byte[0];			
		}
	}	
	
	/**
	 * errorCode is handed to the facade untouched; a catch-all failure here is reported as
	 * RepositoryError rather than a security error.
	 */
	public boolean checkObjectExistence(String sessionId, byte[] objectByteId, int errorCode, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			WSTKUncompressedData data = new WSTKUncompressedData(objectByteId);			
			WSTKDataInputStream stream = new WSTKDataInputStream(data.getData());
			BridgeObjectIdentifier objectId = (BridgeObjectIdentifier)stream.readStruct(BridgeObjectIdentifier.class);
						
			return _sessionFacade.checkObjectExistence(sessionId, objectId, errorCode);
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::checkObjectExistence");
			return false;			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.RepositoryError, "BridgeSessionFacade::checkObjectExistence");
			return false;			
		}
	}
	
	/**
	 * Rights decoding uses the same BridgeObjectIdentifier input path as checkObjectExistence, but
	 * failures are classed as SecurityInfoError.
	 */
	public byte[] getObjectRights(String sessionId, byte[] objectByteId, int errorCode, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			WSTKUncompressedData data = new WSTKUncompressedData(objectByteId);			
			WSTKDataInputStream stream = new WSTKDataInputStream(data.getData());
			BridgeObjectIdentifier objectId = (BridgeObjectIdentifier)stream.readStruct(BridgeObjectIdentifier.class);
			
			BridgeObjectRights rights = (BridgeObjectRights)_sessionFacade.getObjectRights(sessionId, objectId, errorCode);
			
			WSTKDataOutputStream result = new WSTKDataOutputStream();
			result.writeStruct(rights);
				
			return (new WSTKCompressedData(result)).getData();			
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::getObjectRights");
			return new byte[0];			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.SecurityInfoError, "BridgeSessionFacade::getObjectRights");
			return new byte[0];			
		}		
	}
	
	/**
	 * Returns the facade's numeric id, or -1 on any failure.
	 */
	public int getObjectIdFromCuid(String sessionId, String cuid, int errorCode, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{			
			return _sessionFacade.getObjectIdFromCuid(sessionId, cuid, errorCode);
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::getObjectIdFromCuid");
			// -1 is the failure sentinel, so callers must treat it as "see status" and not as a
			// real object id, for example before passing it on as an objectId to checkRight.
			return -1;			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.RepositoryError, "BridgeSessionFacade::getObjectIdFromCuid");
			return -1;			
		}		
	}	
	
	/**
	 * Deletion goes through the same identifier unpacking as the lookups; a false return may mean
	 * either a refused delete or a caught failure.
	 */
	public boolean deleteObject(String sessionId, byte[] objectByteId, int errorCode, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			WSTKUncompressedData data = new WSTKUncompressedData(objectByteId);			
			WSTKDataInputStream stream = new WSTKDataInputStream(data.getData());
			BridgeObjectIdentifier objectId = (BridgeObjectIdentifier)stream.readStruct(BridgeObjectIdentifier.class);
						
			return _sessionFacade.deleteObject(sessionId, objectId, errorCode);
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::deleteObject");
			return false;			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.RepositoryError, "BridgeSessionFacade::deleteObject");
			return false;			
		}
	}
	
	/**
	 * licenses is a single string passed through unchanged; only the catch-all branch uses
	 * LicensesError.
	 */
	public boolean checkLicenses(String sessionId, String licenses, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			return _sessionFacade.checkLicenses(sessionId, licenses);
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::checkLicenses");
			return false;			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.LicensesError, "BridgeSessionFacade::checkLicenses");
			return false;			
		}
	}
	
	/**
	 * Despite its name, objectByteId here holds a packed BridgeApplicationSpec, not a
	 * BridgeObjectIdentifier.
	 */
	public byte[] getApplicationInfo(String sessionId, byte[] objectByteId, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			WSTKUncompressedData data = new WSTKUncompressedData(objectByteId);			
			WSTKDataInputStream stream = new WSTKDataInputStream(data.getData());
			// Reading the wrong struct type from this buffer would misparse it, so the class
			// passed to readStruct must match what the caller packed.
			BridgeApplicationSpec appSpec = (BridgeApplicationSpec)stream.readStruct(BridgeApplicationSpec.class);
			
			BridgeApplication bridgeApp = (BridgeApplication)_sessionFacade.getApplicationInfo(sessionId, appSpec);			
			
			WSTKDataOutputStream result = new WSTKDataOutputStream();
			result.writeStruct(bridgeApp);
			
			return (new WSTKCompressedData(result)).getData();
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::getApplicationInfo");
			return new byte[0];			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.RepositoryError, "BridgeSessionFacade::getApplicationInfo");
			return new byte[0];			
		}
	}	
	
	/**
	 * locale is forwarded as a plain string with no format check in this method.
	 */
	public boolean changeSessionLocale(String sessionId, String locale, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			return _sessionFacade.changeSessionLocale(sessionId, locale);
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::changeSessionLocale");
			return false;			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.RepositoryError, "BridgeSessionFacade::changeSessionLocale");
			return false;			
		}
	}	
	
	/**
	 * propIds and isPropIds are forwarded unchanged, and the facade decides how the flag changes
	 * the meaning of propIds.
	 */
	public byte[] getUserAndGroupInfo(String sessionId, int propIds, boolean isPropIds, WSTKInvocationStatus status)
	throws Exception
	{
		try
		{
			// The cast to BridgeRepoUserAndGroupInfo fixes the struct layout that writeStruct
			// emits for this call.
			BridgeRepoUserAndGroupInfo userAndGroupInfo =  (BridgeRepoUserAndGroupInfo)_sessionFacade.getUserAndGroupInfo(sessionId, propIds, isPropIds);

			WSTKDataOutputStream result = new WSTKDataOutputStream();
			result.writeStruct(userAndGroupInfo);
			
			return (new WSTKCompressedData(result)).getData();			
		}
		catch(RepoAccessException objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, "BridgeSessionFacade::getUserAndGroupInfo");
			return new byte[0];			
		}
		catch(Throwable objException)
		{
			RepoAccessExceptionWrapper.fillStatus(status, objException, RepoAccessErrors.RepositoryError, "BridgeSessionFacade::getUserAndGroupInfo");
			return new byte[0];			
		}
	}		
}
