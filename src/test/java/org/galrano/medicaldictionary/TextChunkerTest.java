/*
 * Checks TextChunker's splitting by building strings with repeat and reading nextChunk until
 * hasMore turns false.
 */
package org.galrano.medicaldictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TextChunkerTest {

    private static String repeat(char c, int count) {
        // Builds a char array of count zeros and replaces each zero with c, so a count of 0 gives
        // an empty string.
        return new String(new char[count]).replace('\0', c);
    }

    @Test
    public void splittingRules() {
        // Sizes under 50 become 50, and a cut goes back to the last space, period, comma or
        // semicolon.
        String text = repeat('a', 44) + " " + repeat('b', 10);
        TextChunker chunker = new TextChunker(null, "  " + text + "  ", 10);
        // With the outer spaces dropped, the first 50 characters are 44 a's, the space and five
        // b's, so the cut falls back to the space.
        assertEquals(repeat('a', 44), chunker.nextChunk());
        assertEquals(repeat('b', 10), chunker.nextChunk());
        assertFalse(chunker.hasMore());

        chunker = new TextChunker(null, repeat('a', 30) + ";" + repeat('b', 30), 50);
        assertEquals(repeat('a', 30), chunker.nextChunk());
        // The semicolon at index 30 ends the first chunk but opens the second.
        assertEquals(";" + repeat('b', 30), chunker.nextChunk());

        // No break past index 0: the hard cut at the chunk size stays.
        chunker = new TextChunker(null, repeat('c', 120), 50);
        assertEquals(repeat('c', 50), chunker.nextChunk());
        assertEquals(repeat('c', 50), chunker.nextChunk());
        assertEquals(repeat('c', 20), chunker.nextChunk());
        assertFalse(chunker.hasMore());
    }
}
