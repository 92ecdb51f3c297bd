/*
 * Shows a web-page ad inside a layout container. The constructor finds the container and loads at
 * once. loadAdSense frees any earlier WebView and then takes one of two paths: it adds a new
 * JavaScript-enabled WebView and requests the ad URL with the screen width, or it hides the
 * container and calls onShown. A single AdSenseWebClient, built with this view, reports page
 * finish and errors to the listener and reloads after outside links. destroy removes and frees the
 * WebView.
 */
package ads.adsense;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.device.DisplayInfo;
import app.device.NetworkUtil;

public class AdSenseView {

	/**
	 * Created once per view, so every WebView made on a reload shares this client and its link
	 * back here.
	 */
	private WebViewClient webClient = new AdSenseWebClient(this);
	private WebView webView;
	private ViewGroup container;

	/**
	 * Package-private so AdSenseWebClient can read listener, activity and url.
	 */
	AdSenseListener listener;
	Activity activity;
	String url;

	public AdSenseView(Activity activity, int containerId, String adSenseUrl) {
		this.activity = activity;
		this.url = adSenseUrl;
		this.container = (ViewGroup) activity.findViewById(containerId);
		loadAdSense();
	}

	private void showView() {
		if (listener != null)
			listener.onShown();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private WebView createWebView(DisplayInfo display) {

		Logger.logDebug("Iniciando AdSense...");

		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(webClient);

		return webView;
	}

	/**
	 * Returns whether a container exists, which destroy needs before removing the view.
	 */
	final boolean hideContainer() {
		
		boolean result = false;
		
		if (container != null) {
			container.setVisibility(View.GONE);
			result = true;
		}

		return result;
	}

	final void loadAdSense() {

		DisplayInfo display = new DisplayInfo(activity);

		// A reload first removes and frees the WebView that an earlier load added.
		destroy();

		// An ad is tried only when the screen is at least 320 dp tall, a URL is set, the network
		// is up and the container exists; otherwise the no-ad path runs.
		if  (display.heightDp >= 320 && !TextUtils.isEmpty(url) && NetworkUtil.isConnected(activity) &&  container != null) {

			webView = createWebView(display);

			if  (webView != null) {
				//Muestra el contenedor
				showContainer();
				container.addView(webView);
				loadContent(display, webView);
			}
			else {
				//Oculta el contenedor
				hideContainer();
			}
		}
		else {
			//Oculta el contenedor
			//Muestra la vista
			hideContainer();
			// Tells the listener that no ad is loading, so it can show other content.
			showView();
		}
	}

	private void loadContent(DisplayInfo display, WebView webView) {
		
		webView.loadUrl("about:blank");
		// For a width of 360 dp, the request is the base URL followed by ?w=360&d= and the value
		// of getDpSize().
		webView.loadUrl(this.url + "?w=" + display.widthDp + "&d=" + display.getDpSize());
	}

	public void showContainer() {
		if (container != null)
			container.setVisibility(View.VISIBLE);
	}

	public void destroy() {

		if (webView != null) {

			Logger.logDebug("Destruyendo Ad...");

			webView.setVisibility(View.GONE);

			if (hideContainer()) {
				// removeViewInLayout takes the child out without requesting a new layout; the
				// container has just been set to GONE.
				container.removeViewInLayout(webView);
			}

			destroyWebView();

			System.gc();
		}
	}

	private void destroyWebView() {
		if (webView != null) {
			Logger.logDebug("Deteniendo AdSense...");
			webView.destroy();
			// Nulled so a second destroy does nothing.
			webView = null;
		}
	}
}
