package app.device;

public enum ConnectionType
{
	NONE, // En caso de no existir conexión
	WIFI, // En caso de conexión WiFi
	/**
	 * NetworkUtil maps every mobile network here, 4G included.
	 */
	EDGE2G3G // En caso de usar 2G, 3G o EDGE.
}
