/*
 * Bitmap callback for a banner image that makes the view kept from construction visible and sets
 * the bitmap on the view passed to callback.
 */
package com.pridevia.childs.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

final class ImageLoadListener extends BitmapAjaxCallback {
    final BannerCallback parent;
    private final ImageView imageView;

    ImageLoadListener(BannerCallback bannercallback, ImageView imageview) {
        super();
        parent = bannercallback;
        imageView = imageview;
    }

    @Override
    protected final void callback(String s, ImageView imageview, Bitmap bitmap, AjaxStatus status) {
        // AjaxStatus is not checked, so the view becomes visible whatever the request's outcome.
        imageView.setVisibility(View.VISIBLE);
        imageview.setImageBitmap(bitmap);
    }
}
