package ads.banner;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
	
	final InterstitialLoader loader;

	InterstitialListener(InterstitialLoader caller) {
		super();
		loader = caller;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		
		// Called after the load started in show(); the ad is shown only when isLoaded() returns true.
		if (loader.interstitial.isLoaded())
			loader.interstitial.show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}
}
