package com.bo.repo_proxy.serialization;

/**
 * An FC document: what the FC kinds carry beyond Document.
 */
public class FCDocument extends Document
{
	public int[] corpCategIds;
	public int[] favCategIds;
	public String ownerName;
	public String comments;
	public String subject;
	public String keywords;
	public int lastAccessDate;
	public int lastPrintDate;
	public boolean isSchedulable;
	public boolean refreshOnOpen;
	public boolean hasVbaInside;
	public java.util.List dpInfos = new java.util.ArrayList();
	public int revision;
	public java.util.List prompts = new java.util.ArrayList();
	public boolean isPreCacheHtml;
	public boolean isPreCacheXls;
	public boolean isPreCachePdf;
	public boolean isPromptUserViewing;
	public int scheduleStatus;
	public int childCount;
	public int legacyId;
	public String legacyCuid;
	public int[] unvIds;
	public int size;

	public int type()
	{
		return FC_DOCUMENT;
	}
}
