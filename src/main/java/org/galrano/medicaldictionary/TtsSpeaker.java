/*
 * Speaks text through Android TextToSpeech in chunks, reporting progress to an optional
 * TtsCallback. The first speakText call starts the engine's voice-data check; the hosting activity
 * must pass the result to onActivityResult, which creates the engine, and onInit then sets the
 * locale and starts a TtsInitTask. That task builds the chunker and speaks the first chunk, and
 * each completed utterance triggers the next until the text runs out. Once ready is set, later
 * speakText calls go straight to a new TtsInitTask.
 */
package org.galrano.medicaldictionary;

import ads.adsense.Logger;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Locale;

public class TtsSpeaker implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    private final int requestCode;
    private final Locale locale;
    private final TtsCallback callback;
    private boolean dataChecked = false;
    TextToSpeech tts;
    TextChunker chunker;
    boolean ready = false;

    private String text;

    public TtsSpeaker(int requestCode, Locale locale, TtsCallback callback) {
        this.callback = callback;
        this.requestCode = requestCode;
        this.locale = locale;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = this.tts.isLanguageAvailable(this.locale);
            // Negative results mean the language is missing or unsupported; the engine then keeps
            // its current language but still speaks the text.
            if (result >= 0) {
                tts.setLanguage(locale);
            }
            speak(text);
        } else if (status == TextToSpeech.ERROR) {
            onError();
            Logger.logDebug("Error occurred while initializing Text-To-Speech engine");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onUtteranceCompleted(String utteranceId) {
        // Only utterances sent by speakNextChunk carry this id, so only they move on to the next
        // chunk.
        if (utteranceId.equals("2012")) {
            speakNextChunk();
        }
    }

    final void speakNextChunk() {
        if (this.chunker.hasMore()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "2012");
            // QUEUE_FLUSH drops anything still queued; chunks go out one at a time, each after the
            // previous one completes.
            tts.speak(this.chunker.nextChunk(), TextToSpeech.QUEUE_FLUSH, params);
        } else {
            tts.stop();
        }
    }

    final void onError() {
        if (this.callback != null) {
            this.callback.onError();
        }
    }

    final void onPrepare() {
        if (this.callback != null) {
            this.callback.onPrepare();
        }
    }

    @SuppressWarnings("deprecation")
    private void speak(String text) {
        new TtsInitTask(this, text).execute((Void) null);
    }

    public void speakText(Activity ctx, String text) {
        this.text = text;
        if (this.ready) {
            speak(text);
        } else {
            onPrepare();
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            ctx.startActivityForResult(checkIntent, requestCode);
        }
    }

    public void initTts(Context ctx, String text) {
        tts = new TextToSpeech(ctx, this);
    }

    public void onActivityResult(Context ctx, int requestCode, int resultCode) {
        if (requestCode == this.requestCode) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                this.dataChecked = true;
                initTts(ctx, this.text);
            } else {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                ctx.startActivity(installIntent);
            }
        }
    }

    public void shutdown() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            // Clearing ready makes the next speakText repeat the data check and create a new
            // engine.
            ready = false;
        }
    }
}
