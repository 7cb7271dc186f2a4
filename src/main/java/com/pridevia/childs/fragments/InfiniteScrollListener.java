/*
 * Asks for the next list page when the list is scrolled to its end while the fragment's loading
 * flag is set.
 */
package com.pridevia.childs.fragments;

import android.widget.AbsListView;

final class InfiniteScrollListener implements AbsListView.OnScrollListener {

  final NewsListFragment fragment;

  InfiniteScrollListener(final NewsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScroll(final AbsListView view,
      final int firstVisibleItem,
      final int visibleItemCount,
      final int totalItemCount) {
    // True once the last item is visible, e.g. first 10 + visible 5 == total 15.
    if (firstVisibleItem + visibleItemCount == totalItemCount) {
      if (fragment.loading) {
        fragment.page++;
        fragment.loadNextPage();
      }
    }

  }

  @Override
  public void onScrollStateChanged(final AbsListView view,
      final int scrollState) {
  }

}
