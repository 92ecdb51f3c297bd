/*
 * Relays WebView events for one AdSenseView. A finished page calls onLoaded. A load error logs its
 * details, hides the container and calls onFailed. Any link outside the ad URL goes to another app
 * and triggers a full reload of the ad.
 */
package ads.adsense;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdSenseWebClient extends WebViewClient {

	final AdSenseView adSenseView;

	AdSenseWebClient(AdSenseView caller) {
		adSenseView = caller;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		if (adSenseView.listener != null) {
			// Fires for each page load this WebView finishes, not only the ad page.
			adSenseView.listener.onLoaded();
		}
	}

	@Override
	public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);

		Logger.logDebug("ERROR adSense URL");
		Logger.logDebug("Code:" + errorCode);
		Logger.logDebug("Description:" + description);
		Logger.logDebug("Description:" + failingUrl);

		adSenseView.hideContainer();

		if (adSenseView.listener != null) {
			adSenseView.listener.onFailed();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url) {

		boolean result = false;

		// Links under the ad URL stay in the WebView. Others open through ACTION_VIEW when an app
		// handles them, the ad reloads, and returning true stops the WebView loading them.
		if (url.startsWith(adSenseView.url)) {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		else {

			Logger.logDebug("AdSense desde: " + url);

			try {
				// When no app handles the URL, the ActivityNotFoundException is logged and the ad
				// still reloads.
				adSenseView.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Logger.logException(e);
			}

			adSenseView.loadAdSense();

			result = true;
		}

		return result;
	}
}
