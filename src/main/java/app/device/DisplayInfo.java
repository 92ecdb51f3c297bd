/*
 * Captures the default display's metrics once, in the constructor, into final public fields:
 * density and DPI, the pixel size from DisplayMetrics, and a "real" pixel size picked by API
 * level. The real size is then turned into dp by dividing by density, into inches by dividing by
 * the DPI of each axis, and into a diagonal rounded to two decimals. The two static formatters
 * build the logged text and the dp text that getDpSize returns.
 */
package app.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import ads.adsense.Logger;

public class DisplayInfo
{
	public final int	realHeight, realWidth;
	public final float	density, xdpi, ydpi, widthDp, heightDp, heightInches, widthInches, diagonalInches;
	public final int	densityDpi, heightPixels, widthPixels;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public DisplayInfo(Context context)
	{
		final Context appContext = context.getApplicationContext();

		final WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		final Display display = windowManager.getDefaultDisplay();
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		final Point screenMetrics = new Point();

		display.getMetrics(displayMetrics);

		density = displayMetrics.density;
		densityDpi = displayMetrics.densityDpi;
		Logger.logDebug("Densidad: " + density);
		Logger.logDebug("Densidad DPI: " + densityDpi);

		xdpi = displayMetrics.xdpi;
		ydpi = displayMetrics.ydpi;
		Logger.logDebug("Pixeles por pulgada: " + formatDimensions(xdpi, ydpi));

		heightPixels = displayMetrics.heightPixels;
		widthPixels = displayMetrics.widthPixels;
		Logger.logDebug("Pixeles normales: " + formatPixels(widthPixels, heightPixels));

		// On API 17+ getRealSize is tried first. If that method is missing at runtime, the code
		// falls back to getSize or to the DisplayMetrics pixels. Older APIs use getSize (API 13+)
		// or the deprecated getWidth and getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			try
			{
				display.getRealSize(screenMetrics);
				Logger.logDebug("> getRealSize: " + screenMetrics);
			} catch (NoSuchMethodError e)
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
				{
					display.getSize(screenMetrics);
					Logger.logDebug("> getSize (1): " + screenMetrics);
				} else
				{
					screenMetrics.x = widthPixels;
					screenMetrics.y = heightPixels;
					Logger.logDebug("> getSize (2): " + screenMetrics);
				}
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			display.getSize(screenMetrics);
			Logger.logDebug("> getSize (3): " + screenMetrics);
		} else
		{
			screenMetrics.x = display.getWidth();
			screenMetrics.y = display.getHeight();
			Logger.logDebug("> getSize (4): " + screenMetrics);
		}

		realHeight = screenMetrics.y;
		realWidth = screenMetrics.x;

		Logger.logDebug("Pixeles reales: " + formatPixels(realWidth, realHeight));

		// Dp values use the real size: 1080x1920 px at density 3.0 gives 360x640 dp.
		heightDp = realHeight / displayMetrics.density;
		widthDp = realWidth / displayMetrics.density;

		Logger.logDebug("DPI: " + formatDimensions(widthDp, heightDp));

		// Each axis uses its own DPI: 1080x1920 px at 480 xdpi and ydpi gives 2.25x4.0 inches.
		heightInches = realHeight / ydpi;
		widthInches = realWidth / xdpi;

		Logger.logDebug("Tamaño pantalla: " + formatDimensions(widthInches, heightInches));

		double diagInches = Math.sqrt((heightInches * heightInches) + (widthInches * widthInches));
		// Rounds to two decimals: a diagonal of 4.5894 becomes 458.94, rounds to 459 and ends as
		// 4.59.
		diagonalInches = (float) (Math.round(diagInches * 100) / 100.0);

		Logger.logDebug("Tamaño pantalla: " + diagonalInches + "\"");
	}

	/**
	 * Devuelve las dimensiones de DP formateadas en texto apto para algun texto
	 * 
	 * @return Dimensión DP en si formato textual
	 */
	public String getDpSize()
	{
		return formatDimensions(widthDp, heightDp);
	}

	@SuppressLint("DefaultLocale")
	public static String formatDimensions(float width, float height)
	{
		final StringBuilder sb = new StringBuilder();
		// The pattern is "%.1fx%.1f", so 360 and 640 give "360.0x640.0". String.format uses the
		// default locale here, so the decimal separator may be a comma.
		sb.append("%.1f").append('x').append("%.1f");

		return String.format(sb.toString(), width, height);
	}

	public static String formatPixels(int width, int height)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append(width);
		sb.append('x');
		sb.append(height);

		return sb.toString();
	}
}
