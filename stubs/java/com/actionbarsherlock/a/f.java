/* Stand-in for the shrunk ActionBarSherlock Menu (com.actionbarsherlock.a.f), wrapping the
 * platform android.view.Menu: a(group, id, order, title) adds an item (returned as
 * com.actionbarsherlock.a.h). */
package com.actionbarsherlock.a;

import android.view.Menu;

public class f {
    private final Menu menu;

    public f(Menu menu) {
        this.menu = menu;
    }

    /** add */
    public h a(int groupId, int itemId, int order, CharSequence title) {
        return new h(menu.add(groupId, itemId, order, title));
    }
}
