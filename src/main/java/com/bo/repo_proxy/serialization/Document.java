package com.bo.repo_proxy.serialization;

/**
 * What every document kind carries; type() tells the kind.
 */
public class Document implements IDocument
{
	public int docId;
	public int parentId;
	public int[] parentIds;
	public String name;
	public String path;
	public boolean isInstance;
	public ObjectRights docRights;
	public int repoObjectType;
	public String cuid;
	public int ownerId;
	public String description;
	public int lastUpdateDate;
	public int creationDate;

	/** The document kinds, as type() gives them. */
	public static final int FC_DOCUMENT = 1;
	public static final int WI_DOCUMENT = 2;
	public static final int XLS_DOCUMENT = 3;
	public static final int PDF_DOCUMENT = 4;
	public static final int FC_ADDIN = 5;
	public static final int FC_TEMPLATE = 6;

	public int type()
	{
		return 0;
	}
}
