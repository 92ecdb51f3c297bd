package ads.adsense;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdSenseWebClient extends WebViewClient {

	final AdSenseView view;

	AdSenseWebClient(AdSenseView caller) {
		view = caller;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		if (AdSenseWebClient.this.view.listener != null) {
			AdSenseWebClient.this.view.listener.onLoaded();
		}
	}

	@Override
	public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);

		Logger.logDebug("ERROR adSense URL");
		Logger.logDebug("Code:" + errorCode);
		Logger.logDebug("Description:" + description);
		Logger.logDebug("Description:" + failingUrl);

		// Any load error hides the container before notifying the listener.
		AdSenseWebClient.this.view.hideContainer();

		if (AdSenseWebClient.this.view.listener != null) {
			AdSenseWebClient.this.view.listener.onFailed();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url) {

		boolean result = false;

		// Links under the ad URL stay in the WebView. Others open through ACTION_VIEW when an app
		// handles them, the ad reloads, and returning true stops the WebView loading them.
		if (url.startsWith(AdSenseWebClient.this.view.url)) {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		else {

			Logger.logDebug("AdSense desde: " + url);

			try {
				AdSenseWebClient.this.view.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Logger.logException(e);
			}

			AdSenseWebClient.this.view.loadAdSense();

			result = true;
		}

		return result;
	}
}
