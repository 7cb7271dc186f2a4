/*
 * Retry handler for WebPageFragment that hides the loading view and requests the page again
 * through loadPage, which hands the reply to a new BodyLoadCallback.
 */
package com.pridevia.childs.fragments;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final WebPageFragment fragment;

    ReloadClickListener(WebPageFragment webpagefragment) {
        fragment = webpagefragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.hideLoading(fragment.rootView);
        fragment.loadPage();
    }
}
