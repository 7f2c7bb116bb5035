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

	/** scheduleStatus: no schedule made this document, or it is an instance a schedule made when it ran. */
	public static final int SCHEDULE_NONE = 0;
	public static final int SCHEDULE_SUCCESS = 1;

	public int type()
	{
		return FC_DOCUMENT;
	}
}
