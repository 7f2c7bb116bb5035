/*
 * Reads and writes a repository document's properties as a flat binary record on the WSTK data
 * streams, and objectSize predicts how many bytes writeObject emits. All three methods walk the
 * same field sequence. It runs from the ids and cuid, through the parent and category id arrays,
 * size, path, name and owner, the text properties, four date ints, four flags, the data providers,
 * revision, prompts, rights and object type. It ends with four pre-cache flags, schedule status,
 * child count and the legacy ids. The format carries no field tags, so a field added, removed or
 * moved in one method must change identically in the other two, or every later field is misread.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.FCTemplate;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

public class BridgeFCTemplate
  extends FCTemplate
  implements BridgeDocument
{
  
  /**
   * Adds one size term for each written field, in write order, and sizes strings and arrays from
   * their current content, so the result holds only for the object state at call time. For
   * example, the first six terms stand for docId, cuid, parentId, parentIds, corpCategIds and
   * favCategIds.
   */
  public int objectSize(WSTKDataTypedStream paramWSTKDataTypedStream)
  {
    int i = 0;
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_utf8string(cuid);
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_ints(parentIds);
    i += paramWSTKDataTypedStream.size_ints(corpCategIds);
    i += paramWSTKDataTypedStream.size_ints(favCategIds);
    
    // These terms cover size, path, name, ownerName and ownerId, in that order.
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_utf8string(path);
    i += paramWSTKDataTypedStream.size_utf8string(name);
    i += paramWSTKDataTypedStream.size_utf8string(ownerName);
    i += paramWSTKDataTypedStream.size_int();
    
    i += paramWSTKDataTypedStream.size_utf8string(comments);
    i += paramWSTKDataTypedStream.size_utf8string(subject);
    i += paramWSTKDataTypedStream.size_utf8string(description);
    i += paramWSTKDataTypedStream.size_utf8string(keywords);
    
    // The four ints are lastAccessDate, lastUpdateDate, creationDate and lastPrintDate, and the
    // four bools after them are isInstance, isSchedulable, refreshOnOpen and hasVbaInside.
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_bool();
    
    // The int between the two struct arrays is revision, matching its position in readObject and
    // writeObject. toArray with a typed array requires dpInfos to hold only BridgeDataProvider and
    // prompts to hold only BridgePrompt elements, otherwise it throws ArrayStoreException.
    i += paramWSTKDataTypedStream.size_structs((BridgeDataProvider[])this.dpInfos.toArray(new BridgeDataProvider[0]));
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_structs((BridgePrompt[])this.prompts.toArray(new BridgePrompt[0]));
    
    // docRights is cast to BridgeObjectRights, so a plain ObjectRights instance throws
    // ClassCastException here. The int after it is repoObjectType.
    i += paramWSTKDataTypedStream.size_struct((BridgeObjectRights)this.docRights);
    i += paramWSTKDataTypedStream.size_int();
    
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_bool();
    
    // scheduleStatus, childCount and legacyId come first, then legacyCuid and the trailing unvIds
    // array.
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_utf8string(legacyCuid);
    
    i += paramWSTKDataTypedStream.size_ints(unvIds);
    
    return i;
  }
  
  /**
   * Overwrites each field from the stream in the exact order writeObject emits them, and the cast
   * throws unless the stream is a WSTKDataInputStream. Fields are assigned as they are read, so an
   * exception partway through leaves the object partly updated.
   */
  public void readObject(WSTKInputStream paramWSTKInputStream)
  {
    WSTKDataInputStream localWSTKDataInputStream = (WSTKDataInputStream)paramWSTKInputStream;
    
    this.docId = localWSTKDataInputStream.readInt();
    this.cuid = localWSTKDataInputStream.readUTF8String();
    this.parentId = localWSTKDataInputStream.readInt();
    this.parentIds = localWSTKDataInputStream.readInts();
    this.corpCategIds = localWSTKDataInputStream.readInts();
    this.favCategIds = localWSTKDataInputStream.readInts();
    this.size = localWSTKDataInputStream.readInt();
    this.path = localWSTKDataInputStream.readUTF8String();
    this.name = localWSTKDataInputStream.readUTF8String();
    this.ownerName = localWSTKDataInputStream.readUTF8String();
    this.ownerId = localWSTKDataInputStream.readInt();
    this.comments = localWSTKDataInputStream.readUTF8String();
    this.subject = localWSTKDataInputStream.readUTF8String();
    this.description = localWSTKDataInputStream.readUTF8String();
    this.keywords = localWSTKDataInputStream.readUTF8String();
    this.lastAccessDate = localWSTKDataInputStream.readInt();
    this.lastUpdateDate = localWSTKDataInputStream.readInt();
    this.creationDate = localWSTKDataInputStream.readInt();
    this.lastPrintDate = localWSTKDataInputStream.readInt();
    this.isInstance = localWSTKDataInputStream.readBool();
    this.isSchedulable = localWSTKDataInputStream.readBool();
    this.refreshOnOpen = localWSTKDataInputStream.readBool();
    this.hasVbaInside = localWSTKDataInputStream.readBool();
    
    // Passing BridgeDataProvider.class ties the element type to the one that writeObject's typed
    // toArray converts to.
    this.dpInfos = localWSTKDataInputStream.readStructs(BridgeDataProvider.class);
    this.revision = localWSTKDataInputStream.readInt();
    
    this.prompts = localWSTKDataInputStream.readStructs(BridgePrompt.class);
    
    // Rights are read as the Bridge subclass and stored through the ObjectRights type, which keeps
    // the BridgeObjectRights cast in writeObject and objectSize valid for objects filled by this
    // method.
    this.docRights = ((ObjectRights)localWSTKDataInputStream.readStruct(BridgeObjectRights.class));
    
    this.repoObjectType = localWSTKDataInputStream.readInt();
    
    this.isPreCacheHtml = localWSTKDataInputStream.readBool();
    this.isPreCacheXls = localWSTKDataInputStream.readBool();
    this.isPreCachePdf = localWSTKDataInputStream.readBool();
    this.isPromptUserViewing = localWSTKDataInputStream.readBool();
    
    this.scheduleStatus = localWSTKDataInputStream.readInt();
    this.childCount = localWSTKDataInputStream.readInt();
    this.legacyId = localWSTKDataInputStream.readInt();
    this.legacyCuid = localWSTKDataInputStream.readUTF8String();
    this.unvIds = localWSTKDataInputStream.readInts();
  }
  
  /**
   * Emits the fields in the order readObject consumes them, and objectSize must count exactly
   * these writes for its size to match.
   */
  public void writeObject(WSTKOutputStream paramWSTKOutputStream)
  {
    WSTKDataOutputStream localWSTKDataOutputStream = (WSTKDataOutputStream)paramWSTKOutputStream;
    localWSTKDataOutputStream.writeInt(this.docId);
    localWSTKDataOutputStream.writeUTF8String(this.cuid);
    localWSTKDataOutputStream.writeInt(this.parentId);
    localWSTKDataOutputStream.writeInts(this.parentIds);
    localWSTKDataOutputStream.writeInts(this.corpCategIds);
    localWSTKDataOutputStream.writeInts(this.favCategIds);
    localWSTKDataOutputStream.writeInt(this.size);
    localWSTKDataOutputStream.writeUTF8String(this.path);
    localWSTKDataOutputStream.writeUTF8String(this.name);
    localWSTKDataOutputStream.writeUTF8String(this.ownerName);
    localWSTKDataOutputStream.writeInt(this.ownerId);
    localWSTKDataOutputStream.writeUTF8String(this.comments);
    localWSTKDataOutputStream.writeUTF8String(this.subject);
    localWSTKDataOutputStream.writeUTF8String(this.description);
    localWSTKDataOutputStream.writeUTF8String(this.keywords);
    localWSTKDataOutputStream.writeInt(this.lastAccessDate);
    localWSTKDataOutputStream.writeInt(this.lastUpdateDate);
    localWSTKDataOutputStream.writeInt(this.creationDate);
    localWSTKDataOutputStream.writeInt(this.lastPrintDate);
    localWSTKDataOutputStream.writeBool(this.isInstance);
    localWSTKDataOutputStream.writeBool(this.isSchedulable);
    localWSTKDataOutputStream.writeBool(this.refreshOnOpen);
    localWSTKDataOutputStream.writeBool(this.hasVbaInside);
    
    // revision sits between the data-provider array and the prompt array, so moving it on one side
    // shifts everything the reader sees after it.
    localWSTKDataOutputStream.writeStructs((BridgeDataProvider[])this.dpInfos.toArray(new BridgeDataProvider[0]));
    localWSTKDataOutputStream.writeInt(this.revision);
    
    localWSTKDataOutputStream.writeStructs((BridgePrompt[])this.prompts.toArray(new BridgePrompt[0]));
    
    localWSTKDataOutputStream.writeStruct((BridgeObjectRights)this.docRights);
    localWSTKDataOutputStream.writeInt(this.repoObjectType);
    
    localWSTKDataOutputStream.writeBool(this.isPreCacheHtml);
    localWSTKDataOutputStream.writeBool(this.isPreCacheXls);
    localWSTKDataOutputStream.writeBool(this.isPreCachePdf);
    localWSTKDataOutputStream.writeBool(this.isPromptUserViewing);
    
    localWSTKDataOutputStream.writeInt(this.scheduleStatus);
    localWSTKDataOutputStream.writeInt(this.childCount);
    localWSTKDataOutputStream.writeInt(this.legacyId);
    localWSTKDataOutputStream.writeUTF8String(this.legacyCuid);
    localWSTKDataOutputStream.writeInts(this.unvIds);
  }
}
