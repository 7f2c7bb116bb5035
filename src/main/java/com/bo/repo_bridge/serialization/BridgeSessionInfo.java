/*
 * Serializes a logon session record to and from the WSTK typed data stream. It writes each
 * inherited field in one fixed order, readObject consumes them in that same order, and objectSize
 * measures them field by field. The second credential password travels in encrypted form and is
 * decrypted on read. The rights struct must be a BridgeObjectRights, because objectSize and
 * writeObject cast to it.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.Encryption;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeSessionInfo extends SessionInfo implements WSTKSerializable
{

	/**
	 * Sums the encoded size of each field. Ints and booleans cost a fixed width whatever their
	 * value, while strings are measured from their content.
	 */
	public int objectSize(WSTKDataTypedStream stream)
	{
		int size = 0;
		size += stream.size_utf8string(_logonToken); 
		size += stream.size_bool(); 
		size += stream.size_struct((BridgeObjectRights) _appRightValues); 
		size += stream.size_utf8string(_locale); 
		size += stream.size_utf8string(_version); 
		size += stream.size_int(); 
		size += stream.size_bool(); 
		size += stream.size_utf8string(_secondCredUserName); 
		// Measures the encrypted text rather than the plain password, because that is what
		// writeObject puts on the stream.
		size += stream.size_utf8string(Encryption.encryptString(_secondCredUserPass)); 
		size += stream.size_bool();//_hasLicenseRight
		size += stream.size_utf8string(_userName); 
		size += stream.size_utf8string(_domain);
		size += stream.size_utf8string(_authMode); 
		size += stream.size_utf8string(_clusterName); 
		size += stream.size_utf8string(_clusterGuid); 
		size += stream.size_int(); //_repoObjectType
		size += stream.size_bool(); //_canChangePassword
		size += stream.size_int(); //_userId
		return size;
	}

	public void readObject(WSTKInputStream stream)
	{
		// The cast throws ClassCastException if the caller passes any other kind of
		// WSTKInputStream.
		WSTKDataInputStream str = (WSTKDataInputStream) stream;
		_logonToken = str.readUTF8String(); 
		_isValid = str.readBool(); 
		// The rights struct arrives before the object type, so its type can only be set once that
		// later int has been read.
		_appRightValues = (ObjectRights) str.readStruct(BridgeObjectRights.class); 
		_locale = str.readUTF8String(); 
		_version = str.readUTF8String(); 
		_passwordExpiry = str.readInt(); 
		_mustChangePassword = str.readBool(); 
		_secondCredUserName = str.readUTF8String(); 
		// decrypt secondCredUserPass
		_secondCredUserPass = Encryption.decryptString(str.readUTF8String());
		_hasLicenseRight = str.readBool(); 
		_userName = str.readUTF8String(); 
		_domain = str.readUTF8String(); 
		_authMode = str.readUTF8String(); 
		_clusterName = str.readUTF8String(); 
		_clusterGuid = str.readUTF8String(); 
		_repoObjectType = str.readInt();
		// can change password
		_canChangePassword = str.readBool();
		// user id
		_userId = str.readInt();
		// register object type
		_appRightValues.setRepoObjectType(_repoObjectType);
	}

	/**
	 * Must keep the exact field order of readObject. Swapping two writes of the same type would
	 * still parse, but would put values into the wrong fields.
	 */
	public void writeObject(WSTKOutputStream stream)
	{
		WSTKDataOutputStream str = (WSTKDataOutputStream) stream;
		str.writeUTF8String(_logonToken); 
		str.writeBool(_isValid); 
		str.writeStruct((BridgeObjectRights) _appRightValues); 
		str.writeUTF8String(_locale); 
		str.writeUTF8String(_version); 
		str.writeInt(_passwordExpiry); 
		str.writeBool(_mustChangePassword); 
		str.writeUTF8String(_secondCredUserName); 
		// encrypt secondCredUserPass
		str.writeUTF8String(Encryption.encryptString(_secondCredUserPass));
		str.writeBool(_hasLicenseRight); 
		str.writeUTF8String(_userName); 
		str.writeUTF8String(_domain); 
		str.writeUTF8String(_authMode); 
		str.writeUTF8String(_clusterName); 
		str.writeUTF8String(_clusterGuid); 
		str.writeInt(_repoObjectType); 
		str.writeBool(_canChangePassword); 
		str.writeInt(_userId);
	}

}
