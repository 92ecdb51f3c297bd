/*
 * Prepares a TtsSpeaker for one text: before running it reports onPrepare, in the background it
 * builds a TextChunker with 500-character pieces and registers the speaker for utterance
 * completion, and afterwards on the UI thread it marks the speaker ready and speaks the first
 * chunk.
 */
package org.galrano.medicaldictionary;

import android.os.AsyncTask;

class TtsInitTask extends AsyncTask<Void, Void, Void> {

    private final String text;
    final TtsSpeaker speaker;

    TtsInitTask(TtsSpeaker speaker, String text) {
        this.speaker = speaker;
        this.text = text;
    }

    @Override
    protected Void doInBackground(Void... params) {
        speaker.chunker = new TextChunker(speaker, this.text, 500);
        speaker.tts.setOnUtteranceCompletedListener(speaker);

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        speaker.onPrepare();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        speaker.ready = true;
        speaker.speakNextChunk();
        speaker.onError();
    }

}
