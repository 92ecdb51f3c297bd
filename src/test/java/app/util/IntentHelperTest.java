/*
 * Checks that IntentHelper.shareHtml starts a send intent for a result with request code 1008. The
 * intent is typed text/html and carries the subject and the HTML converted to styled text.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.galrano.medicaldictionary.AppTestCase;
import org.galrano.medicaldictionary.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class IntentHelperTest extends AppTestCase {

    @Test
    public void shareHtmlSendsStyledTextWithRequestCode1008() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentHelper.shareHtml(activity, new String[] {"doctor@example.org"}, "Fever", "<b>High</b> temperature");

        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1008, sent.requestCode);
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("text/html", sent.intent.getType());
        assertEquals("Fever", sent.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        Spanned text = (Spanned) sent.intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        assertEquals("High temperature", text.toString());
        // The markup is stripped from the text, and the bold tag becomes a StyleSpan over the
        // first four characters, High.
        assertTrue(text.getSpans(0, 4, StyleSpan.class).length > 0);
    }
}
