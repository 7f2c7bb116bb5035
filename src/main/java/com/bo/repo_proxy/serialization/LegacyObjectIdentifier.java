package com.bo.repo_proxy.serialization;

/**
 * Names a document by the cuid and id it had in the repository it came from.
 */
public class LegacyObjectIdentifier
{
	public int _legacyObjId;
	public LegacyCuid _legacyCuid;

	/**
	 * The cuid a document had in the repository it came from.
	 */
	public static class LegacyCuid
	{
		private final String _cuid;

		public LegacyCuid(String cuid)
		{
			_cuid = cuid;
		}

		public String cuid()
		{
			return _cuid;
		}
	}
}
