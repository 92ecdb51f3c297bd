/*
 * Runs the search screen. A submitted query is stored, looked up in the table for the language
 * kept in Prefs, and its results replace the adapter's items. A later language change searches the
 * stored query again, not the SearchView's text. The options dialog is built anew on each
 * selection, and its clicks come back to onClick, which tells rows apart by item id rather than
 * position. The banner follows the activity's resume, pause and destroy, and the database lives
 * from onCreate to onDestroy.
 */
package org.galrano.medicaldictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.SearchView;

import org.galrano.medicaldictionary.menu.MenuAdapter;
import org.galrano.medicaldictionary.menu.MenuItem;

import ads.banner.AdBanner;
import ads.banner.InterstitialLoader;
import app.util.IntentHelper;

/**
 * The launcher screen: the action bar's SearchView looks words up in the chosen language and the
 * list shows them; a tapped word opens in DetailActivity. The options item opens a list of the
 * search language, rating the app and more apps. A banner ad sits below the list, and every 21st
 * word opened shows an interstitial.
 */
public class MainActivity extends Activity implements SearchView.OnQueryTextListener,
        DialogInterface.OnClickListener {

    static final String EXTRA_ID = "id";
    static final int MENU_OPTIONS = 1;
    private static final int OPTION_ENGLISH = 1;
    private static final int OPTION_SPANISH = 2;
    private static final int OPTION_RATE = 3;
    private static final int OPTION_MORE_APPS = 4;

    /**
     * These fields are package-private so tests can reach the search view, the adapter, the stored
     * query and the banner.
     */
    SearchView searchView;
    WordAdapter adapter;
    /**
     * The query starts empty, so a language change before any search runs nothing.
     */
    String query = "";
    AdBanner banner;
    private InterstitialLoader interstitial;
    private DictionaryDbHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DictionaryDbHelper(this);
        adapter = new WordAdapter(this, this, R.id.list);
        banner = new AdBanner(this, getString(R.string.banner_ad_unit_id), R.id.banner_container);
        interstitial = new InterstitialLoader(this, getString(R.string.interstitial_ad_unit_id));
    }

    @Override
    protected void onResume() {
        super.onResume();
        banner.resume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super, mirroring onResume, which resumes it after super.
        // Pausing stops the banner's refresh timer, and resuming starts a new one.
        banner.pause();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = new SearchView(getActionBar().getThemedContext());
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(this);
        menu.add(R.string.search).setActionView(searchView)
                .setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, MENU_OPTIONS, Menu.NONE, R.string.options);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the options item is handled here; other items go to super.
        if (item.getItemId() != MENU_OPTIONS) {
            return super.onOptionsItemSelected(item);
        }
        MenuAdapter options = new MenuAdapter(this);
        options.addHeader(new MenuItem(getString(R.string.search_language)));
        // The first argument is the id that onClick reads back through getItemIdAtPosition. With
        // the two headers, the rows sit at positions 1, 2, 4 and 5.
        options.addItem(new MenuItem(OPTION_ENGLISH, 0, getString(R.string.english), ""));
        options.addItem(new MenuItem(OPTION_SPANISH, 0, getString(R.string.spanish), ""));
        options.addHeader(new MenuItem(getString(R.string.more)));
        options.addItem(new MenuItem(OPTION_RATE, 0, getString(R.string.rate_app), ""));
        options.addItem(new MenuItem(OPTION_MORE_APPS, 0, getString(R.string.more_apps), ""));
        new AlertDialog.Builder(this).setTitle(R.string.options).setAdapter(options, this).show();
        return true;
    }

    /**
     * A chosen language runs the current query again in it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mapping the tapped position to its item id keeps the switch right even if rows are
        // reordered or headers added.
        int option = (int) ((AlertDialog) dialog).getListView().getItemIdAtPosition(which);
        switch (option) {
            case OPTION_ENGLISH:
            case OPTION_SPANISH:
                // The language is stored as 0 for English and 1 for Spanish, the same numbers the
                // table's language column uses.
                Prefs.setFromLanguage(option == OPTION_SPANISH ? 1 : 0);
                if (!TextUtils.isEmpty(query)) {
                    showWords();
                }
                break;
            case OPTION_RATE:
                IntentHelper.rateApp(this);
                break;
            case OPTION_MORE_APPS:
                IntentHelper.moreApps(this);
                break;
        }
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
        // Returning false leaves typing to the SearchView's default handling, so the list changes
        // only on submit.
        return false;
    }

    private void showWords() {
        // The language is read again on each call, so results follow the last choice made in the
        // dialog.
        adapter.replaceItems(db.search(Prefs.getFromLanguage(), query));
    }

    void openActivity(Class<? extends Activity> activityClass, long id) {
        // Prefs decides whether this opening gets the interstitial; the 21st opening is the first
        // that does. The ad is shown before the detail screen starts.
        if (Prefs.shouldShowInterstitial()) {
            interstitial.show();
        }
        startActivity(new Intent(this, activityClass).putExtra(EXTRA_ID, id));
    }

    @Override
    protected void onDestroy() {
        banner.destroy();
        db.close();
        super.onDestroy();
    }
}
