/*
 * Serializes a universe record over the WSTK typed data stream, together with its nested
 * connections, core and derived universes, list-of-values names, rights and parent ids.
 * objectSize, readObject and writeObject walk the fields in the same fixed order. For writing and
 * sizing, lists are turned into typed arrays of the Bridge struct classes. After reading, the
 * rights struct is given the object type that follows it on the stream.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.Universe;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeUniverse extends Universe implements WSTKSerializable
{

	public int objectSize(WSTKDataTypedStream stream)
	{
		// Fixed-width fields count by type alone; only strings, arrays and nested structs depend
		// on their content.
		int size = 0;
		size += stream.size_int();//unvId
		size += stream.size_utf8string( cuid );//cuid
		size += stream.size_int();//parentId
		size += stream.size_utf8string( name );//name
		size += stream.size_utf8string( description );//description
		size += stream.size_int();//revision
		size += stream.size_int();//lockerId
		size += stream.size_utf8string( lockerName );//lockerName
		size += stream.size_utf8string( ownerName );//ownerName
		size += stream.size_int();//ownerId
		size += stream.size_int();//creationDate
		size += stream.size_int();//lastUpdateDate
		size += stream.size_utf8string( path );//path
		size += stream.size_utf8string( physicalPath );//physicalPath
		// toArray with a typed array throws ArrayStoreException if a list element is not of that
		// Bridge class, so each list must hold only the Bridge subclasses named here.
		size += stream.size_structs( ((BridgeDataConnection []) connections.toArray(new BridgeDataConnection[0])));//connections
		size += stream.size_structs( ((BridgeCoreUniverse []) coreUniverses.toArray(new BridgeCoreUniverse[0])));//coreUniverses
		size += stream.size_structs( ((BridgeDerivedUniverse []) derivedUniverses.toArray(new BridgeDerivedUniverse[0])));//derivedUniverses
		size += stream.size_utf8strings( (((String []) lovNames.toArray(new String[0]))) );//lovNames 
		// unvRights must be a BridgeObjectRights, or this cast and the one in writeObject throw
		// ClassCastException.
		size += stream.size_struct( ((BridgeObjectRights) unvRights) );//unvRights
		// parentIds is already an int array, so it is measured directly without conversion.
		size += stream.size_ints(parentIds); //parentIds
		size += stream.size_int(); //repoObjectType
		size += stream.size_utf8string( unvKeyProp );//unvKeyProp
		size += stream.size_int();//objLevelSecurity
		return size;
	}

	public void readObject(WSTKInputStream stream)
	{
		WSTKDataInputStream str = (WSTKDataInputStream) stream;
		unvId = str.readInt(); //unvId
		cuid = str.readUTF8String(); //cuid
		parentId = str.readInt(); //parentId
		name = str.readUTF8String(); //name
		description = str.readUTF8String(); //description
		revision = str.readInt(); //revision
		lockerId = str.readInt(); //lockerId
		lockerName = str.readUTF8String(); //lockerName
		ownerName = str.readUTF8String(); //ownerName
		ownerId = str.readInt(); //ownerId
		creationDate = str.readInt(); //creationDate
		lastUpdateDate = str.readInt(); //lastUpdateDate
		path = str.readUTF8String(); //path
		physicalPath = str.readUTF8String(); //physicalPath
		// Each readStructs result replaces the field outright.
		connections = str.readStructs(BridgeDataConnection.class);//connections
		coreUniverses = str.readStructs(BridgeCoreUniverse.class);//coreUniverses
		derivedUniverses = str.readStructs(BridgeDerivedUniverse.class);//derivedUniverses
		// Unlike the struct lists, names are appended to the existing lovNames list rather than
		// replacing it, so lovNames must be non-null before reading. For example, three names read
		// into an empty list leave it with three entries.
		String  tmpLovNames[] = str.readUTF8Strings();//lovNames
		for (int i = 0; i < tmpLovNames.length; i++) {
			lovNames.add(tmpLovNames[i]);
		}
		unvRights = (BridgeObjectRights) str.readStruct(BridgeObjectRights.class);//unvRights
		parentIds = str.readInts(); //parentIds
		repoObjectType = str.readInt(); //repoObjectType
		// register type
		unvRights.setRepoObjectType(repoObjectType);
		unvKeyProp = str.readUTF8String(); //unvKeyProp
		objLevelSecurity = str.readInt(); //objLevelSecurity
	}

	public void writeObject(WSTKOutputStream stream)
	{
		WSTKDataOutputStream str = (WSTKDataOutputStream) stream;
		str.writeInt(unvId);//unvId
		str.writeUTF8String( cuid );//cuid
		str.writeInt(parentId);//parentId
		str.writeUTF8String( name );//name
		str.writeUTF8String( description );//description
		str.writeInt(revision);//revision
		str.writeInt(lockerId);//lockerId
		str.writeUTF8String( lockerName );//lockerName
		str.writeUTF8String( ownerName );//ownerName
		str.writeInt(ownerId);//ownerId
		str.writeInt(creationDate);//creationDate
		str.writeInt(lastUpdateDate);//lastUpdateDate
		str.writeUTF8String( path );//path
		str.writeUTF8String( physicalPath );//physicalPath
		str.writeStructs( (BridgeDataConnection []) connections.toArray(new BridgeDataConnection[0]));//connections
		str.writeStructs( (BridgeCoreUniverse []) coreUniverses.toArray(new BridgeCoreUniverse[0]));//coreUniverses
		str.writeStructs( (BridgeDerivedUniverse []) derivedUniverses.toArray(new BridgeDerivedUniverse[0]));//derivedUniverses
		// Converted to an array because writeUTF8Strings takes a String array; objectSize measures
		// it the same way.
		String []  tmpLovNames = (String []) lovNames.toArray(new String[0]);//lovNames
		str.writeUTF8Strings(tmpLovNames);
		str.writeStruct( (BridgeObjectRights) unvRights );//unvRights
		str.writeInts(parentIds);//parentIds
		str.writeInt(repoObjectType);//repoObjectType
		str.writeUTF8String( unvKeyProp );//unvKeyProp
		str.writeInt(objLevelSecurity);//objLevelSecurity
	}

}
