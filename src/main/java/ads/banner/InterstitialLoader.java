/*
 * Wraps one interstitial ad; show() only starts a load, and InterstitialListener displays the ad
 * once onAdLoaded fires.
 */
package ads.banner;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialLoader {

	InterstitialAd interstitial;

	public InterstitialLoader(Context context, String adMobId) {

		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(adMobId);
		interstitial.setAdListener(new InterstitialListener(this));
	}

	public void show() {
		interstitial.loadAd(AdRequests.buildRequest());
	}
}
