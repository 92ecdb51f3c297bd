/*
 * Immutable row of the words table, filled by DictionaryDbHelper from the _id, term and definition
 * columns.
 */
package org.galrano.medicaldictionary;

/**
 * One dictionary row.
 */
public class Word {

    public final long id;
    public final String term;
    public final String definition;

    public Word(long id, String term, String definition) {
        this.id = id;
        this.term = term;
        this.definition = definition;
    }
}
