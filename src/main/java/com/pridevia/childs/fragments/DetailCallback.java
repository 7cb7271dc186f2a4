/*
 * Handles a fresh ad detail request: its no-argument callback shows the transfer view with retry,
 * and a reply is parsed into the fragment's details.
 */
package com.pridevia.childs.fragments;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

final class DetailCallback extends com.b.a.a.f {
  final AdDetailFragment fragment;

  DetailCallback(final AdDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.uiHelper.showTransfer(fragment.rootView,
        fragment.retryListener, "get");
  }

  @Override
  public void a(final String resultSet) {
    if (resultSet != null) {
      fragment.details = AppUtils.parseContact(resultSet);
      // Only a non-empty parse is cached and bound; an empty map shows the connection error with
      // retry, and a null reply changes nothing.
      if (fragment.details.size() > 0) {
        // cache the response
        fragment.dataCache.appendToFile(
            fragment.cacheKey(), resultSet);
        AppPreferences.hideLoading(fragment.rootView);
        fragment.bindDetails();
      } else {
        // error message or no result
        AppPreferences.showError(
            fragment.rootView,
            fragment.a(R.string.connection_error_occurred),
            fragment.retryListener);
      }
    }
  }
}
