/*
 * Click handler for the action bar discount icon; it delegates to showDiscount to open the
 * discount ads list.
 */
package com.pridevia.childs.main;

import android.view.View;

final class DiscountClickListener implements View.OnClickListener {
    final MainActivity activity;

    DiscountClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDiscount();
    }
}
