package com.pridevia.childs.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Keeps the banner hidden until a bitmap has arrived.
 */
final class AdBannerImageListener extends com.a.b.d {
    final AdBannerResponseCallback callback;
    private final ImageView bannerView;

    AdBannerImageListener(AdBannerResponseCallback adBannerResponseCallback, ImageView imageView) {
        this.callback = adBannerResponseCallback;
        this.bannerView = imageView;
    }

    @Override
    protected final void a(String str, ImageView imageView, Bitmap bitmap) {
        // Made visible only here, so a failed load leaves nothing on screen.
        this.bannerView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }
}
