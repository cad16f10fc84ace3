/*
 * Wraps one MD5 MessageDigest. Chain update calls over the bytes, then call digest for the 16-byte
 * result, which also resets it.
 */
package com.fenbetia;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 digest that signs a model file.
 */
final class SignatureDigest
{
	private final MessageDigest digest;

	SignatureDigest()
	{
		try
		{
			digest = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	SignatureDigest update(byte[] data)
	{
		digest.update(data);
		
		return this;
	}

	byte[] digest()
	{
		return digest.digest();
	}
}
