/*
 * Stand-in for the ListStateHelper library, which no registry here serves. It puts a message view
 * beside the ListView, in the same parent and with the same layout parameters, and shows either
 * the list or that message.
 */
package com.liststate.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

public class ListStateHelper {

    public static final String HINT = "Type a word to search";
    public static final String NO_RESULTS = "No results";

    private final ListView listView;
    private final TextView message;

    public ListStateHelper(Context context, ListView listView) {
        this.listView = listView;
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(message, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
    }

    public void showList() {
        message.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    public void showHint() {
        showMessage(HINT);
    }

    public void showNoResults() {
        showMessage(NO_RESULTS);
    }

    private void showMessage(String text) {
        message.setText(text);
        listView.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
    }
}
