/*
 * Serializes a folder list as one struct array of BridgeFolder records, leaving each element's
 * encoding to BridgeFolder.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.FolderList;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeFolderList
  extends FolderList
  implements WSTKSerializable
{
  
  /**
   * Typed toArray requires every element of collection to be a BridgeFolder, otherwise it throws
   * ArrayStoreException, and the same applies in writeObject.
   */
  public int objectSize(WSTKDataTypedStream paramWSTKDataTypedStream)
  {
    int i = paramWSTKDataTypedStream.size_structs((BridgeFolder[])this.collection.toArray(new BridgeFolder[0]));
    return i;
  }
  
  public void readObject(WSTKInputStream paramWSTKInputStream)
  {
    // Replaces collection wholesale with the decoded records rather than appending to it.
    this.collection = ((WSTKDataInputStream)paramWSTKInputStream).readStructs(BridgeFolder.class);
  }
  
  public void writeObject(WSTKOutputStream paramWSTKOutputStream)
  {
    ((WSTKDataOutputStream)paramWSTKOutputStream).writeStructs((BridgeFolder[])this.collection.toArray(new BridgeFolder[0]));
  }
}
