package com.bo.repo_bridge.serialization;

/**
 * Int-keyed map whose values are decoded as BridgeUserGroup. That class is looked up by name once
 * and cached.
 */
public class BridgeMapIntUserGroup extends BridgeMapIntSerializable
{
    public BridgeMapIntUserGroup()
    {
        super((userGroupClass==null) ? (userGroupClass=loadClass("com.bo.repo_bridge.serialization.BridgeUserGroup")) : userGroupClass);
    }

    static Class userGroupClass;

    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException exception) {
            throw new java.lang.NoClassDefFoundError(exception.getMessage());
        }
    }
}
