/*
 * Handles the load of one news item in NewsDetailFragment: it shows the content and caches it
 * under the fragment's cacheKey, and it offers retryListener from both a() and a(Throwable).
 */
package com.pridevia.childs.fragments;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

final class NewsDetailResponseCallback extends com.b.a.a.f {
    final NewsDetailFragment fragment;

    NewsDetailResponseCallback(NewsDetailFragment newsDetailFragment) {
        this.fragment = newsDetailFragment;
    }

    @Override
    public final void a() {
        this.fragment.prefs.showTransfer(this.fragment.rootView, this.fragment.retryListener, "get");
    }

    @Override
    public final void a(String str) {
        AppPreferences.hideLoading(this.fragment.rootView);
        try {
            // The five listed ids and an empty body are shown but never cached.
            if (!(this.fragment.newsId.equals("251") || this.fragment.newsId.equals("71950") || this.fragment.newsId.equals("20915") ||
                    this.fragment.newsId.equals("faal") || this.fragment.newsId.equals(
                    "1120") || str.equals(""))) {
                // The write and showContent share one try, so an exception while caching also
                // skips showing the content.
                this.fragment.cache.appendToFile(this.fragment.cacheKey(), str);
            }
            this.fragment.showContent(str);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public final void a(Throwable th) {
        // Without network this method shows nothing.
        if (AppUtils.isNetworkAvailable(this.fragment.context)) {
            AppPreferences.showError(this.fragment.rootView, this.fragment.a(R.string.connection_error_occurred), this.fragment.retryListener);
        }
    }
}
