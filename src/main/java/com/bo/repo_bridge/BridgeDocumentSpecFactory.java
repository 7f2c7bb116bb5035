/*
 * Turns a document type number read from the wire into a new, empty Bridge document spec, made by
 * BridgeResourceFactory, that the stream then fills.
 */
package com.bo.repo_bridge;

import com.bo.repo_proxy.serialization.Document;
import com.bo.wstk.streams.WSTKTypedSerializable;
import com.bo.wstk.streams.WSTKTypedStructFactory;

/**
 * Makes the empty Bridge document spec for a document type read from the wire.
 */
public class BridgeDocumentSpecFactory implements WSTKTypedStructFactory
{
	private final BridgeResourceFactory _factory = new BridgeResourceFactory();

	public WSTKTypedSerializable create(int type)
	{
		switch (type)
		{
			case Document.FC_DOCUMENT:
				return (WSTKTypedSerializable) _factory.createFCDocumentSpec();
			case Document.WI_DOCUMENT:
				return (WSTKTypedSerializable) _factory.createWIDocumentSpec();
			case Document.FC_ADDIN:
				return (WSTKTypedSerializable) _factory.createFCAddinSpec();
			case Document.FC_TEMPLATE:
				return (WSTKTypedSerializable) _factory.createFCTemplateSpec();
			default:
				// Only four types have specs, so the Xls and Pdf types, which
				// BridgeDocumentFactory accepts, end here with an exception.
				throw new IllegalArgumentException("Unknown document spec type " + type);
		}
	}
}
