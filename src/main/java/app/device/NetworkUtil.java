package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ads.adsense.Logger;

/**
 * Contiene únicamente métodos necesarios para obtener datos de la red
 * 
 * Es necesario el siguiente permiso
 * 
 * {@code <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />}
 */
public final class NetworkUtil
{
	/**
	 * WiFi is checked first, so with both networks up the result is WIFI. A network that is still
	 * CONNECTING already counts as connected. Requires ACCESS_NETWORK_STATE.
	 */
	public static ConnectionType getConnectionType(Context context)
	{
		ConnectionType connectionInfo = ConnectionType.NONE;

		final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		final NetworkInfo mobileNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (wifiNetwork != null && wifiNetwork.isAvailable() && (wifiNetwork.getState() == NetworkInfo.State.CONNECTED || wifiNetwork.getState() == NetworkInfo.State.CONNECTING))
		{
			connectionInfo = ConnectionType.WIFI;
			Logger.logDebug("ConnectionInfo(): Connection WiFi");
		} else if (mobileNetwork != null && mobileNetwork.isAvailable() && (mobileNetwork.getState() == NetworkInfo.State.CONNECTED || mobileNetwork.getState() == NetworkInfo.State.CONNECTING))
		{
			connectionInfo = ConnectionType.EDGE2G3G;
			Logger.logDebug("ConnectionInfo(): Connection EDGE/2G/3G/4G");
		} else
		{
			connectionInfo = ConnectionType.NONE;
			Logger.logDebug("ConnectionInfo(): No Connection to Internet");
		}

		return connectionInfo;
	}

	/**
	 * Revisa observa si la app tiene acceso a internet. Devuelve {@code true} o {@code false} de acuerdo al caso
	 * 
	 * @param context
	 *            Contexto
	 * @return Sí o No se tiene acceso según el caso.
	 */
	public static boolean isConnected(Context context)
	{
		// True for both WIFI and EDGE2G3G.
		return getConnectionType(context) != ConnectionType.NONE;
	}
}
