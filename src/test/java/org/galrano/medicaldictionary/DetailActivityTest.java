/*
 * Drives DetailActivity the way the app reaches it. open submits a query in a real MainActivity,
 * stores the first result in word, calls openActivity, and builds the detail screen from the
 * intent that call started. The tests then check speaking through Robolectric's text-to-speech
 * shadow, sharing through a chooser, and the AdSense WebView's loading, replacement and removal.
 */
package org.galrano.medicaldictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

public class DetailActivityTest extends AppTestCase {

    private Word word;

    /** Opens the detail screen of the only English word that matches the query. */
    private ActivityController<DetailActivity> open(String query) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The query must be narrow enough that the first English result is the intended word.
        main.searchView.setQuery(query, true);
        word = main.adapter.getItem(0);
        main.openActivity(DetailActivity.class, word.id);
        return Robolectric.buildActivity(DetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void speakChecksVoiceDataThenSpeaksChunksInOrder() {
        // Runs AsyncTask work inline, so speaking needs no background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DetailActivity detail = open("hypert").get();
        View speak = detail.findViewById(R.id.speak);

        speak.performClick();
        // The click disables the button at once and asks for the voice-data check before any
        // engine exists.
        assertFalse(speak.isEnabled());
        IntentForResult check = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());

        // A passing check makes the speaker create the engine. Reporting a successful init and
        // idling the main looper then lets it speak.
        shadowOf(detail).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> chunks = shadowOf(tts).getSpokenTextList();
        assertEquals(2, chunks.size());
        // The text is spoken in two chunks, and joining them with one space gives back the full
        // text. Afterwards the engine is stopped and the button is enabled again.
        assertEquals(word.term + ". " + word.definition, chunks.get(0) + " " + chunks.get(1));
        assertTrue(shadowOf(tts).isStopped());
        assertTrue(speak.isEnabled());
    }

    @Test
    public void shareSendsChooserWithTheWord() {
        DetailActivity detail = open("migr").get();
        detail.findViewById(R.id.share).performClick();

        IntentForResult chooser = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The share goes out as a chooser started for a result with request code 1009. It wraps a
        // send intent with the term as subject and the definition as text.
        assertEquals(1009, chooser.requestCode);
        Intent shared = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Migraine", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(word.definition, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adSenseLoadsItsUrlWhenConnectedAndGoesOnDestroy() {
        ActivityController<DetailActivity> controller = open("migr");
        ViewGroup container = controller.get().findViewById(R.id.adsense_container);
        // On the default connected network, the container shows one WebView loading the AdSense
        // URL.
        assertEquals(View.VISIBLE, container.getVisibility());
        WebView webView = (WebView) container.getChildAt(0);
        assertEquals("http://localhost:8080/adsense?w=320.0&d=320.0x470.0",
                shadowOf(webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void adLinkThatNoAppOpensReloadsTheAdInOneWebView() {
        // Makes starting an activity that nothing handles throw, as on a device where no app opens
        // the ad link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ViewGroup container = open("migr").get().findViewById(R.id.adsense_container);
        WebView first = (WebView) container.getChildAt(0);
        // The client consumes the unopenable link, destroys that WebView and puts a fresh one in
        // its place. The container therefore still holds exactly one and stays visible.
        assertTrue(shadowOf(first).getWebViewClient().shouldOverrideUrlLoading(first, "nohandler://ad"));
        assertTrue(shadowOf(first).wasDestroyCalled());
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void adSenseContainerIsHiddenWithoutNetwork() {
        disconnectNetwork();
        ViewGroup container = open("migr").get().findViewById(R.id.adsense_container);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}
