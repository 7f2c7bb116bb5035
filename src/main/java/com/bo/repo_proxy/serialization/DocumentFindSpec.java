package com.bo.repo_proxy.serialization;

/**
 * The criteria of a document search.
 */
public class DocumentFindSpec
{
	public int m_iDTypes;
	public int m_nSelectTop;
	public int m_nAncestorId;
	public int m_eBOFindBy;
	public int m_eBOPropertyWhereClauseID;
	public String m_sBOPropertyWhereClauseValue;
	public int m_eBOPropertyWhereClauseCond;
	public String m_sBOPropertyWhereClauseKey;
	public java.util.List m_vecCategoryIds = new java.util.ArrayList();
}
