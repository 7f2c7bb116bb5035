/*
 * Encodes an import request as an item identifier struct followed by a local path string.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.ImportSpec;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeImportSpec
  extends ImportSpec
  implements WSTKSerializable
{
  
  /**
   * Sums the path before the identifier even though the stream order is identifier first. The
   * total is the same either way, but itemId must be a BridgeObjectIdentifier or the cast throws.
   */
  public int objectSize(WSTKDataTypedStream paramWSTKDataTypedStream)
  {
    int i = 0;
    i += paramWSTKDataTypedStream.size_utf8string(this.localPath);
    i += paramWSTKDataTypedStream.size_struct((BridgeObjectIdentifier)this.itemId);
    
    return i;
  }
  
  public void readObject(WSTKInputStream paramWSTKInputStream)
  {
    WSTKDataInputStream localWSTKDataInputStream = (WSTKDataInputStream)paramWSTKInputStream;
    
    // The identifier is read first to match writeObject, and it is read as the Bridge subclass so
    // that the later casts in writeObject and objectSize hold.
    this.itemId = ((ObjectIdentifier)localWSTKDataInputStream.readStruct(BridgeObjectIdentifier.class));
    this.localPath = localWSTKDataInputStream.readUTF8String();
  }
  
  public void writeObject(WSTKOutputStream paramWSTKOutputStream)
  {
    WSTKDataOutputStream localWSTKDataOutputStream = (WSTKDataOutputStream)paramWSTKOutputStream;
    localWSTKDataOutputStream.writeStruct((BridgeObjectIdentifier)this.itemId);
    localWSTKDataOutputStream.writeUTF8String(this.localPath);
  }
}
