/*
 * Runnable that requests the banner for a NewsDetailFragment and gives AdBannerResponseCallback
 * both this loader and the image view to fill.
 */
package com.pridevia.childs.fragments;

import android.widget.ImageView;

import com.pridevia.childs.utils.AppUtils;

final class AdBannerLoader implements Runnable {
    private final ImageView bannerView;
    final NewsDetailFragment fragment;

    AdBannerLoader(NewsDetailFragment newsDetailFragment, ImageView imageView) {
        this.fragment = newsDetailFragment;
        this.bannerView = imageView;
    }

    @Override
    public final void run() {
        // With no network nothing is requested and nothing retries here, so the banner view is
        // left as it is.
        if (AppUtils.isNetworkAvailable(this.fragment.context)) {
            try {
                AppUtils.fetchAsync("http://newsportal.example/service/bannerniniban", null, new AdBannerResponseCallback(this, this.bannerView));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
