package com.bo.repo_proxy;

import java.util.Arrays;

/**
 * Hands out a stored content in chunks, for a reply that streams it back.
 */
public class BlobChunks
{
	private static final int CHUNK_SIZE = 64 * 1024;

	private final byte[] _content;
	private int _position = 0;

	public BlobChunks(byte[] content)
	{
		_content = content;
	}

	public long getTotalSize()
	{
		return _content.length;
	}

	public boolean hasMoreChunks()
	{
		return _position < _content.length;
	}

	public byte[] getNextChunk()
	{
		int end = Math.min(_content.length, _position + CHUNK_SIZE);
		byte[] chunk = Arrays.copyOfRange(_content, _position, end);
		_position = end;
		return chunk;
	}

	public void close()
	{
		_position = _content.length;
	}
}
