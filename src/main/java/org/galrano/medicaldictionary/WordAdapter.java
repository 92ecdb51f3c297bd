/*
 * Shows Word entries in a ListView as two-line rows of term and definition, and keeps a
 * ListStateHelper in step with the contents. After every add or clear, an empty list shows a hint
 * when the activity's query is empty and a no-results state otherwise. replaceItems clears and
 * then refills, so a new search result replaces the old one in two notified steps. Touching the
 * list collapses the activity's search view, and tapping a row opens the detail screen for that
 * word.
 */
package org.galrano.medicaldictionary;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.liststate.view.ListStateHelper;

import java.util.Collection;

/**
 * Adapter that displays the list of words. Handles the empty state display.
 */
class WordAdapter extends ArrayAdapter<Word> {

    /**
     * Read for its query when choosing the empty state; the touch listener also reaches the search
     * view through it.
     */
    final MainActivity activity;
    private LayoutInflater inflater;
    private ListStateHelper emptyState;

    /**
     * Attaches itself to the ListView found by listViewId, wires click and touch listeners, and
     * starts in the hint state until items arrive.
     */
    public WordAdapter(MainActivity activity, Context context, int listViewId) {
        super(context, R.layout.list_item_2);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        ListView listView = (ListView) activity.findViewById(listViewId);
        listView.setAdapter(this);
        listView.setOnItemClickListener(new ItemClickListener(activity));
        listView.setOnTouchListener(new CollapseTouchListener(this));
        emptyState = new ListStateHelper(context, listView);
        emptyState.showHint();
    }

    @Override
    public void addAll(Word... items) {
        // Sends the varargs form through setItems so it gets the same empty-state handling as the
        // collection form.
        setItems(items);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setItems(Word... items) {
        // The list state is shown first and replaced if nothing was added; e.g. an empty array
        // with query "abc" ends in the no-results state.
        emptyState.showList();
        // ArrayAdapter.addAll exists only from Honeycomb on; older versions add one item at a
        // time, notifying on each.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.addAll(items);
        } else {
            for (Word i : items) {
                add(i);
            }
        }
        if (getCount() == 0) {
            if (TextUtils.isEmpty(activity.query)) {
                emptyState.showHint();
            } else {
                emptyState.showNoResults();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void addAll(Collection<? extends Word> collection) {
        emptyState.showList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.addAll(collection);
        } else {
            for (Word i : collection) {
                add(i);
            }
        }
        if (getCount() == 0) {
            if (TextUtils.isEmpty(activity.query)) {
                emptyState.showHint();
            } else {
                emptyState.showNoResults();
            }
        }
    }

    public void replaceItems(Collection<Word> acceptedItems) {
        clear();
        // clear already shows the hint or no-results state, and addAll then switches to the list
        // only if items arrive.
        addAll(acceptedItems);
    }

    @Override
    public void clear() {
        super.clear();
        if (TextUtils.isEmpty(activity.query)) {
            emptyState.showHint();
        } else {
            emptyState.showNoResults();
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; a new row is inflated only when none is supplied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_2, null);
        }
        RobotoTextView word = (RobotoTextView) convertView.findViewById(android.R.id.text1);
        RobotoTextView text = (RobotoTextView) convertView.findViewById(android.R.id.text2);
        // display word at the position
        Word w = getItem(position);
        word.setText(w.term);
        text.setText(w.definition);

        return convertView;
    }
}
