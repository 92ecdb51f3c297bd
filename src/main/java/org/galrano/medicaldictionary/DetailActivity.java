package org.galrano.medicaldictionary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The word screen: the term and definition of the word whose id MainActivity hands on.
 */
public class DetailActivity extends Activity {

    private DictionaryDbHelper db;
    private Word word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        db = new DictionaryDbHelper(this);
        word = db.getWord(getIntent().getLongExtra(MainActivity.EXTRA_ID, 0));
        ((TextView) findViewById(R.id.term)).setText(word.term);
        ((TextView) findViewById(R.id.definition)).setText(word.definition);
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
