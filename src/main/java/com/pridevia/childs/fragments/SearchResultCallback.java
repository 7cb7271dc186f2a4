/*
 * Handles a search request for NewsListFragment: the no-argument callback hides the list and shows
 * the transfer view, and a reply is parsed with item bodies into newsItems.
 */
package com.pridevia.childs.fragments;

import android.view.View;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

final class SearchResultCallback extends com.b.a.a.f {
  final NewsListFragment fragment;

  SearchResultCallback(final NewsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.listView.setVisibility(View.GONE);
    fragment.progressHelper.showTransfer(fragment.rootView,
        fragment.retryListener, "get");
  }

  @Override
  public void a(final String resultSet) {
    if (resultSet != null) {
      fragment.newsItems = AppUtils
          .parseItemListWithBody(resultSet);

      // No result shows the no-result message instead of the list.
      if (fragment.newsItems.size() > 0) {
        // Remove Loading and Show ListView
        AppPreferences.hideLoading(fragment.rootView);
        // The list was hidden when the request started, so it must be shown again before
        // setupAdapter.
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.setupAdapter();
      } else {
        // An empty parse shows no_result_for_search with retry; a null reply leaves the transfer
        // view up.
        AppPreferences
            .showError(
                fragment.rootView,
                fragment.a(R.string.no_result_for_search),
                fragment.retryListener);
      }
    }
  }

}
