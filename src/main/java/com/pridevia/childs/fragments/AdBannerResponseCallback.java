/*
 * Parses the text passed to a(String) with AppUtils.parseBanner into the owning
 * NewsDetailFragment's banner, bannerData and bannerType fields. It then loads the banner image
 * with AQuery and attaches AdBannerClickListener, which reads those same fields when the image is
 * tapped.
 */
package com.pridevia.childs.fragments;

import android.widget.ImageView;

import com.pridevia.childs.utils.AppUtils;

final class AdBannerResponseCallback extends com.b.a.a.f {
    final AdBannerLoader bannerLoader;
    private final ImageView bannerView;

    AdBannerResponseCallback(AdBannerLoader adBannerLoader, ImageView imageView) {
        this.bannerLoader = adBannerLoader;
        this.bannerView = imageView;
    }

    @Override
    public final void a(String str) {
        this.bannerLoader.fragment.banner = AppUtils.parseBanner(str);
        // An empty parsed map leaves bannerData and bannerType unchanged and requests no image.
        if (this.bannerLoader.fragment.banner.size() != 0) {
            this.bannerLoader.fragment.bannerData = (String) this.bannerLoader.fragment.banner.get("Data");
            // A Type that is not an integer makes parseInt throw, so no image is requested and no
            // listener is set.
            this.bannerLoader.fragment.bannerType = Integer.parseInt((String) this.bannerLoader.fragment.banner.get("Type"));
            // Example: bannerData "77" loads ".../file/mobile/77.jpg". An empty "Data" means no image
            // and no click handler.
            if (!this.bannerLoader.fragment.bannerData.equals("")) {
                new com.androidquery.AQuery(this.bannerLoader.fragment.h()).id(this.bannerView).image(new StringBuilder("http://www.newsportal.example/file/mobile/").append(this.bannerLoader.fragment.bannerData).append(".jpg").toString(), false, false, 0, 0, new AdBannerImageListener(this, this.bannerView));
                // The click listener is set only together with the image request.
                this.bannerView.setOnClickListener(new AdBannerClickListener(this));
            }
        }
    }
}
