/*
 * Adds an owner string to Document and reports kind PDF_DOCUMENT from type().
 */
package com.bo.repo_proxy.serialization;

/**
 * A Pdf document.
 */
public class PdfDocument extends Document
{
	public String owner;

	public int type()
	{
		return PDF_DOCUMENT;
	}
}
