/*
 * Immutable menu entry holding an id, an icon resource, a title and a subtitle.
 */
package org.galrano.medicaldictionary.menu;

import org.galrano.medicaldictionary.R;

public class MenuItem {
    public final int id;
    public final int icon;
    public final String title;
    public final String subtitle;

    public MenuItem() {
        this("");
    }

    public MenuItem(String title) {
        this(0, 0, title, "");
    }

    public MenuItem(int id, int icon, String title, String subtitle) {
        this.id = id;

        this.title = title;
        this.subtitle = subtitle;
        // An icon of 0, as passed by the shorter constructors, is replaced by the launcher
        // drawable, so every row has an image.
        if (icon == 0) {
            this.icon = R.drawable.ic_launcher;
        } else {
            this.icon = icon;
        }
    }
}
