/*
 * Checks MainActivity's ads: the banner's size and placement, its refresh timer across pause and
 * resume, its removal on destroy, and when the interstitial appears. The timer test reaches
 * AdBanner's private refreshTimer field by reflection, so renaming that field breaks the test.
 */
package org.galrano.medicaldictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import ads.banner.AdBanner;

public class AdsTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w500dp-h800dp")
    public void bannerShowsInItsContainerAtTheSizeForTheScreenWidth() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.banner_container);
        AdView adView = (AdView) container.getChildAt(0);
        assertEquals(View.VISIBLE, adView.getVisibility());
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(468 * density), adView.getMeasuredWidth());
        assertEquals(Math.round(60 * density), adView.getMeasuredHeight());
    }

    @Test
    public void pauseCancelsRefreshTimerResumeStartsOneAndDestroyRemovesBanner() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Field field = AdBanner.class.getDeclaredField("refreshTimer");
        field.setAccessible(true);
        AdBanner banner = controller.get().banner;
        Timer running = (Timer) field.get(banner);
        assertNotNull(running);

        controller.pause();
        assertNull(field.get(banner));
        // A cancelled java.util.Timer throws IllegalStateException on schedule. This proves pause
        // cancelled the old timer rather than only dropping the reference.
        try {
            running.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1000);
            fail("the paused banner's timer still schedules");
        } catch (IllegalStateException cancelled) {
            // cancelled, as pause must leave it
        }

        controller.resume();
        assertNotNull(field.get(banner));
        // Resume must create a new Timer, since a cancelled one cannot be reused.
        assertNotSame(running, field.get(banner));

        // Destroy runs only after pause and stop, as in a real lifecycle, and must leave the
        // container empty.
        controller.pause().stop().destroy();
        assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void interstitialShowsOnThe21stWordOpened() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Submitting fever fills the list, and each click on row 0 counts as one opened word.
        activity.searchView.setQuery("fever", true);
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < 20; i++) {
            shadowOf(list).performItemClick(0);
        }
        // Twenty openings show no dialog; the 21st shows the interstitial as a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(list).performItemClick(0);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }
}
