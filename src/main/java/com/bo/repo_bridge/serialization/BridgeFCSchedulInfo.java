/*
 * Serializes a scheduling record over the WSTK typed data streams. writeObject and readObject walk
 * the fields in one shared order. objectSize instead sizes fixed-width values by count, so its
 * counts must be kept in step with the write calls by hand. The nested inbox destination travels
 * as a BridgeRepoUserAndGroupInfo struct, which readObject creates and the other two methods cast
 * back to.
 */
package com.bo.repo_bridge.serialization;

import com.bo.repo_proxy.serialization.FCSchedulInfo;
import com.bo.repo_proxy.serialization.RepoUserAndGroupInfo;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

public class BridgeFCSchedulInfo extends FCSchedulInfo implements BridgeSchedulInfo {

	/**
	 * Returns the constant 1 whatever the field values are.
	 */
	public int type() {
		return 1;
	}

	/**
	 * size_int, size_double and size_bool take no value, so each fixed-width group can be sized by
	 * multiplying by its count. Summing out of stream order is harmless, since only the total
	 * matters.
	 */
	public int objectSize(WSTKDataTypedStream stream) {
		int size = 0;

		// These 14 ints plus the single size_int below make 15. That matches the nine ints written
		// before the doubles and the six written after them.
		size += 14 * stream.size_int();
		// Four doubles cover the two time and two date values written after m_docType.
		size += 4 * stream.size_double();
		// Nine bools cover m_isDefaultDestination through m_printerEnabled.
		size += 9 * stream.size_bool();
		// This size_int is the fifteenth int slot, completing the count started above.
		size += stream.size_int();
		// From here on, values are variable-length, so each is sized from its current contents, in
		// writeObject's order.
		size += stream.size_bools(m_dayList);
		size += stream.size_utf8string(m_diskDirectory);
		size += stream.size_utf8string(m_diskFilename);
		size += stream.size_utf8string(m_diskUser);
		size += stream.size_utf8string(m_diskPassword);
		size += stream.size_utf8string(m_ftpHost);
		size += stream.size_utf8string(m_ftpAccount);
		size += stream.size_utf8string(m_smtpSender);
		size += stream.size_utf8string(m_smtpTo);
		size += stream.size_utf8string(m_smtpCc);
		size += stream.size_utf8string(m_smtpSubject);
		size += stream.size_utf8string(m_smtpMessage);
		size += stream.size_utf8string(m_printerName);
		size += stream.size_utf8string(m_selectedPrinter);
		// inboxdest must be a BridgeRepoUserAndGroupInfo for this cast, which it is after
		// readObject.
		size += stream.size_struct((BridgeRepoUserAndGroupInfo) inboxdest);

		return size;
	}

