/*
 * Tests the search screen end to end on the real dictionary data. It covers the app values read
 * from the manifest at start, the hint and no-results states, the list kept when the SearchView
 * collapses, and a tapped row opening the detail screen with that word. shownMessage relies on the
 * list state view being the list's next sibling in its parent.
 */
package org.galrano.medicaldictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.liststate.view.ListStateHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.base.BaseApplication;
import app.util.Md5Util;

public class MainActivityTest extends AppTestCase {

    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    @Test
    public void startsWithEmptyListInHintStateAndAppValuesFromManifest() {
        assertEquals("Medical Dictionary", BaseApplication.getAppId());
        assertEquals("org.galrano.medicaldictionary", BaseApplication.getAppPackage());
        assertEquals("1.0", BaseApplication.getVersion());
        assertEquals("v1.0", BaseApplication.getVersionName());
        // The device id is the upper-case MD5 of the ANDROID_ID that AppTestCase sets.
        assertEquals(Md5Util.md5(ANDROID_ID).toUpperCase(), BaseApplication.getAppDeviceId());
        assertEquals(0, activity.adapter.getCount());
        assertEquals(ListStateHelper.HINT, shownMessage());
    }

    @Test
    public void submittedQueryListsMatchingWordsAndNoMatchShowsNoResults() {
        // fe matches only Fever among the English terms.
        submit("fe");
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Fever", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertTrue(((TextView) row.findViewById(android.R.id.text2)).getText().toString()
                .startsWith("A body temperature"));
        assertEquals(View.VISIBLE, list.getVisibility());

        // A query with no match hides the list and shows the no-results message instead.
        submit("zzz");
        assertEquals(0, list.getCount());
        assertEquals(ListStateHelper.NO_RESULTS, shownMessage());
    }

    @Test
    public void touchingTheListCollapsesSearchViewAndKeepsResults() {
        submit("a");
        int found = list.getCount();
        long now = SystemClock.uptimeMillis();
        // A single down event on the list is enough to collapse the SearchView and clear its text.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(activity.searchView.isIconified());
        assertEquals("", activity.searchView.getQuery().toString());
        // a matches four English terms, and the list still holds them after the collapse.
        assertEquals(4, found);
        assertEquals(found, list.getCount());
    }

    @Test
    public void tappingRowOpensDetailShowingThatWord() {
        submit("migr");
        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("Migraine", ((TextView) detail.findViewById(R.id.term)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.definition)).getText().toString()
                .startsWith("A recurring headache"));
    }

    private void submit(String text) {
        // Expands the SearchView first, so setQuery submits into an open view.
        activity.searchView.setIconified(false);
        activity.searchView.setQuery(text, true);
    }

    private String shownMessage() {
        // The message view is the list's next sibling. The list must be gone and the message
        // visible before its text is read.
        assertEquals(View.GONE, list.getVisibility());
        ViewGroup parent = (ViewGroup) list.getParent();
        TextView message = (TextView) parent.getChildAt(parent.indexOfChild(list) + 1);
        assertEquals(View.VISIBLE, message.getVisibility());
        return message.getText().toString();
    }
}
