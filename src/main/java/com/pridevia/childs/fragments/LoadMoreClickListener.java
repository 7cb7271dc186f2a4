package com.pridevia.childs.fragments;

import android.view.View;

import com.pridevia.childs.helpers.AppPreferences;

final class LoadMoreClickListener implements View.OnClickListener {
    final NewsListFragment f;

    LoadMoreClickListener(NewsListFragment newsListFragment) {
        this.f = newsListFragment;
    }

    @Override
    public final void onClick(View view) {
        // Clears the overlay, then reloads the current page.
        AppPreferences.hideLoading(this.f.rootView);
        this.f.reloadPage();
    }
}
