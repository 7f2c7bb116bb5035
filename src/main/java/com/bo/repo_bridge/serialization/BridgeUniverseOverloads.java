/*
 * Serializes a universe overload record over the WSTK typed data stream. The record holds
 * identifiers and help text, four int limits, a run of boolean pairs, restriction arrays and maps,
 * row overloads, rights, two trailing ints and a final flag. objectSize, readObject and
 * writeObject walk these fields in one fixed order, so any change must be made in all three. In
 * each boolean pair the bOver- flag comes first and its value flag second. The stream carries them
 * as bare booleans, so a reader depends on position alone.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.UniverseOverloads;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeUniverseOverloads extends UniverseOverloads implements WSTKSerializable
{

	public int objectSize(WSTKDataTypedStream stream)
	{
		// Fixed-width fields count by type alone; only strings, arrays and nested structs depend
		// on their content.
		int size = 0;
		size += stream.size_int(); // overloadId
		size += stream.size_utf8string( cuid ); // cuid
		// Each bOver- flag sits directly before the value it pairs with: bOverCnx before nCnxId,
		// and bOverHelp before help.
		size += stream.size_bool();// bOverCnx 
		size += stream.size_int(); // nCnxId
		size += stream.size_bool();// bOverHelp
		size += stream.size_utf8string( help ); // help
		size += stream.size_int(); // nMaxLine
		size += stream.size_int(); // nMaxTime
		size += stream.size_int(); // nWarnTime
		size += stream.size_int(); // nItemLength
		size += stream.size_bool();// bOverSubQuery
		size += stream.size_bool();// bSubQuery
		// From here on each pair is two booleans in a row, so a missing term would shift the count
		// without any type mismatch to reveal it.
		size += stream.size_bool();// bOverUnionInterMin
		size += stream.size_bool();// bUnionInterMin     
		size += stream.size_bool();// bOverDefCondOnMeas
		size += stream.size_bool();// bDefCondOnMeas  
		size += stream.size_bool();// bOverMultiSQLContext
		size += stream.size_bool();// bMultiSQLContext
		size += stream.size_bool();// bOverCumulContext
		size += stream.size_bool();// bCumulContext
		size += stream.size_bool();// bOverPreventCartProd
		size += stream.size_bool();// bPreventCartProd
		size += stream.size_bool();// bOverVolLimit
		size += stream.size_bool();// bVolLimit
		size += stream.size_bool();// bOverTimeLimit
		size += stream.size_bool();// bTimeLimit
		size += stream.size_bool();// bOverWarnLimit
		size += stream.size_bool();// bWarnLimit
		size += stream.size_bool();// bOverLargeItemLength
		size += stream.size_bool();// bLargeItemLength
		size += stream.size_bool();// bOverMultiSqlMeasure
		size += stream.size_bool();// bMultiSqlMeasure
		// ObjRestById and ObjRestByName are already arrays, so they are sized and written without
		// conversion, unlike rowOverloads, which is a list.
		size += stream.size_ints( ObjRestById );
		size += stream.size_utf8strings( ObjRestByName );
		// Every element of rowOverloads must be a BridgeRowOverloads, or the typed toArray throws
		// ArrayStoreException.
		size += stream.size_structs( (BridgeRowOverloads []) rowOverloads.toArray(new BridgeRowOverloads[0]));
		// The two maps and the rights struct are cast to their Bridge classes, so these fields
		// must hold those subclasses or a ClassCastException is thrown.
		size += stream.size_struct( (BridgeMapIntInt) TmapRestById );
		size += stream.size_struct( (BridgeMapStringString) TmapRestByName );
		size += stream.size_struct( (BridgeObjectRights) overloadsRights );
		size += stream.size_int(); // repoObjectType
		size += stream.size_int(); // unvId
		size += stream.size_bool(); // bAndOrOption
	    return size;
	}

	public void readObject(WSTKInputStream stream)
	{
		WSTKDataInputStream str = (WSTKDataInputStream) stream;
		// Reads must follow writeObject exactly. Most of this block is booleans, so dropping or
		// swapping one would place every later boolean in the wrong field.
		overloadId = str.readInt(); // overloadId
		cuid = str.readUTF8String(); // cuid
		bOverCnx = str.readBool(); // bOverCnx
		nCnxId = str.readInt(); // nCnxId
		bOverHelp = str.readBool(); // bOverHelp
		help = str.readUTF8String(); // help
		nMaxLine = str.readInt(); // nMaxLine
		nMaxTime = str.readInt(); // nMaxTime
		nWarnTime = str.readInt(); // nWarnTime
		nItemLength = str.readInt(); // nItemLength
		bOverSubQuery = str.readBool(); // bOverSubQuery
		bSubQuery = str.readBool(); // bSubQuery
		bOverUnionInterMin = str.readBool(); // bOverUnionInterMin
		bUnionInterMin = str.readBool(); // bUnionInterMin
		bOverDefCondOnMeas = str.readBool(); // bOverDefCondOnMeas
		bDefCondOnMeas = str.readBool(); // bDefCondOnMeas
		bOverMultiSQLContext = str.readBool(); // bOverMultiSQLContext
		bMultiSQLContext = str.readBool(); // bMultiSQLContext
		bOverCumulContext = str.readBool(); // bOverCumulContext
		bCumulContext = str.readBool(); // bCumulContext
		bOverPreventCartProd = str.readBool(); // bOverPreventCartProd
		bPreventCartProd = str.readBool(); // bPreventCartProd
		bOverVolLimit = str.readBool(); // bOverVolLimit
		bVolLimit = str.readBool(); // bVolLimit
		bOverTimeLimit = str.readBool(); // bOverTimeLimit
		bTimeLimit = str.readBool(); // bTimeLimit
		bOverWarnLimit = str.readBool(); // bOverWarnLimit
		bWarnLimit = str.readBool(); // bWarnLimit
		bOverLargeItemLength = str.readBool(); // bOverLargeItemLength
		bLargeItemLength = str.readBool(); // bLargeItemLength
		bOverMultiSqlMeasure = str.readBool(); // bOverMultiSqlMeasure
		bMultiSqlMeasure = str.readBool(); // bMultiSqlMeasure
		ObjRestById = str.readInts();
		ObjRestByName = str.readUTF8Strings();
		// Replaces rowOverloads with the structs read.
		rowOverloads = str.readStructs(BridgeRowOverloads.class);
		TmapRestById = (BridgeMapIntInt) str.readStruct(BridgeMapIntInt.class);
		TmapRestByName = (BridgeMapStringString) str.readStruct(BridgeMapStringString.class);
		overloadsRights = (BridgeObjectRights) str.readStruct(BridgeObjectRights.class);
		// These three fixed-width fields close the record, after the variable-length arrays and
		// structs.
		repoObjectType = str.readInt(); // repoObjectType
		unvId = str.readInt(); // unvId
		bAndOrOption = str.readBool(); // bAndOrOption
	}

	public void writeObject(WSTKOutputStream stream)
	{
		WSTKDataOutputStream str = (WSTKDataOutputStream) stream;
		// Written first, matching readObject and the first size term.
		str.writeInt(overloadId); // overloadId
		str.writeUTF8String( cuid ); // cuid
		str.writeBool(bOverCnx); // bOverCnx 
		str.writeInt(nCnxId); // nCnxId
		str.writeBool(bOverHelp); // bOverHelp
		str.writeUTF8String(help); // help
		str.writeInt(nMaxLine); // nMaxLine
		str.writeInt(nMaxTime); // nMaxTime
		str.writeInt(nWarnTime); // nWarnTime
		str.writeInt(nItemLength); // nItemLength
		str.writeBool(bOverSubQuery); // bOverSubQuery
		str.writeBool(bSubQuery); // bSubQuery
		str.writeBool(bOverUnionInterMin); // bOverUnionInterMin
		str.writeBool(bUnionInterMin);// bUnionInterMin     
		str.writeBool(bOverDefCondOnMeas); // bOverDefCondOnMeas
		str.writeBool(bDefCondOnMeas);// bDefCondOnMeas  
		str.writeBool(bOverMultiSQLContext); // bOverMultiSQLContext
		str.writeBool(bMultiSQLContext);// bMultiSQLContext
		str.writeBool(bOverCumulContext); // bOverCumulContext
		str.writeBool(bCumulContext);// bCumulContext
		str.writeBool(bOverPreventCartProd); // bOverPreventCartProd
		str.writeBool(bPreventCartProd);// bPreventCartProd
		str.writeBool(bOverVolLimit); // bOverVolLimit
		str.writeBool(bVolLimit);// bVolLimit
		str.writeBool(bOverTimeLimit); // bOverTimeLimit
		str.writeBool(bTimeLimit);// bTimeLimit
		str.writeBool(bOverWarnLimit); // bOverWarnLimit
		str.writeBool(bWarnLimit);// bWarnLimit
		str.writeBool(bOverLargeItemLength); // bOverLargeItemLength
		str.writeBool(bLargeItemLength);// bLargeItemLength
		str.writeBool(bOverMultiSqlMeasure); // bOverMultiSqlMeasure
		str.writeBool(bMultiSqlMeasure);// bMultiSqlMeasure
		// The arrays are written as they are, while the list and the structs below need a
		// conversion or a cast.
		str.writeInts( ObjRestById );
		str.writeUTF8Strings( ObjRestByName );
		str.writeStructs( (BridgeRowOverloads []) rowOverloads.toArray(new BridgeRowOverloads[0]));
		str.writeStruct( (BridgeMapIntInt) TmapRestById );
		str.writeStruct( (BridgeMapStringString) TmapRestByName );
		str.writeStruct( (BridgeObjectRights) overloadsRights );
		str.writeInt(repoObjectType); // repoObjectType
		str.writeInt(unvId); // unvId
		str.writeBool(bAndOrOption); // bAndOrOption
	}

}
