/*
 * Starts a search by hiding the keyboard for the query field and normalizing the typed text with
 * SearchFragment.normalizePersian. It then opens a NewsListFragment with that query and the search
 * action under the newsList tag.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pridevia.childs.main.MainActivity;

final class SearchClickListener2 implements View.OnClickListener {
	final SearchFragment fragment;

	SearchClickListener2(SearchFragment searchfragment) {
		fragment = searchfragment;
	}

	@Override
	public final void onClick(View view) {
		((InputMethodManager) fragment.h().getSystemService("input_method"))
				.hideSoftInputFromWindow(fragment.queryEdit.getWindowToken(), 0);
		NewsListFragment newsfragment = new NewsListFragment();
		Bundle bundle = new Bundle();
		// The query is passed on unchecked, so an empty field still starts a search with an empty
		// string.
		bundle.putString("query", SearchFragment.normalizePersian(fragment.queryEdit.getText().toString()));
		bundle.putString("action", "search");
		newsfragment.f(bundle);

		((MainActivity) fragment.h()).showPage(newsfragment, "newsList");
	}

}
