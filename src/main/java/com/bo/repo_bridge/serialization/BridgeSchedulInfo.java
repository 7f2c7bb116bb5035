package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.ISchedulInfo;
import com.bo.wstk.streams.WSTKTypedSerializable;

/**
 * A schedule on the wire: read as a typed struct through BridgeSchedulInfoFactory.
 */
public interface BridgeSchedulInfo extends ISchedulInfo, WSTKTypedSerializable
{
}
