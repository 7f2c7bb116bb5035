/*
 * Encodes a folder request as four ints (action, type, parentId, folderId) followed by three UTF-8
 * strings (name, newName, description). objectSize sums the same seven terms that writeObject
 * writes and readObject reads.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.FolderSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeFolderSpec
  extends FolderSpec
  implements WSTKSerializable
{
  /**
   * Four size_int terms cover the leading ints, and the string sizes come from the current name,
   * newName and description values, so take the size only after those are set.
   */
  public int objectSize(WSTKDataTypedStream paramWSTKDataTypedStream)
  {
    int i = 0;
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    
    i += paramWSTKDataTypedStream.size_utf8string(this.name);
    i += paramWSTKDataTypedStream.size_utf8string(this.newName);
    i += paramWSTKDataTypedStream.size_utf8string(this.description);
    
    return i;
  }
  
  /**
   * All four leading fields are ints, so reordering them on one side only would not raise an
   * error; it would just put values into the wrong fields.
   */
  public void readObject(WSTKInputStream paramWSTKInputStream)
  {
    WSTKDataInputStream localWSTKDataInputStream = (WSTKDataInputStream)paramWSTKInputStream;
    
    this.action = localWSTKDataInputStream.readInt();
    this.type = localWSTKDataInputStream.readInt();
    this.parentId = localWSTKDataInputStream.readInt();
    this.folderId = localWSTKDataInputStream.readInt();
    
    this.name = localWSTKDataInputStream.readUTF8String();
    this.newName = localWSTKDataInputStream.readUTF8String();
    this.description = localWSTKDataInputStream.readUTF8String();
  }
  
  public void writeObject(WSTKOutputStream paramWSTKOutputStream)
  {
    WSTKDataOutputStream localWSTKDataOutputStream = (WSTKDataOutputStream)paramWSTKOutputStream;
    localWSTKDataOutputStream.writeInt(this.action);
    localWSTKDataOutputStream.writeInt(this.type);
    localWSTKDataOutputStream.writeInt(this.parentId);
    localWSTKDataOutputStream.writeInt(this.folderId);
    
    localWSTKDataOutputStream.writeUTF8String(this.name);
    localWSTKDataOutputStream.writeUTF8String(this.newName);
    localWSTKDataOutputStream.writeUTF8String(this.description);
  }
}