	/**
	 * Only a WSTKDataInputStream works here. The four doubles sit between two runs of ints, so
	 * reading one as an int or skipping one would misalign every later field.
	 */
	public void readObject(WSTKInputStream stream) {
		WSTKDataInputStream dataStream = (WSTKDataInputStream) stream;
		m_Id = dataStream.readInt();
		m_parentId = dataStream.readInt();
		m_runtimeType = dataStream.readInt();
		m_xDay = dataStream.readInt();
		m_nthWeek = dataStream.readInt();
		m_ftpPort = dataStream.readInt();
		m_sendchoice = dataStream.readInt();
		m_format = dataStream.readInt();
		m_docType = dataStream.readInt();
		ds_ulTime = dataStream.readDouble();
		ds_ulDate = dataStream.readDouble();
		de_ulTime = dataStream.readDouble();
		de_ulDate = dataStream.readDouble();
		ds_ulDayTiming = dataStream.readInt();
		m_hours = dataStream.readInt();
		m_minutes = dataStream.readInt();
		m_days = dataStream.readInt();
		m_months = dataStream.readInt();
		m_nthDay = dataStream.readInt();
		m_isDefaultDestination = dataStream.readBool();
		m_cleanup = dataStream.readBool();
		m_diskAddExtension = dataStream.readBool();
		m_diskCreateUniqueFileName = dataStream.readBool();
		m_inboxSendAsShortcut = dataStream.readBool();
		m_preCacheXsl = dataStream.readBool();
		m_preCacheHtml = dataStream.readBool();
		m_preCachePdf = dataStream.readBool();
		m_printerEnabled = dataStream.readBool();
		// The day list is read as a variable-length bool array, so its length comes from the
		// stream, not from a fixed count.
		m_dayList = dataStream.readBools();
		m_diskDirectory = dataStream.readUTF8String();
		m_diskFilename = dataStream.readUTF8String();
		m_diskUser = dataStream.readUTF8String();
		m_diskPassword = dataStream.readUTF8String();
		m_ftpHost = dataStream.readUTF8String();
		m_ftpAccount = dataStream.readUTF8String();
		m_smtpSender = dataStream.readUTF8String();
		m_smtpTo = dataStream.readUTF8String();
		m_smtpCc = dataStream.readUTF8String();
		m_smtpSubject = dataStream.readUTF8String();
		m_smtpMessage = dataStream.readUTF8String();
		m_printerName = dataStream.readUTF8String();
		m_selectedPrinter = dataStream.readUTF8String();
		// Read back as BridgeRepoUserAndGroupInfo.
		inboxdest = (RepoUserAndGroupInfo) dataStream.readStruct(BridgeRepoUserAndGroupInfo.class);
	}

	/**
	 * Mirrors readObject's order exactly. A new field also needs its count or size call updated in
	 * objectSize.
	 */
	public void writeObject(WSTKOutputStream stream) {
		WSTKDataOutputStream dataStream = (WSTKDataOutputStream) stream;
		dataStream.writeInt(m_Id);
		dataStream.writeInt(m_parentId);
		dataStream.writeInt(m_runtimeType);
		dataStream.writeInt(m_xDay);
		dataStream.writeInt(m_nthWeek);
		dataStream.writeInt(m_ftpPort);
		dataStream.writeInt(m_sendchoice);
		dataStream.writeInt(m_format);
		dataStream.writeInt(m_docType);
		dataStream.writeDouble(ds_ulTime);
		dataStream.writeDouble(ds_ulDate);
		dataStream.writeDouble(de_ulTime);
		dataStream.writeDouble(de_ulDate);
		dataStream.writeInt(ds_ulDayTiming);
		dataStream.writeInt(m_hours);
		dataStream.writeInt(m_minutes);
		dataStream.writeInt(m_days);
		dataStream.writeInt(m_months);
		dataStream.writeInt(m_nthDay);
		dataStream.writeBool(m_isDefaultDestination);
		dataStream.writeBool(m_cleanup);
		dataStream.writeBool(m_diskAddExtension);
		dataStream.writeBool(m_diskCreateUniqueFileName);
		dataStream.writeBool(m_inboxSendAsShortcut);
		dataStream.writeBool(m_preCacheXsl);
		dataStream.writeBool(m_preCacheHtml);
		dataStream.writeBool(m_preCachePdf);
		dataStream.writeBool(m_printerEnabled);
		// m_dayList is sized by size_bools in objectSize, unlike the nine single bools that are
		// sized by count.
		dataStream.writeBools(m_dayList);
		dataStream.writeUTF8String(m_diskDirectory);
		dataStream.writeUTF8String(m_diskFilename);
		dataStream.writeUTF8String(m_diskUser);
		dataStream.writeUTF8String(m_diskPassword);
		dataStream.writeUTF8String(m_ftpHost);
		dataStream.writeUTF8String(m_ftpAccount);
		dataStream.writeUTF8String(m_smtpSender);
		dataStream.writeUTF8String(m_smtpTo);
		dataStream.writeUTF8String(m_smtpCc);
		dataStream.writeUTF8String(m_smtpSubject);
		dataStream.writeUTF8String(m_smtpMessage);
		dataStream.writeUTF8String(m_printerName);
		dataStream.writeUTF8String(m_selectedPrinter);
		dataStream.writeStruct((BridgeRepoUserAndGroupInfo) inboxdest);
	}
}
