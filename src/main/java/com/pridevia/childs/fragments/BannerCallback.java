/*
 * Handles the banner service reply: parses it into the fragment's banner map and, when the map has
 * entries and a non-empty Data value, loads the matching image into bannerView and makes it
 * clickable.
 */
package com.pridevia.childs.fragments;

import android.widget.ImageView;

import com.pridevia.childs.utils.AppUtils;

final class BannerCallback extends com.b.a.a.f {
  final BannerLoader loader;
  private final ImageView  bannerView;

  BannerCallback(final BannerLoader loader,
      final ImageView bannerView) {
    this.loader = loader;
    this.bannerView = bannerView;
  }

  @Override
  public void a(final String resultSet) {
    loader.fragment.banner = AppUtils.parseBanner(resultSet);
    // An empty banner map leaves bannerData, bannerType and the image untouched.
    if (loader.fragment.banner.size() != 0) {
      loader.fragment.bannerData = (String) loader.fragment.banner.get("Data");
      // Type must be a decimal integer string, or parseInt throws NumberFormatException.
      loader.fragment.bannerType = Integer
          .parseInt((String) loader.fragment.banner.get("Type"));
      if (!loader.fragment.bannerData.equals("")) {
        // The image path is Data plus ".jpg" under the mobile file folder.
        String str = "http://www.portal.example/file/mobile/"
            + loader.fragment.bannerData + ".jpg";
        final com.androidquery.AQuery imgLoader = new com.androidquery.AQuery(
            loader.fragment.context);
        imgLoader.id(bannerView).image(str, false, false, 0, 0,
            new ImageLoadListener(this, bannerView));
        bannerView.setOnClickListener(new AdClickListener(this));
      }
    }
  }
}
