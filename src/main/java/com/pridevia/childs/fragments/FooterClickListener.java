/*
 * Retry handler for AdsListFragment: a click hides the fragment's loading view and requests the
 * current page again through fetchAds.
 */
package com.pridevia.childs.fragments;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final AdsListFragment owner;

	FooterClickListener(AdsListFragment adsListFragment) {
		owner = adsListFragment;
	}

	@Override
	public final void onClick(View view) {
		owner.uiHelper.hideLoading(owner.rootView);
		owner.fetchAds();
	}
}
