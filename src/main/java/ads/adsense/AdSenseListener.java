/*
 * Callbacks that report an ad page loading, failing, or being skipped.
 */
package ads.adsense;

public interface AdSenseListener {

	void onLoaded();
	void onFailed();
	void onShown();
}
