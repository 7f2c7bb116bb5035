package com.bo.repo_bridge.serialization;

/**
 * Int-keyed map whose values are decoded as BridgeUserGroup.
 */
public class BridgeMapIntUserGroup extends BridgeMapIntSerializable
{
    public BridgeMapIntUserGroup()
    {
        super(BridgeUserGroup.class);
    }
}
