package org.galrano.medicaldictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.SearchView;

/**
 * The launcher screen: the action bar's SearchView looks words up in the chosen language and the
 * list shows them; a tapped word opens in DetailActivity.
 */
public class MainActivity extends Activity implements SearchView.OnQueryTextListener {

    static final String EXTRA_ID = "id";

    SearchView searchView;
    WordAdapter adapter;
    String query = "";
    private DictionaryDbHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DictionaryDbHelper(this);
        adapter = new WordAdapter(this, this, R.id.list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = new SearchView(getActionBar().getThemedContext());
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(this);
        menu.add(R.string.search).setActionView(searchView)
                .setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Searches only on submit: collapsing the SearchView clears its text, and the list keeps the
     * results of the submitted query.
     */
    @Override
    public boolean onQueryTextSubmit(String text) {
        query = text;
        showWords();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        return false;
    }

    private void showWords() {
        adapter.replaceItems(db.search(Prefs.getFromLanguage(), query));
    }

    void openActivity(Class<? extends Activity> activityClass, long id) {
        startActivity(new Intent(this, activityClass).putExtra(EXTRA_ID, id));
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
