/*
 * Encodes a legacy object identifier as its cuid string followed by the int legacy object id.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.LegacyObjectIdentifier;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeLegacyObjectIdentifier
  extends LegacyObjectIdentifier
  implements WSTKSerializable
{
  /**
   * Obtains the string through _legacyCuid.cuid(), so _legacyCuid must be set, and writeObject has
   * the same need.
   */
  public int objectSize(WSTKDataTypedStream paramWSTKDataTypedStream)
  {
    int i = 0;
    i += paramWSTKDataTypedStream.size_utf8string(this._legacyCuid.cuid());
    i += paramWSTKDataTypedStream.size_int();
    
    return i;
  }
  
  public void readObject(WSTKInputStream paramWSTKInputStream)
  {
    WSTKDataInputStream localWSTKDataInputStream = (WSTKDataInputStream)paramWSTKInputStream;
    // Wraps the string in a new LegacyObjectIdentifier.LegacyCuid that replaces any earlier one,
    // and the int that follows in the stream becomes _legacyObjId.
    this._legacyCuid = new LegacyObjectIdentifier.LegacyCuid(localWSTKDataInputStream.readUTF8String());
    this._legacyObjId = localWSTKDataInputStream.readInt();
  }
  
  public void writeObject(WSTKOutputStream paramWSTKOutputStream)
  {
    WSTKDataOutputStream localWSTKDataOutputStream = (WSTKDataOutputStream)paramWSTKOutputStream;
    localWSTKDataOutputStream.writeUTF8String(this._legacyCuid.cuid());
    localWSTKDataOutputStream.writeInt(this._legacyObjId);
  }
}
