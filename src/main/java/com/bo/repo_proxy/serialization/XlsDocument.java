/*
 * Marks an Xls document by reporting XLS_DOCUMENT as its type.
 */
package com.bo.repo_proxy.serialization;

/**
 * An Xls document.
 */
public class XlsDocument extends PdfDocument
{
	public int type()
	{
		return XLS_DOCUMENT;
	}
}
