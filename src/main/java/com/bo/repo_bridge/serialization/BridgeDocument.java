package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.IDocument;
import com.bo.wstk.streams.WSTKTypedSerializable;

/**
 * A document on the wire: read and written as a typed struct, made for its type by BridgeDocumentFactory.
 */
public interface BridgeDocument extends IDocument, WSTKTypedSerializable
{
}
