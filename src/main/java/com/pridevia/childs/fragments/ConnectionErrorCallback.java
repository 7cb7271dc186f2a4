/*
 * Handles an ads list response for AdsListFragment. a() shows the transfer view with the
 * fragment's retryListener and the mode "get". a(String) parses the response into fragment.ads. If
 * any ads came back, it caches their serialized form under cacheKey(), builds the list and hides
 * loading; otherwise it shows the connection_error_occurred message with a retry.
 */
package com.pridevia.childs.fragments;

import com.pridevia.childs.R;
import com.pridevia.childs.utils.AppUtils;

final class ConnectionErrorCallback extends com.b.a.a.f {

    final AdsListFragment fragment;

    ConnectionErrorCallback(AdsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.uiHelper.showTransfer(fragment.rootView, fragment.retryListener, "get");
    }

    @Override
    public final void a(String response) {
        // A null response leaves the screen as it was and changes no fragment state.
        if (response != null) {
            fragment.ads = AppUtils.parseAdsList(response);
            if (fragment.ads.size() > 0) {
                String str = AdsListFragment.serializeAds(fragment.ads);
                fragment.cache.appendToFile(fragment.cacheKey(), str);
                fragment.setupList();
                fragment.uiHelper.hideLoading(fragment.rootView);
                return;
            }
            fragment.uiHelper.showError(fragment.rootView, fragment.a(R.string.connection_error_occurred), fragment.retryListener);
            return;
        }
    }
}
