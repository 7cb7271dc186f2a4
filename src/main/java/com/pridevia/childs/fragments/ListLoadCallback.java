package com.pridevia.childs.fragments;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

/**
 * Fills the list from the first page, caches it and ends a pull refresh.
 */
final class ListLoadCallback extends com.b.a.a.f {
  final NewsListFragment fragment;

  ListLoadCallback(final NewsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.progressHelper.showTransfer(fragment.rootView,
        fragment.retryListener, "get");
  }

  @Override
  public void a(final String resultSet) {
    // A null response leaves the loading view in place.
    if (resultSet != null) {
      fragment.newsItems = AppUtils.parseItemList(resultSet);
      // No item is shown as a connection error and nothing is cached.
      if (fragment.newsItems.size() > 0) {
        // The cached list ends with its page number, e.g. "...lastPage=1;".
        String serializeList = NewsListFragment
            .serializeItems(fragment.newsItems);
        // keep current page number
        serializeList = serializeList + "lastPage=" + fragment.page
            + ";";
        // write content to cache file; a refresh starts it anew, so the pages are not kept twice
        if (fragment.refreshing) {
          fragment.cacheManager.getCacheFile(fragment.cacheKey(), 1).delete();
        }
        fragment.cacheManager.appendToFile(fragment.cacheKey(),
            serializeList);
        // Remove Loading and Show ListView
        AppPreferences.hideLoading(fragment.rootView);
        // The flag is cleared first so c() runs once per refresh; a refreshed list pages again.
        if (fragment.refreshing) {
          fragment.refreshing = false;
          fragment.loading = true;
          fragment.listView.c();
        }
        fragment.setupAdapter();
      } else {
        if (fragment.refreshing) {
          fragment.refreshing = false;
          fragment.listView.c();
        }
        AppPreferences
            .showError(
                fragment.rootView,
                fragment.a(R.string.connection_error_occurred),
                fragment.retryListener);
      }
    }
  }
}
