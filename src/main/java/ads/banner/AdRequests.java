/*
 * Builds ad requests; while logging is enabled, each request marks the stored device ID as a test
 * device.
 */
package ads.banner;

import ads.adsense.Logger;
import app.base.BaseApplication;

import com.google.android.gms.ads.AdRequest;

public class AdRequests {

	public static AdRequest buildRequest() {
		
		if (Logger.isEnabled())
			return new AdRequest.Builder().addTestDevice(BaseApplication.getAppDeviceId()).build();
		else
			return new AdRequest.Builder().build();
	}
}
