/*
 * Retry handler held as NewsListFragment.retryListener: it hides the loading view in the
 * fragment's root view and asks for the current page again through reloadPage.
 */
package com.pridevia.childs.fragments;

import android.view.View;

import com.pridevia.childs.helpers.AppPreferences;

final class LoadMoreClickListener implements View.OnClickListener {
    final NewsListFragment fragment;

    LoadMoreClickListener(NewsListFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences.hideLoading(this.fragment.rootView);
        this.fragment.reloadPage();
    }
}
