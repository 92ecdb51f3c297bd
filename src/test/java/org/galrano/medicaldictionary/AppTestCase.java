/*
 * Base for all tests here: Robolectric with the real App, created lazily. The lazy start means the
 * ANDROID_ID set in @Before is present when the application first starts and derives its device
 * id. disconnectNetwork lets a test run with no connection, which HttpPostTask and the AdSense
 * view both check.
 */
package org.galrano.medicaldictionary;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs a test under Robolectric with the real App. A device always has an ANDROID_ID, which the
 * host lacks, so one is set before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTestCase {

    protected static final String ANDROID_ID = "9774d56d682e549c";

    @Before
    public void giveDeviceAnAndroidId() {
        // Subclasses compare against ANDROID_ID, so changing it changes the expected device ids.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    /** The host's mobile network is connected; this disconnects it, leaving none. */
    protected static void disconnectNetwork() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        // Replacing the mobile network's info with a disconnected one leaves no active connection.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
    }
}
