/*
 * Flips the bound preference's checked state whenever the box reports a change, ignoring the
 * reported value.
 */
package com.pridevia.childs.components;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final PersianCheckBoxPreference preference;

    CheckedChangeListener(PersianCheckBoxPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Box and preference stay in step only if they agreed before the change: a box turning on
        // finds the preference off and sets it on.
        if (!preference.isChecked()) {
            preference.setChecked(true);
        } else {
            preference.setChecked(false);
        }
    }
}
