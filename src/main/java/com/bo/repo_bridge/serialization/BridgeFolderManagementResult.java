/*
 * Carries the outcome of a folder operation as two ints, folderId then status, and objectSize
 * returns the two matching size_int terms.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.FolderManagementResult;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeFolderManagementResult
  extends FolderManagementResult
  implements WSTKSerializable
{
  public int objectSize(WSTKDataTypedStream paramWSTKDataTypedStream)
  {
    int i = 0;
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    return i;
  }
  
  /**
   * Both directions use the order folderId then status. Because both values are ints, swapping the
   * order on one side would not fail; it would silently exchange the two values.
   */
  public void readObject(WSTKInputStream paramWSTKInputStream)
  {
    WSTKDataInputStream localWSTKDataInputStream = (WSTKDataInputStream)paramWSTKInputStream;
    this.folderId = localWSTKDataInputStream.readInt();
    this.status = localWSTKDataInputStream.readInt();
  }
  
  public void writeObject(WSTKOutputStream paramWSTKOutputStream)
  {
    WSTKDataOutputStream localWSTKDataOutputStream = (WSTKDataOutputStream)paramWSTKOutputStream;
    localWSTKDataOutputStream.writeInt(this.folderId);
    localWSTKDataOutputStream.writeInt(this.status);
  }
}
