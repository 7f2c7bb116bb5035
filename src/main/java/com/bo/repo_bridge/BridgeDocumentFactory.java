/*
 * Turns a document type number read from the wire into a new, empty Bridge document of that type,
 * which the stream then fills. Each of the six known types goes to one BridgeResourceFactory
 * method, and any other number is refused.
 */
package com.bo.repo_bridge;

import com.bo.repo_proxy.serialization.Document;
import com.bo.wstk.streams.WSTKTypedSerializable;
import com.bo.wstk.streams.WSTKTypedStructFactory;

/**
 * Makes the empty Bridge document for a document type read from the wire.
 */
public class BridgeDocumentFactory implements WSTKTypedStructFactory
{
	private final BridgeResourceFactory _factory = new BridgeResourceFactory();

	public WSTKTypedSerializable create(int type)
	{
		switch (type)
		{
			case Document.FC_DOCUMENT:
				return (WSTKTypedSerializable) _factory.createFCDocument();
			case Document.WI_DOCUMENT:
				return (WSTKTypedSerializable) _factory.createWIDocument();
			case Document.XLS_DOCUMENT:
				return (WSTKTypedSerializable) _factory.createXlsDocument();
			case Document.PDF_DOCUMENT:
				return (WSTKTypedSerializable) _factory.createPdfDocument();
			case Document.FC_ADDIN:
				return (WSTKTypedSerializable) _factory.createFCAddin();
			case Document.FC_TEMPLATE:
				return (WSTKTypedSerializable) _factory.createFCTemplate();
			default:
				// An unknown number throws here instead of returning null, and the message carries
				// that number.
				throw new IllegalArgumentException("Unknown document type " + type);
		}
	}
}
