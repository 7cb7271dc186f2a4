/*
 * Closes the photo viewer when the action_favorite image in the custom action bar is tapped.
 */
package com.pridevia.childs.activities;

import android.view.View;

final class PhotoFinishClickListener implements View.OnClickListener 
{
	final PhotoViewActivity activity;
	
	PhotoFinishClickListener(PhotoViewActivity parent) 
	{
		activity = parent;
	}

	@Override
	public final void onClick(View v) 
	{
		activity.finish();
	}

}
