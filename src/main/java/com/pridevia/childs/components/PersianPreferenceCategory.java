/*
 * Preference category header that, when built from XML attributes, uses the list_header layout and
 * copies the category title into that layout's R.id.title view on each bind, before the superclass
 * binding runs.
 */
package com.pridevia.childs.components;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pridevia.childs.R;

public class PersianPreferenceCategory extends PreferenceCategory {

	public PersianPreferenceCategory(Context context) {
		super(context);
	}

	/**
	 * The one- and three-argument constructors keep the default layout.
	 */
	public PersianPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.list_header);
	}

	public PersianPreferenceCategory(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onBindView(View view) {
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(getTitle());
		super.onBindView(view);
	}

}
