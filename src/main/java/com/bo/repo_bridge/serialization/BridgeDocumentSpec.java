package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.IDocumentSpec;
import com.bo.wstk.streams.WSTKTypedSerializable;

/**
 * A document management spec on the wire: read as a typed struct through BridgeDocumentSpecFactory.
 */
public interface BridgeDocumentSpec extends IDocumentSpec, WSTKTypedSerializable
{
}
