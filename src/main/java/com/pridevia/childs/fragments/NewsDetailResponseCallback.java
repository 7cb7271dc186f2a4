package com.pridevia.childs.fragments;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

final class NewsDetailResponseCallback extends com.b.a.a.f {
    final NewsDetailFragment f;

    NewsDetailResponseCallback(NewsDetailFragment newsDetailFragment) {
        this.f = newsDetailFragment;
    }

    @Override
    public final void a() {
        // Shows the transfer overlay with the retry listener while the request runs.
        this.f.prefs.showTransfer(this.f.rootView, this.f.retryListener, "get");
    }

    @Override
    public final void a(String str) {
        AppPreferences.hideLoading(this.f.rootView);
        try {
            // These ids and empty responses are never cached, so they are always fetched fresh.
            if (!(this.f.newsId.equals("251") || this.f.newsId.equals("71950") || this.f.newsId.equals("20915") ||
                    this.f.newsId.equals("faal") || this.f.newsId.equals(
                    "1120") || str.equals(""))) {
                // The write runs before showContent. If the write throws, the article is not shown
                // either.
                this.f.cache.appendToFile(this.f.cacheKey(), str);
            }
            this.f.showContent(str);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public final void a(Throwable th) {
        // The error panel with retry shows only when online. Offline, this handler shows nothing.
        if (AppUtils.isNetworkAvailable(this.f.context)) {
            AppPreferences.showError(this.f.rootView, this.f.a(R.string.connection_error_occurred), this.f.retryListener);
        }
    }
}
