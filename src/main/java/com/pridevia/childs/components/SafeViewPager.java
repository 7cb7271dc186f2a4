/*
 * ViewPager that swallows IllegalArgumentException thrown while deciding whether to intercept a
 * touch, so the event goes on to the children.
 */
package com.pridevia.childs.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;

public class SafeViewPager extends ViewPager {
	
	private static final String TAG = SafeViewPager.class.getSimpleName();
	
	/**
	 * With only a Context constructor it can be created in code but not inflated from a layout,
	 * which needs an AttributeSet constructor.
	 */
	public SafeViewPager(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			result = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			// The event is logged and not intercepted.
			Log.e(TAG, "onInterceptTouchEvent in IllegalArgumentException");
		}
		return result;
	}
}
