/*
 * Carries one FC document schedule as plain public fields: its run timing, its destination
 * settings for disk, FTP, mail, inbox and printer, and its pre-cache flags. type() always reports
 * FC_SCHEDUL_INFO, so code holding an ISchedulInfo can tell this kind.
 */
package com.bo.repo_proxy.serialization;

/**
 * A schedule for an FC document: when it runs and where its result goes.
 */
public class FCSchedulInfo implements ISchedulInfo
{
	public int m_Id;
	public int m_parentId;
	public int m_runtimeType;
	public int m_xDay;
	public int m_nthWeek;
	public int m_ftpPort;
	public int m_sendchoice;
	public int m_format;
	public int m_docType;
	public double ds_ulTime;
	public double ds_ulDate;
	public double de_ulTime;
	public double de_ulDate;
	public int ds_ulDayTiming;
	public int m_hours;
	public int m_minutes;
	public int m_days;
	public int m_months;
	public int m_nthDay;
	public boolean m_isDefaultDestination;
	public boolean m_cleanup;
	public boolean m_diskAddExtension;
	public boolean m_diskCreateUniqueFileName;
	public boolean m_inboxSendAsShortcut;
	public boolean m_preCacheXsl;
	public boolean m_preCacheHtml;
	public boolean m_preCachePdf;
	public boolean m_printerEnabled;
	/**
	 * Starts null; nothing here sets its length or fills it.
	 */
	public boolean[] m_dayList;
	public String m_diskDirectory;
	public String m_diskFilename;
	public String m_diskUser;
	public String m_diskPassword;
	public String m_ftpHost;
	public String m_ftpAccount;
	public String m_smtpSender;
	public String m_smtpTo;
	public String m_smtpCc;
	public String m_smtpSubject;
	public String m_smtpMessage;
	public String m_printerName;
	public String m_selectedPrinter;
	/**
	 * Starts null; when set, it holds users and groups in two separate lists.
	 */
	public RepoUserAndGroupInfo inboxdest;

	/** The only schedule kind. */
	public static final int FC_SCHEDUL_INFO = 1;

	/**
	 * Returns a constant and never reads the fields.
	 */
	public int type()
	{
		return FC_SCHEDUL_INFO;
	}
}
