/*
 * Holds a universe's overload settings as plain public fields with no behavior. Most boolean
 * settings come in pairs: a bOver flag stands beside the matching b value of the same suffix.
 * Restricted objects appear twice, as parallel arrays by id and by name and as the two maps. Only
 * rowOverloads starts filled, with an empty list; the arrays, maps and rights start null.
 */
package com.bo.repo_proxy.serialization;

/**
 * The overloads (restrictions) set on a universe.
 */
public class UniverseOverloads
{
	public int overloadId;
	public String cuid;
	public boolean bOverCnx;
	public int nCnxId;
	public boolean bOverHelp;
	public String help;
	public int nMaxLine;
	public int nMaxTime;
	public int nWarnTime;
	public int nItemLength;
	public boolean bOverSubQuery;
	public boolean bSubQuery;
	public boolean bOverUnionInterMin;
	public boolean bUnionInterMin;
	public boolean bOverDefCondOnMeas;
	public boolean bDefCondOnMeas;
	public boolean bOverMultiSQLContext;
	public boolean bMultiSQLContext;
	public boolean bOverCumulContext;
	public boolean bCumulContext;
	public boolean bOverPreventCartProd;
	public boolean bPreventCartProd;
	public boolean bOverVolLimit;
	public boolean bVolLimit;
	public boolean bOverTimeLimit;
	public boolean bTimeLimit;
	public boolean bOverWarnLimit;
	public boolean bWarnLimit;
	public boolean bOverLargeItemLength;
	public boolean bLargeItemLength;
	public boolean bOverMultiSqlMeasure;
	public boolean bMultiSqlMeasure;
	/**
	 * ObjRestById and ObjRestByName are separate arrays, so nothing in this class keeps their
	 * lengths or order in step.
	 */
	public int[] ObjRestById;
	public String[] ObjRestByName;
	public int repoObjectType;
	public int unvId;
	public boolean bAndOrOption;
	public java.util.List rowOverloads = new java.util.ArrayList();
	public MapIntInt TmapRestById;
	public MapStringString TmapRestByName;
	public ObjectRights overloadsRights;
}
