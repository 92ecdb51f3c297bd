/*
 * Handles AdMob banner events for an AdBanner: a loaded ad makes the hidden AdView visible, and a
 * failed load is logged with a readable reason.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

import ads.adsense.Logger;

import com.google.android.gms.ads.AdListener;

public class BannerAdListener extends AdListener {

	final AdBanner banner;
	
	public BannerAdListener(AdBanner caller, Context context) {
		super();
		banner = caller;
	}

	@Override
	public void onAdLoaded() {
		if (banner.container != null) {
			if (banner.adView != null)
				banner.adView.setVisibility(View.VISIBLE);
			else
				banner.adView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		String message = "";
		
		// Codes 0 to 3 map to a reason; any other code logs an empty message.
		switch (errorCode) {
		case 0:
			message = "Internal error";
			break;
		case 1:
			message = "Invalid request";
			break;
		case 2:
			message = "Network Error";
			break;
		case 3:
			message = "No fill";
			break;
		}
		
		Logger.logDebug("ERROR cargando AdMob: " + message);
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdOpened() {
	}
}
