/*
 * Serializes logon request parameters over the WSTK typed data stream, in one fixed order shared
 * by objectSize, readObject and writeObject. A leading flag says whether the password travels
 * encrypted. When the flag is set, the password is encrypted on write and decrypted on read;
 * otherwise it passes as plain text.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.Encryption;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeSessionSpec extends SessionSpec implements WSTKSerializable
{
	public int objectSize(WSTKDataTypedStream stream)
	{
		// The fields are summed in wire order, and each term must match the value writeObject
		// emits for that position.
		int size = 0;
		size += stream.size_bool(); 
		size += stream.size_int(); 
		size += stream.size_utf8string(_userName); 
		// Mirrors the write below, so the measured length is that of the string actually sent.
		size += stream.size_utf8string(_isEncrypted ? Encryption.encryptString(_userPass) : _userPass); 
		size += stream.size_utf8string(_domain); 
		size += stream.size_utf8string(_authMode); 
		size += stream.size_utf8string(_logonToken); 
		size += stream.size_utf8string(_serializedSessionToken); 
		size += stream.size_bool(); 
		size += stream.size_utf8string(_appName); 
		size += stream.size_utf8string(_ssoToken); 
		size += stream.size_utf8string(_licensePropName);
		size += stream.size_utf8string(_rfc1766); 
		size += stream.size_bool(); 
		return size;
	}

	public void readObject(WSTKInputStream stream)
	{
		WSTKDataInputStream str = (WSTKDataInputStream) stream;
		// Read first because it decides how the password, read three fields later, is handled.
		_isEncrypted = str.readBool(); 
		_openingType = str.readInt(); 
		_userName = str.readUTF8String(); 
		_userPass = str.readUTF8String();
		// decrypt user password
		if (_isEncrypted)
			_userPass = Encryption.decryptString(_userPass);
		_domain = str.readUTF8String(); 
		_authMode = str.readUTF8String(); 
		_logonToken = str.readUTF8String(); 
		_serializedSessionToken = str.readUTF8String(); 
		// initialize opening type
		initOpeningType();
		_withACL = str.readBool(); 
		_appName = str.readUTF8String(); 
		_ssoToken = str.readUTF8String(); 
		_licensePropName = str.readUTF8String();
		_rfc1766 = str.readUTF8String(); 
		// must log off
		_mustLogoff = str.readBool();
	}

	public void writeObject(WSTKOutputStream stream)
	{
		WSTKDataOutputStream str = (WSTKDataOutputStream) stream;
		str.writeBool(_isEncrypted); 
		str.writeInt(_openingType); 
		str.writeUTF8String(_userName); 
		// encrypt user password
		str.writeUTF8String(_isEncrypted ? Encryption.encryptString(_userPass) : _userPass);
		str.writeUTF8String(_domain); 
		str.writeUTF8String(_authMode); 
		str.writeUTF8String(_logonToken); 
		str.writeUTF8String(_serializedSessionToken); 
		str.writeBool(_withACL); 
		str.writeUTF8String(_appName); 
		str.writeUTF8String(_ssoToken); 
		str.writeUTF8String(_licensePropName); 
		str.writeUTF8String(_rfc1766); 
		str.writeBool(_mustLogoff); 
	}

}
