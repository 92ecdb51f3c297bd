package app.util;

import java.text.NumberFormat;
import java.util.Locale;

public final class StringUtil
{
	private static NumberFormat	numberFormat	= NumberFormat.getInstance(Locale.getDefault());

	/**
	 * Decodes the first readBytes bytes with the platform default charset.
	 */
	public static String bytesToString(byte[] buffer, int readBytes)
	{
		return new String(buffer, 0, readBytes);
	}

	/**
	 * Obtiene el {@link String} después del último caracter encontrado
	 * 
	 * @param s
	 *            String principal
	 * @param character
	 *            Caracter a buscar
	 * @return Subcadena contenida después del último caracter. Si no se encontró el caracter, se retorna una cadena vacía
	 */
	public static String substringAfterLast(String s, char character)
	{
		int lastDotPos = s.lastIndexOf(character);
		// A match at index 0 also yields an empty string. For example, "com.example.app" gives
		// "app".
		return (lastDotPos > 0) ? s.substring(lastDotPos + 1) : "";
	}
}
