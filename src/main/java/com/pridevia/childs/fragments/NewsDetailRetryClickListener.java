/*
 * Retry handler held as NewsDetailFragment.retryListener: it hides the loading view and calls
 * loadNews again, the path NewsDetailResponseCallback offers after a failure.
 */
package com.pridevia.childs.fragments;

import android.view.View;

import com.pridevia.childs.helpers.AppPreferences;

final class NewsDetailRetryClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;

    NewsDetailRetryClickListener(NewsDetailFragment newsDetailFragment) {
        this.fragment = newsDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences.hideLoading(this.fragment.rootView);
        this.fragment.loadNews();
    }
}
