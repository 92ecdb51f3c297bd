package app.util;

import ads.adsense.Logger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

public final class IntentHelper
{

	/**
	 * Envia una intent para mostrar una lista con aplicaciones compatibles a textos con destino correo electrónico. Pueden utilizar GMail, PlayStore, etc
	 * 
	 * @param parent
	 *            Actividad que inicia el requerimiento
	 * @param emails
	 *            Lista de email de destino
	 * @param subject
	 *            Sujeto del mensaje
	 * @param text
	 *            Texto del mensaje
	 */
	public static void shareText(Activity parent, String[] emails, String subject, String text)
	{
		try
		{
			// Plain-text share shown through a chooser. Results come back to the caller's
			// onActivityResult with request code 1009.
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");

			// An empty address array is left out rather than sent.
			if (emails != null && emails.length > 0)
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
			if (subject != null)
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			if (text == null)
				text = "";
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);

			parent.startActivityForResult(Intent.createChooser(emailIntent, "Compartir a través de"), 1009);
		} catch (Exception e)
		{
			Logger.logException(e);
			Toast.makeText(parent, "No posee ninguna aplicación asociada al envío de mensajes", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Envia una intent para mostrar una lista con aplicaciones compatibles a textos con destino correo electrónico. Pueden utilizar GMail, PlayStore, etc
	 * 
	 * @param parent
	 *            Actividad que inicia el requerimiento
	 * @param emails
	 *            Lista de email de destino
	 * @param subject
	 *            Sujeto del mensaje
	 * @param text
	 *            Texto del mensaje
	 */
	public static void shareHtml(Activity parent, String[] emails, String subject, String text)
	{
		try
		{
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			// Unlike shareText, no chooser is shown. The request code is 1008.
			emailIntent.setType("text/html");

			if (emails != null && emails.length > 0)
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
			if (subject != null)
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

			if (text == null)
				text = "";
			// Html.fromHtml turns the markup into styled text, so the extra carries a Spanned, not
			// raw tags.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(text));

			parent.startActivityForResult(emailIntent, 1008);
		} catch (Exception e)
		{
			Logger.logException(e);
			Toast.makeText(parent, "No posee ninguna aplicación asociada al envío de mensajes", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Muestra información en GooglePlay solicitada directamente
	 * 
	 * @param activity
	 *            Actividad inicial
	 * @param market
	 *            Ubicación en Market de destino
	 */
	private static void openMarket(Activity activity, String market)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://" + market));
			activity.startActivityForResult(intent, 1010);
		} catch (Exception e)
		{
			Logger.logError("Show GooglePlay: " + e.getMessage(), e);
			Toast.makeText(activity, "No posee el PlayStore instalado", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Realiza una solicitud para mostrar en GooglePlay la ficha de App actual. Se debe redirigir a un requerimiento para agregar datos a través de
	 * "onActivityResult"
	 * 
	 * @param activity
	 *            Actividad actual
	 */
	public static void rateApp(Activity activity)
	{
		// For example, "details?id=com.example.app" opens this app's own listing.
		String marketUri = "details?id=" + activity.getPackageName();
		openMarket(activity, marketUri);
	}

	/**
	 * Realiza una solicitud para mostrar en GooglePlay la lista de aplicaciones desarrolladas por el desarrollador de esta aplicación. Se debe redirigir a un requerimiento
	 * para agregar datos a través de "onActivityResult"
	 * 
	 * @param activity
	 *            Actividad actual
	 */
	public static void moreApps(Activity activity)
	{
		// Searches the store by publisher name, in quotes.
		String marketUri = "search?q=pub:\"Example Publisher\"";
		openMarket(activity, marketUri);
	}

}
