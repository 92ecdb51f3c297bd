/*
 * Builds and reads the dictionary's SQLite table. On first creation the whole word list is read
 * from the raw resource line by line and inserted, and a version upgrade discards the table and
 * reloads it the same way. All reads go through one private query helper that turns each row of
 * the shared three-column SELECT into a Word. So getWord and search return plain lists and keep no
 * cursor open.
 */
package org.galrano.medicaldictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import data.db.DbHelper;

/**
 * The dictionary database: one table of words, filled from res/raw/words.txt, whose lines hold
 * the language (as Prefs numbers them), the term and the definition, separated by tabs.
 */
public class DictionaryDbHelper extends DbHelper {

    private static final String COLUMNS = "SELECT _id, term, definition FROM words";

    public DictionaryDbHelper(Context context) {
        // Raising this version number makes upgradeTables rebuild the table from the resource.
        super(context, "dictionary.db", 1);
    }

    @Override
    protected void createTables(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "language INTEGER NOT NULL, term TEXT NOT NULL, definition TEXT NOT NULL)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.words), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty fields. A line with an empty definition, such as a
                // language, a tab, a term and a final tab, yields two fields and is skipped, as
                // are blank lines. The first field must parse as an integer or creation fails.
                String[] fields = line.split("\t");
                if (fields.length == 3) {
                    ContentValues values = new ContentValues();
                    values.put("language", Integer.parseInt(fields[0]));
                    values.put("term", fields[1]);
                    values.put("definition", fields[2]);
                    database.insert("words", null, values);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the word list", e);
        }
    }

    @Override
    protected void upgradeTables(SQLiteDatabase database, int oldVersion, int currentVersion) {
        database.execSQL("DROP TABLE IF EXISTS words");
        createTables(database);
    }

    public Word getWord(long id) {
        List<Word> words = query(COLUMNS + " WHERE _id = ?", String.valueOf(id));
        return words.isEmpty() ? null : words.get(0);
    }

    /**
     * Words of the language whose term contains the query, in alphabetical order.
     */
    public List<Word> search(int language, String query) {
        // The query is wrapped in % on both sides, so it matches anywhere in the term. SQLite's
        // LIKE ignores ASCII case, and a % or _ in the query acts as a wildcard. An empty query
        // matches every word of the language.
        return query(COLUMNS + " WHERE language = ? AND term LIKE ? ORDER BY term",
                String.valueOf(language), "%" + query + "%");
    }

    private List<Word> query(String sql, String... args) {
        List<Word> words = new ArrayList<Word>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // The column indexes follow the order in COLUMNS: _id, term, definition.
                words.add(new Word(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return words;
    }
}
