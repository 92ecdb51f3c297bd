package org.galrano.medicaldictionary;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener that collapses the search view when the list is touched.
 */
class CollapseTouchListener implements View.OnTouchListener {

    final WordAdapter adapter;

    CollapseTouchListener(WordAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Collapses the search view on any touch and returns false so the list still scrolls and
     * receives clicks.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        adapter.activity.searchView.onActionViewCollapsed();
        return false;
    }

}
