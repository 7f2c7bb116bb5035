/*
 * Encodes the fields of a document specification as a fixed-order binary record: objectSize sizes
 * what writeObject writes, and readObject restores it. The record starts with the action code and
 * updateAction, then docId, parentId and six text properties. Three dates, refreshOnOpen,
 * hasVbaInside, revision and _ext follow, then the data providers, prompts, the two category id
 * arrays, four pre-cache flags and unvIds. The action is not stored as a plain field; it is read
 * into, and taken from, the _action object. As with any tagless layout, the three methods must
 * list the same fields in the same order.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.FCTemplateSpec;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

public class BridgeFCTemplateSpec
  extends FCTemplateSpec
  implements BridgeDocumentSpec
{
  
  /**
   * The first four size_int terms cover the action code, updateAction, docId and parentId. Unlike
   * BridgeFCTemplate, this layout has no cuid, size, path, owner or creationDate.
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
    i += paramWSTKDataTypedStream.size_utf8string(this.comments);
    i += paramWSTKDataTypedStream.size_utf8string(this.subject);
    i += paramWSTKDataTypedStream.size_utf8string(this.description);
    i += paramWSTKDataTypedStream.size_utf8string(this.keywords);
    
    // These terms are lastAccessDate, lastUpdateDate, lastPrintDate and refreshOnOpen, and the
    // following pair is hasVbaInside and revision.
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_int();
    i += paramWSTKDataTypedStream.size_bool();
    
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_int();
    
    i += paramWSTKDataTypedStream.size_utf8string(this._ext);
    // Typed toArray requires dps to hold only BridgeDataProvider elements and prompts only
    // BridgePrompt elements, otherwise it throws ArrayStoreException. The same holds in
    // writeObject.
    i += paramWSTKDataTypedStream.size_structs((BridgeDataProvider[])this.dps.toArray(new BridgeDataProvider[0]));
    i += paramWSTKDataTypedStream.size_structs((BridgePrompt[])this.prompts.toArray(new BridgePrompt[0]));
    
    i += paramWSTKDataTypedStream.size_ints(this.corpCategIds);
    i += paramWSTKDataTypedStream.size_ints(this.favCategIds);
    
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_bool();
    i += paramWSTKDataTypedStream.size_bool();
    
    i += paramWSTKDataTypedStream.size_ints(this.unvIds);
    
    return i;
  }
  
  /**
   * Reads the fields back in writeObject's order, and the cast throws for any input stream that is
   * not a WSTKDataInputStream.
   */
  public void readObject(WSTKInputStream paramWSTKInputStream)
  {
    WSTKDataInputStream localWSTKDataInputStream = (WSTKDataInputStream)paramWSTKInputStream;
    
    // The action code is handed to the existing _action object instead of replacing it, so _action
    // must be non-null before reading starts.
    this._action.action(localWSTKDataInputStream.readInt());
    this.updateAction = localWSTKDataInputStream.readInt();
    this.docId = localWSTKDataInputStream.readInt();
    this.parentId = localWSTKDataInputStream.readInt();
    
    this.name = localWSTKDataInputStream.readUTF8String();
    this.newName = localWSTKDataInputStream.readUTF8String();
    this.comments = localWSTKDataInputStream.readUTF8String();
    this.subject = localWSTKDataInputStream.readUTF8String();
    this.description = localWSTKDataInputStream.readUTF8String();
    this.keywords = localWSTKDataInputStream.readUTF8String();
    
    this.lastAccessDate = localWSTKDataInputStream.readInt();
    this.lastUpdateDate = localWSTKDataInputStream.readInt();
    this.lastPrintDate = localWSTKDataInputStream.readInt();
    this.refreshOnOpen = localWSTKDataInputStream.readBool();
    
    this.hasVbaInside = localWSTKDataInputStream.readBool();
    this.revision = localWSTKDataInputStream.readInt();
    
    this._ext = localWSTKDataInputStream.readUTF8String();
    this.dps = localWSTKDataInputStream.readStructs(BridgeDataProvider.class);
    this.prompts = localWSTKDataInputStream.readStructs(BridgePrompt.class);
    
    this.corpCategIds = localWSTKDataInputStream.readInts();
    this.favCategIds = localWSTKDataInputStream.readInts();
    
    this.isPreCacheHtml = localWSTKDataInputStream.readBool();
    this.isPreCacheXls = localWSTKDataInputStream.readBool();
    this.isPreCachePdf = localWSTKDataInputStream.readBool();
    this.isPromptUserViewing = localWSTKDataInputStream.readBool();
    
    this.unvIds = localWSTKDataInputStream.readInts();
  }
  
  /**
   * Mirrors readObject field for field, and the first int written is whatever _action.action()
   * returns at write time.
   */
  public void writeObject(WSTKOutputStream paramWSTKOutputStream)
  {
    WSTKDataOutputStream localWSTKDataOutputStream = (WSTKDataOutputStream)paramWSTKOutputStream;
    localWSTKDataOutputStream.writeInt(this._action.action());
    localWSTKDataOutputStream.writeInt(this.updateAction);
    localWSTKDataOutputStream.writeInt(this.docId);
    localWSTKDataOutputStream.writeInt(this.parentId);
    
    localWSTKDataOutputStream.writeUTF8String(this.name);
    localWSTKDataOutputStream.writeUTF8String(this.newName);
    localWSTKDataOutputStream.writeUTF8String(this.comments);
    localWSTKDataOutputStream.writeUTF8String(this.subject);
    localWSTKDataOutputStream.writeUTF8String(this.description);
    localWSTKDataOutputStream.writeUTF8String(this.keywords);
    
    localWSTKDataOutputStream.writeInt(this.lastAccessDate);
    localWSTKDataOutputStream.writeInt(this.lastUpdateDate);
    localWSTKDataOutputStream.writeInt(this.lastPrintDate);
    localWSTKDataOutputStream.writeBool(this.refreshOnOpen);
    
    localWSTKDataOutputStream.writeBool(this.hasVbaInside);
    localWSTKDataOutputStream.writeInt(this.revision);
    
    localWSTKDataOutputStream.writeUTF8String(this._ext);
    localWSTKDataOutputStream.writeStructs((BridgeDataProvider[])this.dps.toArray(new BridgeDataProvider[0]));
    localWSTKDataOutputStream.writeStructs((BridgePrompt[])this.prompts.toArray(new BridgePrompt[0]));
    
    localWSTKDataOutputStream.writeInts(this.corpCategIds);
    localWSTKDataOutputStream.writeInts(this.favCategIds);
    
    localWSTKDataOutputStream.writeBool(this.isPreCacheHtml);
    localWSTKDataOutputStream.writeBool(this.isPreCacheXls);
    localWSTKDataOutputStream.writeBool(this.isPreCachePdf);
    localWSTKDataOutputStream.writeBool(this.isPromptUserViewing);
    
    localWSTKDataOutputStream.writeInts(this.unvIds);
  }
}
