package com.pridevia.childs.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Keeps the banner hidden until its image request has ended.
 */
final class AdBannerImageListener extends com.androidquery.callback.BitmapAjaxCallback {
    final AdBannerResponseCallback callback;
    private final ImageView bannerView;

    AdBannerImageListener(AdBannerResponseCallback adBannerResponseCallback, ImageView imageView) {
        this.callback = adBannerResponseCallback;
        this.bannerView = imageView;
    }

    @Override
    protected final void callback(String str, ImageView imageView, Bitmap bitmap, com.androidquery.callback.AjaxStatus status) {
        // Made visible only here; a failed load also arrives here, with a null bitmap, and shows no image.
        this.bannerView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }
}
