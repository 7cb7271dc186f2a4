package com.pridevia.childs.activities;

import android.support.v4.view.A;
import android.view.View;
import android.view.ViewGroup;

import com.pridevia.childs.utils.ImageLoader;

import uk.co.senab.photoview.PhotoView;

final class PhotoPagerAdapter extends A
{
	final PhotoViewActivity activity;
	
	PhotoPagerAdapter(PhotoViewActivity parent)
	{
		activity = parent;
	}

	// Page count
	@Override
	public final int a() {
		// Read from the activity's list on each call, so the count follows that list.
		return activity.images.size();
	}

	// Creates the page at the given position
	@Override
	public final Object a(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		// Each page gets its own ImageLoader. Size 400 matches the requestSize used when saving.
		ImageLoader imageLoader = new ImageLoader(activity); 
		imageLoader.displayImage((String) activity.images.get(position), photoView, 400);
		
		// Now just add PhotoView to ViewPager and return it
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// The page object is the view itself, which the identity check and removeView below rely
		// on.
		return photoView;
	}

	// Removes the page at the given position
	@Override
	public final void a(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean a(View view, Object object) {
		// Identity is enough because each page object is the view added to the container.
		return view == object;
	}
}
