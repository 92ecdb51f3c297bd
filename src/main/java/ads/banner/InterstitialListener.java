package ads.banner;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
	
	final InterstitialLoader loader;

	InterstitialListener(InterstitialLoader caller) {
		super();
		loader = caller;
	}

	@Override
	public void a() {
		super.a();
		
		// Called after the load started in show(); b() is called only when a() returns true.
		if (loader.interstitial.a())
			loader.interstitial.b();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}
}
