/*
 * Tests the options dialog that MainActivity builds. Its rows run header, English, Spanish,
 * header, rate, more apps at positions 0 to 5, and the tests click by those positions. A language
 * choice must rerun the current query and persist for the next start. Rate and more apps must send
 * market intents, and headers must be disabled and use their own layout.
 */
package org.galrano.medicaldictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class OptionsMenuTest extends AppTestCase {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ListView openOptions() {
        shadowOf(activity).clickMenuItem(MainActivity.MENU_OPTIONS);
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    private String firstTerm(MainActivity main) {
        return main.adapter.getItem(0).term;
    }

    @Test
    public void choosingSpanishRerunsQueryAndIsKeptForNextStart() {
        activity.searchView.setQuery("fract", true);
        assertEquals("Fracture", firstTerm(activity));

        // Position 2 is Spanish, so the same query now finds the Spanish term.
        shadowOf(openOptions()).performItemClick(2);
        assertEquals("Fractura", firstTerm(activity));

        // A fresh activity reads the stored language, so a Spanish query finds Spanish words
        // without choosing again.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        next.searchView.setQuery("fieb", true);
        assertEquals("Fiebre", firstTerm(next));
    }

    @Test
    public void rateAndMoreAppsSendMarketIntents() {
        shadowOf(openOptions()).performItemClick(4);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=org.galrano.medicaldictionary", rate.getDataString());

        shadowOf(openOptions()).performItemClick(5);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertTrue(more.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void headerRowsUseHeaderLayoutAndAreNotEnabled() {
        ListView list = openOptions();
        ListAdapter options = list.getAdapter();
        // The headers at 0 and 3 are disabled so they cannot be clicked, while item rows are
        // enabled.
        assertFalse(options.isEnabled(0));
        assertFalse(options.isEnabled(3));
        assertTrue(options.isEnabled(1));

        TextView header = (TextView) options.getView(0, null, list);
        assertEquals(R.id.txt_toptext, header.getId());
        assertEquals("Search language", header.getText().toString());
        // A header is a bare text view with the toptext id and no icon, while item rows carry an
        // icon view.
        assertNull(header.findViewById(R.id.icon_image));
        assertNotNull(options.getView(1, null, list).findViewById(R.id.icon_image));
    }
}
