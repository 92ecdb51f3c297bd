package org.galrano.medicaldictionary;

import android.provider.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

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
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
    }
}
