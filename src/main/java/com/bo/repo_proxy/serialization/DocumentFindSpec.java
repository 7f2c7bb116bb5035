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

	/** m_iDTypes: ALL_TYPES, or the sum of the bits (1 << kind) of the Document kinds to find. */
	public static final int ALL_TYPES = 0;
	public static final int TYPE_FC_DOCUMENT = 1 << Document.FC_DOCUMENT;
	public static final int TYPE_WI_DOCUMENT = 1 << Document.WI_DOCUMENT;
	public static final int TYPE_XLS_DOCUMENT = 1 << Document.XLS_DOCUMENT;
	public static final int TYPE_PDF_DOCUMENT = 1 << Document.PDF_DOCUMENT;
	public static final int TYPE_FC_ADDIN = 1 << Document.FC_ADDIN;
	public static final int TYPE_FC_TEMPLATE = 1 << Document.FC_TEMPLATE;

	/** m_eBOFindBy: by the types and the ancestor alone, or also by the property clause, or also by the category ids (any of them). */
	public static final int FIND_ALL = 0;
	public static final int FIND_BY_PROPERTY = 1;
	public static final int FIND_BY_CATEGORY = 2;

	/**
	 * m_eBOPropertyWhereClauseID: what the clause compares: the name, the description, or the
	 * document field m_sBOPropertyWhereClauseKey names (comments, subject, keywords, ...).
	 */
	public static final int WHERE_NAME = 1;
	public static final int WHERE_DESCRIPTION = 2;
	public static final int WHERE_PROPERTY = 3;

	/** m_eBOPropertyWhereClauseCond: how it compares with m_sBOPropertyWhereClauseValue. */
	public static final int COND_EQUALS = 1;
	public static final int COND_CONTAINS = 2;
	public static final int COND_STARTS_WITH = 3;
}
