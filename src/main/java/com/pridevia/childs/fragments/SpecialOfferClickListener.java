/*
 * On a click, opens a new AdsListFragment for the category held in CategoryFragment.selectedId,
 * shown under the special_offer tag. Only id goes into the arguments, so the new list reads a null
 * action and shows the plain category list.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.View;

import com.pridevia.childs.main.MainActivity;

final class SpecialOfferClickListener implements View.OnClickListener {
	final AdDetailFragment fragment;

	SpecialOfferClickListener(AdDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		String categoryID = CategoryFragment.selectedId;
		AdsListFragment newFragment = new AdsListFragment();
		Bundle args = new Bundle();
		args.putString("id", categoryID);
		newFragment.f(args);
		((MainActivity)fragment.h()).showPage(newFragment, "special_offer");
	}
}
