package com.pridevia.childs.fragments;

import android.widget.ImageView;

import com.pridevia.childs.R;
import com.pridevia.childs.utils.AppUtils;

/**
 * Handles a page fetched by infinite scroll for a plain news list; the loaded page is not written
 * to the cache.
 */
final class LoadMoreCallback extends com.b.a.a.f {
  final NewsListFragment fragment;
  ImageView              loadMoreView;

  LoadMoreCallback(final NewsListFragment fragment) {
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
    // A null or empty response changes nothing, so the load-finished step is skipped too.
    if ((resultSet != null) && !resultSet.equals("")) {
      fragment.pendingItems = AppUtils
          .parseItemListWithBody(resultSet);
      // No item counts as no new page: the list has ended, so the spinner goes and no further
      // page is asked.
      if (fragment.pendingItems.size() > 0) {
        NewsListFragment.onLoadFinished(fragment);
        fragment.appendNewItems();
      } else {
        NewsListFragment.hideLoadMoreIcon(fragment);
      }
    }

  }

}
