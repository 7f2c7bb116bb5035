package com.bo.repo_bridge;

import com.bo.repo_proxy.serialization.FCSchedulInfo;
import com.bo.wstk.streams.WSTKTypedSerializable;
import com.bo.wstk.streams.WSTKTypedStructFactory;

/**
 * Makes the empty Bridge schedule for a schedule type read from the wire.
 */
public class BridgeSchedulInfoFactory implements WSTKTypedStructFactory
{
	public WSTKTypedSerializable create(int type)
	{
		if (type != FCSchedulInfo.FC_SCHEDUL_INFO)
			throw new IllegalArgumentException("Unknown schedule type " + type);
		return (WSTKTypedSerializable) new BridgeResourceFactory().createFCSchedulInfo();
	}
}
