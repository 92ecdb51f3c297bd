/*
 * Runs on the UI thread to request a fresh ad for the banner.
 */
package ads.banner;

class RefreshRunnable implements Runnable {
	
	final RefreshTask task;
	
	RefreshRunnable(RefreshTask caller) {
		task = caller;
	}

	@Override
	public void run() {
		task.refreshTimer.banner.loadAd();
	}
}
