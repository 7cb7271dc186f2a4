/*
 * Check-box preference with its own row layout that writes every change straight into the
 * "pridevia" shared preferences under the preference key. onBindView fills the row and attaches a
 * row click listener and a box listener. Both toggle the state through setChecked, as does the
 * framework click path in onClick, so every route ends in the same write.
 */
package com.pridevia.childs.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridevia.childs.R;

public class PersianCheckBoxPreference extends CheckBoxPreference {

    LayoutInflater inflater;

    private boolean checked;

    SharedPreferences preferences;

    public PersianCheckBoxPreference(Context context) {
        super(context);

    }

    /**
     * Only this constructor sets the inflater, the persian_checkbox_preference layout and the
     * preferences store that setChecked writes to.
     */
    public PersianCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setLayoutResource(R.layout.persian_checkbox_preference);
        preferences = context.getSharedPreferences("pridevia", Context.MODE_PRIVATE);
    }

    public PersianCheckBoxPreference(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView(View view) {
        LinearLayout row = (LinearLayout) view.findViewById(R.id.row);
        row.setOnClickListener(new CheckBoxClickListener(this));
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(getTitle());
        TextView summary = (TextView) view.findViewById(R.id.summary);
        summary.setText(getSummary());
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        // The old listener is removed first so that syncing the box to isChecked() below does not
        // fire CheckedChangeListener and toggle the preference during binding.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(isChecked());
        checkbox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        super.onBindView(view);
    }

    @Override
    protected void onClick() {
        if (!isChecked()) {
            setChecked(true);
        } else {
            setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // commit() writes synchronously, so the stored value is in place before the superclass
        // updates its own state.
        preferences.edit().putBoolean(getKey(), checked).commit();
        super.setChecked(checked);
    }
}
