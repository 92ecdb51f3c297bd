/*
 * Timer job that posts a banner reload to the UI thread, but only while the banner's activity
 * exists and is not finishing.
 */
package ads.banner;

import ads.adsense.Logger;

import java.util.TimerTask;

class RefreshTask extends TimerTask{

	final RefreshTimer refreshTimer;
	
	RefreshTask(RefreshTimer caller) {
		super();
		refreshTimer = caller;
	}

	@Override
	public void run() {
		//check if activity is alive
		if (refreshTimer.banner.isActivityAlive()) {
			
			refreshTimer.banner.activity.runOnUiThread(new RefreshRunnable(this));
		
			Logger.logDebug("AdMob TimerTask...");
		}
	}
}
