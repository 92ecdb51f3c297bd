/*
 * Background timer that runs a RefreshTask for one banner, first after one interval and then every
 * interval milliseconds.
 */
package ads.banner;

import java.util.Timer;

class RefreshTimer extends Timer {

	final AdBanner banner;
	
	public RefreshTimer(AdBanner caller, long interval) {
		super();
		banner = caller;
		scheduleAtFixedRate(new RefreshTask(this), interval, interval);
	}
}
