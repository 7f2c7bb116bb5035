/*
 * Encodes one repository folder as a fixed-order binary record. The record holds folderId, cuid,
 * parentId, the folder name and path, the parentIds array and the owner name and id. Then come the
 * update and creation dates, hasChildItems, the rights struct, the description and the object
 * type. objectSize, readObject and writeObject must walk the same sequence, because the layout has
 * no tags. BridgeFolderList serializes collections of these records by delegating each element to
 * this class.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.Folder;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

public class BridgeFolder
  extends Folder
  implements WSTKSerializable
{
  
  /**
   * Sizes each field in writer order. The three size_int terms after ownerName cover ownerId,
   * lastUpdateDate and creationDate, the size_bool covers hasChildItems, and the final size_int is
   * repoObjectType.
   */
  public int objectSize(WSTKDataTypedStream paramWSTKDataTypedStream)
  {
    int i = 0;
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_utf8string(this.cuid);
    i += paramWSTKDataTypedStream.size_int();
    
    i += paramWSTKDataTypedStream.size_utf8string(this.folderName);
    i += paramWSTKDataTypedStream.size_utf8string(this.folderPath);
    i += paramWSTKDataTypedStream.size_ints(this.parentIds);
    
    i += paramWSTKDataTypedStream.size_utf8string(this.ownerName);
    
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_bool();
    
    // folderRights must be a BridgeObjectRights here, otherwise the cast throws
    // ClassCastException, and writeObject has the same requirement.
    i += paramWSTKDataTypedStream.size_struct((BridgeObjectRights)this.folderRights);
    i += paramWSTKDataTypedStream.size_utf8string(this.description);
    
    i += paramWSTKDataTypedStream.size_int();
    
    return i;
  }
  
  /**
   * Overwrites fields in the order writeObject wrote them, and the stream must be a
   * WSTKDataInputStream for the cast to succeed.
   */
  public void readObject(WSTKInputStream paramWSTKInputStream)
  {
    WSTKDataInputStream localWSTKDataInputStream = (WSTKDataInputStream)paramWSTKInputStream;
    
    this.folderId = localWSTKDataInputStream.readInt();
    this.cuid = localWSTKDataInputStream.readUTF8String();
    this.parentId = localWSTKDataInputStream.readInt();
    
    this.folderName = localWSTKDataInputStream.readUTF8String();
    this.folderPath = localWSTKDataInputStream.readUTF8String();
    
    this.parentIds = localWSTKDataInputStream.readInts();
    
    this.ownerName = localWSTKDataInputStream.readUTF8String();
    this.ownerId = localWSTKDataInputStream.readInt();
    this.lastUpdateDate = localWSTKDataInputStream.readInt();
    this.creationDate = localWSTKDataInputStream.readInt();
    this.hasChildItems = localWSTKDataInputStream.readBool();
    
    // Rights are read as a BridgeObjectRights struct.
    this.folderRights = ((BridgeObjectRights)localWSTKDataInputStream.readStruct(BridgeObjectRights.class));
    
    this.description = localWSTKDataInputStream.readUTF8String();
    this.repoObjectType = localWSTKDataInputStream.readInt();
  }
  
  /**
   * Must write exactly the fields objectSize counts, in the order readObject expects.
   */
  public void writeObject(WSTKOutputStream paramWSTKOutputStream)
  {
    WSTKDataOutputStream localWSTKDataOutputStream = (WSTKDataOutputStream)paramWSTKOutputStream;
    
    localWSTKDataOutputStream.writeInt(this.folderId);
    localWSTKDataOutputStream.writeUTF8String(this.cuid);
    localWSTKDataOutputStream.writeInt(this.parentId);
    
    localWSTKDataOutputStream.writeUTF8String(this.folderName);
    localWSTKDataOutputStream.writeUTF8String(this.folderPath);
    
    localWSTKDataOutputStream.writeInts(this.parentIds);
    
    localWSTKDataOutputStream.writeUTF8String(this.ownerName);
    
    localWSTKDataOutputStream.writeInt(this.ownerId);
    localWSTKDataOutputStream.writeInt(this.lastUpdateDate);
    localWSTKDataOutputStream.writeInt(this.creationDate);
    localWSTKDataOutputStream.writeBool(this.hasChildItems);
    
    localWSTKDataOutputStream.writeStruct((BridgeObjectRights)this.folderRights);
    localWSTKDataOutputStream.writeUTF8String(this.description);
    
    localWSTKDataOutputStream.writeInt(this.repoObjectType);
  }
}
