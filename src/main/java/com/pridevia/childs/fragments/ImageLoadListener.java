package com.pridevia.childs.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.b.d;

final class ImageLoadListener extends d {
    final BannerCallback parent;
    private final ImageView imageView;

    ImageLoadListener(BannerCallback bannercallback, ImageView imageview) {
        super();
        parent = bannercallback;
        imageView = imageview;
    }

    @Override
    protected final void a(String s, ImageView imageview, Bitmap bitmap) {
        imageView.setVisibility(View.VISIBLE);
        imageview.setImageBitmap(bitmap);
    }
}
