/*
 * Splits text into speech-sized pieces for TtsSpeaker: each nextChunk call takes up to chunkSize
 * characters from the front of the remaining text, preferring to cut at the last space or
 * punctuation mark, and hasMore reports whether anything is left.
 */
package org.galrano.medicaldictionary;

import android.text.TextUtils;

class TextChunker {

    final TtsSpeaker speaker;
    private String remaining;
    private int chunkSize;

    public TextChunker(TtsSpeaker speaker, String text, int chunkSize) {
        this.speaker = speaker;
        this.remaining = text.trim();
        this.chunkSize = chunkSize < 50 ? 50 : chunkSize;
    }

    public String nextChunk() {
        String current = remaining.length() <= chunkSize ? remaining.trim() :
                remaining.substring(0, chunkSize);

        if (remaining.length() > chunkSize) {
            // The cut goes just before the last space, period, comma or semicolon in the window,
            // so that character is not in this chunk; a period or comma stays at the start of the
            // next one.
            int end = max(
                    current.lastIndexOf(' '),
                    max(
                            current.lastIndexOf('.'),
                            max(
                                    current.lastIndexOf(','),
                                    current.lastIndexOf(';')
                            )
                    )
            );

            // With no such character, or only one at index 0, the chunk is a hard cut at chunkSize
            // characters, e.g. 50 letters with no break in them.
            if (end > 0) {
                current = current.substring(0, end);
            }
        }

        // remaining is always kept trimmed, so in the short case current has the same length and
        // remaining becomes empty, ending hasMore.
        remaining = remaining.substring(current.length()).trim();
        return current.trim();
    }

    public boolean hasMore() {
        return !TextUtils.isEmpty(remaining);
    }

    private int max(int a, int b) {
        return a > b ? a : b;
    }
}
