/*
 * Closes the photo viewer when the app title in the custom action bar is tapped.
 */
package com.pridevia.childs.activities;

import android.view.View;

final class PhotoTitleClickListener implements View.OnClickListener 
{
	final PhotoViewActivity activity;
	
	PhotoTitleClickListener(PhotoViewActivity parent) 
	{
		activity = parent;
	}

	
	@Override
	public final void onClick(View v) 
	{
		activity.finish();
	}

}
