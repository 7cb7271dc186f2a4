/* Stand-in for the shrunk ActionBarSherlock MenuItem (com.actionbarsherlock.a.h), wrapping the
 * platform android.view.MenuItem: a(int icon) sets the icon and returns the item, b(int) sets how
 * it shows as an action (2 = always), b() is its id. */
package com.actionbarsherlock.a;

import android.view.MenuItem;

public class h {
    private final MenuItem item;

    public h(MenuItem item) {
        this.item = item;
    }

    /** setIcon */
    public h a(int iconRes) {
        item.setIcon(iconRes);
        return this;
    }

    /** setShowAsAction */
    public void b(int actionEnum) {
        item.setShowAsAction(actionEnum);
    }

    /** getItemId */
    public int b() {
        return item.getItemId();
    }
}
