/*
 * Closes the text-size picker without changing the stored size when cancel is tapped.
 */
package com.pridevia.childs.activities;

import android.view.View;

final class FontSizeCancelListener implements View.OnClickListener {
	final FontSizeActivity activity;
	
	FontSizeCancelListener(FontSizeActivity parent){
		this.activity = parent;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();	
	}
}
