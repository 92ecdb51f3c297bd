/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or an
 * empty string when the MD5 algorithm is unavailable.
 */
package app.util;

import ads.adsense.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util
{

	public final static String md5(String password)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(password.getBytes());
			byte messageDigest[] = digest.digest();

			// Crea un String Hexadecimal
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
			{
				// Masking with 0xFF avoids sign extension, and the loop pads to two digits: byte
				// 0x0A gives "a", padded to "0a".
				String tmp = Integer.toHexString(0xFF & messageDigest[i]);
				while (tmp.length() < 2)
					tmp = "0" + tmp;

				hexString.append(tmp);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e)
		{
			Logger.logError(e.getMessage(), e);
		}
		return "";
	}

}
