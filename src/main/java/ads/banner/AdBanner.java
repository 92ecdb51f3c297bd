package ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.device.DisplayInfo;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

public class AdBanner {

	/**
	 * Checked by isActivityAlive before each timed refresh.
	 */
	private final WeakReference<Activity> activityRef;
	private RefreshTimer refreshTimer;
	
	Activity activity;
	ViewGroup container;
	AdView adView;
	
	public AdBanner(Activity activity, String adMobId, int containerId) {

		activityRef = new WeakReference<Activity>(activity);
		this.activity = activity;
		container = (ViewGroup) activity.findViewById(containerId);
		
		// Without the container no AdView or timer exists, and the other methods do nothing to the
		// ad.
		if (container != null) {

			/*adSize depende de los dps de pantalla*/
			DisplayInfo display = new DisplayInfo(activity);
			AdSize adSize = AdSize.BANNER;

			// A width of 500 dp picks FULL_BANNER; 728 dp or more picks LEADERBOARD.
			if (display.widthDp >= 728)
				adSize = AdSize.LEADERBOARD;
			else if (display.widthDp >= 468)
				adSize = AdSize.FULL_BANNER;
			
			adView = new AdView(activity);
			adView.setAdUnitId(adMobId);
			adView.setAdSize(adSize);
			adView.setAdListener(new BannerAdListener(this, activity));
			// Stays hidden until BannerAdListener's onAdLoaded() makes it visible.
			adView.setVisibility(View.GONE);
			adView.loadAd(AdRequests.buildRequest());

			container.addView(adView);
			
			// Reloads every 30000 ms, first after 30 seconds.
			refreshTimer = new RefreshTimer(this, 30000);
		}
	}
	
	public void destroy()
	{
		// The timer is cancelled first, so no timed reload reaches the destroyed view.
		pause();

		/*Para destruir el ad llamaremos al metodo destroy de la clase adView*/
		if (adView != null) {
			if (container != null) container.removeView(adView);
			adView.setVisibility(View.GONE);
			adView.destroy();
		}
	}
	
	public void pause()
	{
		/*Para pausar el servicio de anuncios (publicidad) llamaremos al metodo pause del adView*/
		if (adView != null) adView.pause();
		if (refreshTimer != null)
		{
			refreshTimer.cancel();
			// A cancelled Timer cannot schedule again, so null tells resume to create a new one.
			refreshTimer = null;
		}
	}
	
	public void loadAd()
	{
		if (adView != null) adView.loadAd(AdRequests.buildRequest());
	}
	
	public void resume()
	{
		if (adView != null)
		{
			adView.resume();
			// A timer is only created when none exists, so two never run at once.
			if (refreshTimer == null) refreshTimer = new RefreshTimer(this, 30000); 
		}
	}
	
	protected boolean isActivityAlive()
	{
		return (activityRef.get() != null && !activityRef.get().isFinishing());
	}
}
