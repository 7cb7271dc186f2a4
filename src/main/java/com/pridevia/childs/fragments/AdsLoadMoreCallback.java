package com.pridevia.childs.fragments;

import android.widget.ImageView;

import com.pridevia.childs.R;
import com.pridevia.childs.utils.AppUtils;

/**
 * Handles a page fetched by infinite scroll for an ads list and appends that page to the list
 * cache.
 */
final class AdsLoadMoreCallback extends com.b.a.a.f {
  final NewsListFragment fragment;
  ImageView              loadMoreView;

  AdsLoadMoreCallback(final NewsListFragment fragment) {
    this.fragment = fragment;
    loadMoreView = (ImageView) fragment.listView
        .findViewById(R.id.load_more);
  }

  @Override
  public void a() {
    NewsListFragment.onLoadStarted(fragment);
  }

  @Override
  public void a(final String resultSet) {
    // A null or empty response leaves the cache, the list and the loading state untouched.
    if ((resultSet != null) && !resultSet.equals("")) {
      fragment.pendingItems = AppUtils.parseItemList(resultSet);
      // No item counts as no new page, so nothing is cached; the list has ended and no further
      // page is asked until a pull refresh.
      if (fragment.pendingItems.size() > 0) {
        // The cache entry ends with the page it came from, e.g. page 3 gives "...lastPage=3;".
        String pendingItemsSerialized = NewsListFragment
            .serializeItems(fragment.pendingItems);
        // append page number to serialized list
        pendingItemsSerialized = pendingItemsSerialized
            + "lastPage=" + fragment.page + ";";
        fragment.cacheManager.appendToFile(
            fragment.cacheKey(),
            pendingItemsSerialized);
        // hide loading and append items
        NewsListFragment.onLoadFinished(fragment);
        // The cache is written first, so the page is stored before the new rows are shown.
        fragment.appendNewItems();
      } else {
        NewsListFragment.hideLoadMoreIcon(fragment);
      }
    }

  }

}
