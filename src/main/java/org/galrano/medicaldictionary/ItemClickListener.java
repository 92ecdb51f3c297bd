package org.galrano.medicaldictionary;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handle item clicks on the list, to launch the detail activity for the definition.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    ItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes the adapter directly; the cast assumes every adapter item is a
        // Word, and only its id is passed to the detail screen.
        Word word = (Word) activity.adapter.getItem(position);
        activity.openActivity(DetailActivity.class, word.id);
    }

}
