/*
 * Shows one dictionary word and lets the user hear or share it. The word is loaded by the id in
 * the intent extra that MainActivity.openActivity sets. The speak button hands the joined term and
 * definition to a TtsSpeaker, which first asks for a voice-data check through an activity result;
 * that result must be forwarded back to it. The speaker reports through the TtsCallback methods
 * here, which lock and unlock the button. The speaker, the AdSense view and the database are all
 * released in onDestroy.
 */
package org.galrano.medicaldictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import ads.adsense.AdSenseView;
import app.util.IntentHelper;

/**
 * The word screen: the term and definition of the word whose id MainActivity hands on, a speak
 * and a share button, and an AdSense view.
 */
public class DetailActivity extends Activity implements TtsCallback {

    private static final int TTS_CHECK_REQUEST = 1011;

    private DictionaryDbHelper db;
    private Word word;
    private View speakButton;
    private TtsSpeaker speaker;
    private AdSenseView adSense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        db = new DictionaryDbHelper(this);
        // A missing extra reads as id 0, and getWord returns null when no row has the id.
        word = db.getWord(getIntent().getLongExtra(MainActivity.EXTRA_ID, 0));
        ((TextView) findViewById(R.id.term)).setText(word.term);
        ((TextView) findViewById(R.id.definition)).setText(word.definition);
        speakButton = findViewById(R.id.speak);
        // The request code lets onActivityResult route the voice-data check back to the speaker.
        // The locale follows the search language, so Spanish words get a Spanish voice.
        speaker = new TtsSpeaker(TTS_CHECK_REQUEST,
                Prefs.isFromEnglish() ? Locale.ENGLISH : new Locale("es"), this);
        adSense = new AdSenseView(this, R.id.adsense_container, getString(R.string.adsense_url));
    }

    public void speak(View view) {
        speaker.speakText(this, word.term + ". " + word.definition);
    }

    public void share(View view) {
        IntentHelper.shareText(this, null, word.term, word.definition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        speaker.onActivityResult(this, requestCode, resultCode);
    }

    /** Busy: speaking is being prepared. */
    @Override
    public void onPrepare() {
        speakButton.setEnabled(false);
    }

    /** Idle again. */
    @Override
    public void onError() {
        speakButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        speaker.shutdown();
        adSense.destroy();
        db.close();
        super.onDestroy();
    }
}
