/*
 * Copies the position passed to a(int) into PhotoViewActivity.currentPosition, which the save and
 * share menu handling uses to pick the image; the other two overridden methods are empty.
 */
package com.pridevia.childs.activities;

import android.support.v4.view.ah;

final class PhotoPageChangeListener implements ah
{
	final PhotoViewActivity activity;
	
	PhotoPageChangeListener(PhotoViewActivity parent)
	{
		activity = parent;
	}

	@Override
	public final void b(int state) 
	{
	
	}

	@Override
	public final void a(int position, float offset, int offsetPixels)
	{
	
	}

	// Page selected: remember the current position
	@Override
	public final void a(int selectedPosition)
	{
		activity.currentPosition = selectedPosition;
	}

}
