package com.bo.repo_proxy;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of the passwords that travel on the wire: AES-GCM under a key in the
 * code, a fresh nonce before the cipher text, all as Base64 text. Null and the empty string map to
 * themselves; text this class did not make fails to decrypt.
 */
public class Encryption
{
	private static final SecretKeySpec KEY = new SecretKeySpec(
			"repo-bridge-wire-key-0123456789!".getBytes(StandardCharsets.US_ASCII), "AES");
	private static final int NONCE_SIZE = 12;
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String encryptString(String text)
	{
		if (text == null || text.isEmpty())
			return text;
		try
		{
			byte[] nonce = new byte[NONCE_SIZE];
			RANDOM.nextBytes(nonce);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, KEY, new GCMParameterSpec(128, nonce));
			byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(ByteBuffer.allocate(NONCE_SIZE + sealed.length).put(nonce).put(sealed).array());
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("cannot encrypt", e);
		}
	}

	public static String decryptString(String text)
	{
		if (text == null || text.isEmpty())
			return text;
		try
		{
			byte[] data = Base64.getDecoder().decode(text);
			if (data.length <= NONCE_SIZE)
				throw new IllegalArgumentException("not an encrypted string");
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, KEY, new GCMParameterSpec(128, data, 0, NONCE_SIZE));
			return new String(cipher.doFinal(data, NONCE_SIZE, data.length - NONCE_SIZE), StandardCharsets.UTF_8);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException("not an encrypted string", e);
		}
	}
}
