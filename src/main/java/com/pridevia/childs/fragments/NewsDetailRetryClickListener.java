package com.pridevia.childs.fragments;

import android.view.View;

import com.pridevia.childs.helpers.AppPreferences;

final class NewsDetailRetryClickListener implements View.OnClickListener {
    final NewsDetailFragment f;

    NewsDetailRetryClickListener(NewsDetailFragment newsDetailFragment) {
        this.f = newsDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // Clears the overlay before loadNews() runs again.
        AppPreferences.hideLoading(this.f.rootView);
        this.f.loadNews();
    }
}
