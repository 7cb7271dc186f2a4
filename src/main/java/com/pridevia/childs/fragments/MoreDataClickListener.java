/*
 * On click, sets the fragment's footer button to the get_more_data text and asks it to load the
 * next page. The AdsListCallback classes later write that label again.
 */
package com.pridevia.childs.fragments;

import android.view.View;

import com.pridevia.childs.R;

final class MoreDataClickListener implements View.OnClickListener {

    final AdsListFragment fragment;

    MoreDataClickListener(AdsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.footerButton.setText(this.fragment.h().getResources().getString(R.string.get_more_data));
        fragment.loadNextPage();
    }
}
