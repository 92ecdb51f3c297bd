/*
 * Backs a menu list that mixes ordinary rows with section headers. Items are appended in order,
 * and each header's index is recorded in headerPositions as it is added. That set drives the view
 * type, so headers get their own layout, cannot be clicked, and are recycled apart from ordinary
 * rows. Every add tells the list to redraw.
 */
package org.galrano.medicaldictionary.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeSet;

import org.galrano.medicaldictionary.R;

public class MenuAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MenuItem> items;
    /**
     * Holds indices into items; they stay valid because items are only ever appended, never
     * removed or inserted.
     */
    private TreeSet<Integer> headerPositions;
    private LayoutInflater inflater;

    public MenuAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<MenuItem>();
        this.headerPositions = new TreeSet<Integer>();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItem(MenuItem menuItem) {
        this.items.add(menuItem);
        notifyDataSetChanged();
    }

    public void addHeader(MenuItem header) {
        this.items.add(header);
        this.headerPositions.add(this.items.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public MenuItem getItemAt(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the MenuItem itself, not from the position; items built without one have
        // id 0.
        return getItemAt(i).id;
    }

    @Override
    public int getItemViewType(int position) {
        return this.headerPositions.contains(position) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the ListView pass getView only a recycled view of the same type, so
        // the lookups below find the right child views.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are disabled, so tapping one fires no item click.
        return getItemViewType(position) != 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = view;
        MenuItem item = items.get(i);
        switch (getItemViewType(i)) {
            // Ordinary rows show icon, title and subtitle; headers show only the title.
            case 0:
                if (itemView == null)
                    itemView = inflater.inflate(R.layout.menuoptions_item_row_info, null);
                ((ImageView) itemView.findViewById(R.id.icon_image)).setImageResource(item.icon);
                ((TextView) itemView.findViewById(R.id.txt_toptext)).setText(item.title);
                ((TextView) itemView.findViewById(R.id.txt_bottomtext)).setText(item.subtitle);
                break;
            case 1:
                if (itemView == null)
                    itemView = inflater.inflate(R.layout.menuoptions_item_row_header_info, null);
                ((TextView) itemView.findViewById(R.id.txt_toptext)).setText(item.title);
                break;
        }
        return itemView;
    }

}
