// Stand-in for the WSTK web-service toolkit: a small working replacement with only the members this project calls.
package com.bo.wstk.chunking;

import java.io.InputStream;

/**
 * The raw bytes that follow a request, such as the content of an upload.
 */
public class WSTKRequestWrapper
{
	private final InputStream _input;

	public WSTKRequestWrapper(InputStream input)
	{
		_input = input;
	}

	public InputStream getInputStream()
	{
		return _input;
	}
}
