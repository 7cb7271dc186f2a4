/*
 * Flips the checked state of the PersianCheckBoxPreference it was built with on every click,
 * whatever view was clicked; the preference's own setChecked stores the new value.
 */
package com.pridevia.childs.components;

import android.view.View;

final class CheckBoxClickListener implements View.OnClickListener {

    final PersianCheckBoxPreference preference;

    CheckBoxClickListener(PersianCheckBoxPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(View view) {
        if (!preference.isChecked()) {
            preference.setChecked(true);
        } else {
            preference.setChecked(false);
        }
    }
}
