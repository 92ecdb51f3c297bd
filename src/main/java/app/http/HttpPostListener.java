package app.http;

/**
 * HttpPostTask calls these on the main thread. A start() call that returns nonzero triggers none
 * of them.
 */
public interface HttpPostListener
{
	/**
	 * Es llamado cuando una tarea fue terminada
	 * 
	 * @param errorFlags
	 *            Banderas con códigos errores obtenidos en el proceso de petición HTTP.
	 * @param response
	 *            Respuesta entregada por el server luego de completar la petición.
	 */
	void onComplete(int errorFlags, String response);

	/**
	 * Es llamado cuando una tarea fue cancelada
	 */
	void onCancelled();

	/**
	 * A través de este método se puede controlar el estado del avance del requerimiento. Es ideal para procesar información asincrónica como descargas de achivos y ubicar el
	 * resultado en una barra de progreso
	 * 
	 * @param bytesReaden
	 *            Bytes leídos hasta la fecha solicitada
	 * @param bytesTotal
	 *            Bytes totales del requerimiento
	 */
	void onProgress(long bytesReaden, long bytesTotal);

	/**
	 * Es llamado cuando una tarea fue iniciada
	 */
	void onStart();
}
