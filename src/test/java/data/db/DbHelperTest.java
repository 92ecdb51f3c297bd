/*
 * Exercises DbHelper's generic helpers through DictionaryDbHelper, whose table is filled from the
 * bundled word list with six words in each language.
 */
package data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.galrano.medicaldictionary.AppTestCase;
import org.galrano.medicaldictionary.DictionaryDbHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DbHelperTest extends AppTestCase {

    @Test
    public void countQueryStringAndCursorThroughTheDictionary() {
        DictionaryDbHelper db = new DictionaryDbHelper(RuntimeEnvironment.getApplication());
        // getCount takes the table name together with its condition.
        assertEquals(6, db.getCount("words WHERE language = 1"));
        // queryString returns the single value the query selects.
        assertEquals("Fiebre", db.queryString("SELECT term FROM words WHERE definition LIKE 'Temperatura%'"));
        Cursor cursor = db.getCursor("SELECT term FROM words WHERE language = 0 ORDER BY term");
        assertEquals(6, cursor.getCount());
        cursor.moveToLast();
        assertEquals("Tachycardia", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void failedOrEmptyQueriesGiveTheirDefaults() {
        DictionaryDbHelper db = new DictionaryDbHelper(RuntimeEnvironment.getApplication());
        // A failing query gives a null cursor, an empty string or a count of 0 instead of
        // throwing. A query with no rows also gives an empty string, since language 7 has no
        // words.
        assertNull(db.getCursor("SELECT term FROM no_such_table"));
        assertEquals("", db.queryString("SELECT term FROM no_such_table"));
        assertEquals("", db.queryString("SELECT term FROM words WHERE language = 7"));
        assertEquals(0, db.getCount("no_such_table"));
    }
}
