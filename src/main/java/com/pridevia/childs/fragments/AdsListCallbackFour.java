/*
 * Its a(String) resets the footer button label and replaces fragment.newAds with the parsed
 * response. It refreshes the adapter only when that list is non-empty.
 */
package com.pridevia.childs.fragments;

import com.pridevia.childs.utils.AppUtils;

final class AdsListCallbackFour extends com.b.a.a.f {

    final AdsListFragment fragment;

    AdsListCallbackFour(AdsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(String response) {
        fragment.footerButton.setText("مشاهده سایر آگهی ها");
        fragment.newAds = AppUtils.parseAdsList(response);
        if (fragment.newAds.size() > 0)
            fragment.refreshAdapter();
    }
}
