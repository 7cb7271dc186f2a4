/*
 * Runnable that asks the banner service for the current banner and hands the reply to
 * BannerCallback, which fills the fragment's banner fields.
 */
package com.pridevia.childs.fragments;

import android.widget.ImageView;

import com.pridevia.childs.utils.AppUtils;

final class BannerLoader implements Runnable {
  final NewsListFragment fragment;
  private final ImageView bannerView;

  BannerLoader(final NewsListFragment fragment,
      final ImageView bannerView) {
    this.fragment = fragment;
    this.bannerView = bannerView;
  }

  @Override
  public void run() {
    // Offline, nothing is requested; errors while starting the request are only printed.
    if (AppUtils.isNetworkAvailable(fragment.context)) {
      try {
        AppUtils.fetchAsync("http://portal.example/service/bannerniniban", null,
            new BannerCallback(this, bannerView));
      } catch (final Exception e1) {
        e1.printStackTrace();
      }
    }
  }
}
