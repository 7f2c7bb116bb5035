package com.bo.repo_proxy.serialization;

/**
 * A document management request: the action (in _action) and the document's fields.
 */
public class DocumentSpec implements IDocumentSpec
{
	public int updateAction;
	public int docId;
	public int parentId;
	public String name;
	public String newName;
	public String comments;
	public String subject;
	public String description;
	public String keywords;
	public int lastAccessDate;
	public int lastUpdateDate;
	public int lastPrintDate;
	public boolean refreshOnOpen;
	public boolean hasVbaInside;
	public int revision;
	public String _ext;
	public java.util.List dps = new java.util.ArrayList();
	public java.util.List prompts = new java.util.ArrayList();
	public int[] corpCategIds;
	public int[] favCategIds;
	public boolean isPreCacheHtml;
	public boolean isPreCacheXls;
	public boolean isPreCachePdf;
	public boolean isPromptUserViewing;
	public int[] unvIds;
	public Action _action = new Action();

	/**
	 * The document kind the spec is for, one of the Document kinds.
	 */
	public int type()
	{
		return 0;
	}
}
