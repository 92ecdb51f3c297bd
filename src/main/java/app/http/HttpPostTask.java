/*
 * Runs one URL-encoded form POST on an AsyncTask background thread and reports start, progress,
 * completion or cancellation to an HttpPostListener on the UI thread. Problems collect as bit
 * flags in errorFlags. The constructor sets them while checking the listener and parameters, and
 * start adds one when there is no network. start only executes the task when no flag is set, and
 * the request itself adds timeout or failure bits. The response body is read fully into memory,
 * decoded once and trimmed. A null body is turned into an empty string with a failure bit before
 * the listener sees it.
 */
package app.http;

import ads.adsense.Logger;
import app.base.BaseApplication;
import app.device.NetworkUtil;
import app.util.StringUtil;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpPostTask extends AsyncTask<Void, Long, String>
{
	/**
	 * Bit flags: 1 no listener, 2 no network, 4 unknown host or timeout, 8 bad parameter entry,
	 * 0x10 any other failure or no response body.
	 */
	private int					errorFlags;
	private ArrayList			parameters	= null;
	/**
	 * onStart, onProgress, onComplete and onCancelled are only delivered while this reference
	 * still points to a listener.
	 */
	private final WeakReference	listenerRef;
	private HttpPostListener	listener	= null;

	private String				url;
	private String				userAgent;
	private int					timeoutMs;

	public HttpPostTask(String url, String userAgent, ArrayList parameters, HttpPostListener listener)
	{
		// Defaults the timeout to 5 seconds, used for both connecting and reading.
		this(url, userAgent, parameters, 5, listener);
	}

	public HttpPostTask(String url, String userAgent, ArrayList parameters, int timeoutSeconds, HttpPostListener listener)
	{
		listenerRef = new WeakReference(listener);

		errorFlags = 0;
		this.url = url;
		// Seconds are turned into milliseconds: 5 becomes 5000.
		timeoutMs = timeoutSeconds * 1000;
		// An empty or null user agent is stored as null, so no User-Agent header is set.
		this.userAgent = TextUtils.isEmpty(userAgent) ? null : userAgent;

		Logger.logDebug("HTTPPostTask - URL: " + url);

		initParameters(parameters);

		setListener(listener);
	}

	@Override
	protected String doInBackground(Void... params)
	{
		return request(params);
	}

	protected String request(Void... params)
	{
		String response = null;

		// A task that already carries a flag sends nothing and returns null.
		if (errorFlags == 0)
		{
			boolean complete = true;

			HttpPost httpPost = null;
			try
			{
				httpPost = new HttpPost(url);
			} catch (Exception e)
			{
				Logger.logDebug("Error en HTTPPOST");
				complete = false;
			}

			// Prepara los datos a enviar
			if (complete && userAgent != null)
				httpPost.setHeader("User-Agent", userAgent);

			// With no parameters, the POST is sent without a body.
			if (complete && !parameters.isEmpty())
			{
				try
				{
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(parameters, "UTF-8");
					httpPost.setEntity(urlEncodedFormEntity);
				} catch (UnsupportedEncodingException e)
				{
					Logger.logError("HTTPPostTask: doInBackground(): Codificación parámetros no soportado", e);
					e.printStackTrace();
					complete = false;
				}

			}

			if (complete)
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				InputStream is = null;
				try
				{
					DefaultHttpClient httpclient = createClient(timeoutMs);
					HttpResponse httpResponse = httpclient.execute(httpPost);
					HttpEntity httpEntity = httpResponse.getEntity();
					Header[] allHeaders = httpResponse.getAllHeaders();
					long totalRead = 0;
					// An unknown (negative) content length is reported as a total of -1.
					long totalSize = clampLength(httpEntity.getContentLength());

					for (Header header : allHeaders)
						Logger.logDebug(header.getName() + ": " + header.getValue());

					// Progress values travel as (total, read); deliverProgress reorders them into
					// the listener's (read, total) arguments.
					publishProgress(totalSize, totalRead);

					is = httpEntity.getContent();
					byte[] buffer = new byte[1024];
					int readBytes = 0;

					// Chunks of up to 1024 bytes are gathered and decoded once, so no character is split.
					while ((readBytes = is.read(buffer)) != -1)
					{
						totalRead += readBytes;
						publishProgress(totalSize, totalRead);

						bytes.write(buffer, 0, readBytes);
					}
				} catch (UnknownHostException e)
				{
					Logger.logDebug("UnknownHost (¿SocketTimeout?) en: " + url);
					errorFlags |= 4;
				} catch (SocketTimeoutException e)
				{
					Logger.logDebug("SocketTimeout en: " + url);
					errorFlags |= 4;
				} catch (ConnectTimeoutException e)
				{
					Logger.logDebug("ConnectTimeout en: " + url);
					errorFlags |= 4;
				} catch (Exception e)
				{
					Logger.logError("HTTPPostTask: doInBackground()", e);
					// Any other failure, such as an I/O error while reading, sets 0x10.
					errorFlags |= 0x10;
				} finally
				{
					// The body is only decoded when the content stream was opened. A failure
					// before getContent leaves response null, which deliverResult turns into an
					// empty string with flag 0x10.
					if (is != null)
					{
						try
						{
							is.close();
						} catch (IOException e)
						{
							Logger.logException(e);
						}

						// Solo hay respuesta si se llegó a abrir el flujo de datos
						response = StringUtil.bytesToString(bytes.toByteArray(), bytes.size()).trim();
					}
				}
			}
		}

		return response;
	}

	@Override
	protected void onCancelled()
	{
		Logger.logDebug("HTTPPostTask: tarea cancelada");
		if (hasListener())
			listener.onCancelled();
	}

	@Override
	protected void onPreExecute()
	{
		Logger.logDebug("HTTPPostTask: Iniciando...");
		if (hasListener())
			listener.onStart();
	}

	@Override
	protected void onPostExecute(String result)
	{
		deliverResult(result);
	}

	protected void deliverResult(String result)
	{
		Logger.logDebug("HTTPPostTask: terminando...");
		if (result == null)
		{
			result = "";
			errorFlags |= 0x10;
		}

		Logger.logDebug("HTTPPostTask: PostExecute: (" + errorFlags + ") - " + result);

		if (hasListener())
			listener.onComplete(errorFlags, result);
	}

	@Override
	protected void onProgressUpdate(Long... values)
	{
		deliverProgress(values);
	}

	protected void deliverProgress(Long... values)
	{
		// Missing values fall back to a total of -1 and a read count of 0.
		long total = -1;
		long current = 0;

		if (values != null)
		{
			if (values.length > 0)
				total = values[0];
			if (values.length > 1)
				current = values[1];
		}

		Logger.logDebug("HTTPPostTask: OnProgress: Size: " + total + " - Read: " + current);

		if (hasListener())
			listener.onProgress(current, total);
	}

	/**
	 * Inicia la petición POST. Si no se posee acceso a Internet no se ejecutará dicha petición
	 * 
	 * @return Código de error. Si es 0 quiere decir que fue iniciado exitosamente la petición, de todas formas se deberá refrescar a través de
	 *         {@link HttpPostListener}. Si no, indica que no se ejecutará debido a algún error.
	 */
	public int start()
	{
		// Flags set by the constructor also block execution. The returned value is the flag set,
		// and 0 means the task was started.
		if (!NetworkUtil.isConnected(BaseApplication.getInstance()))
			errorFlags |= 2;

		if (errorFlags == 0)
			super.execute(new Void[] { null });
		else
			Logger.logDebug("HTTPPostTask: No se puede ejecutar debido a algún error. Revisa los parámetros o conexión a internet");

		return errorFlags;
	}

	private long clampLength(long contentLength)
	{
		return contentLength < 0 ? -1 : contentLength;
	}

	/**
	 * A new client is built for each request, with the same timeout in milliseconds for connecting
	 * and for socket reads.
	 */
	private DefaultHttpClient createClient(int timeout)
	{
		BasicHttpParams httpParameters = new BasicHttpParams();

		// Establece el número de peticiones HTTP que soportará
		ConnManagerParams.setMaxTotalConnections(httpParameters, 100);

		// Tipo de http a utilizar
		HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);

		//Formato de codificación
		HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");

		// Establece el tiempo de espera para establecer la conexión
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
		// Establece el tiempo de espera fijado para recibir datos
		HttpConnectionParams.setSoTimeout(httpParameters, timeout);

		return new DefaultHttpClient(httpParameters);
	}

	private void setListener(HttpPostListener listener)
	{
		if (listener == null)
			errorFlags |= 1;
		else
			this.listener = listener;
	}

	private void initParameters(ArrayList strings)
	{
		parameters = new ArrayList();
		if (strings != null)
		{
			// Entries are read as key, value pairs. With an odd count the last key is skipped, so
			// 5 entries give 2 pairs. A non-String entry fails the cast, sets flag 8 and drops
			// that pair.
			for (int i = 0; i < strings.size() - 1; i += 2)
			{
				try
				{
					String key = (String) strings.get(i);
					String value = (String) strings.get(i + 1);
					parameters.add(new BasicNameValuePair(key, value));

					Logger.logDebug("(Parámetro) " + key + ": " + value);
				} catch (Exception e)
				{
					errorFlags |= 8;
					Logger.logError("HTTPPostTask: initParameters(): cantidad impar de elementos en parámetros", e);
				}
			}
		}
	}

	private boolean hasListener()
	{
		// Si no existe una referencia, debe ser nulo.. sino ha sido eliminado
		return listenerRef.get() != null;
	}
}
