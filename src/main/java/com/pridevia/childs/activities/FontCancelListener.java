/*
 * Closes the font picker without changing the stored font when cancel is tapped.
 */
package com.pridevia.childs.activities;

import android.view.View;

final class FontCancelListener implements View.OnClickListener {
	final FontActivity activity;
	
	FontCancelListener(FontActivity parent){
		this.activity = parent;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();	
	}
}
