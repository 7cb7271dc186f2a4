/*
 * Retry for the dashboard's offline view: with a network it hides the loading view and fetches the
 * hierarchy again; without one the click does nothing.
 */
package com.pridevia.childs.fragments;

import android.view.View;

import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

final class RetryClickListener2 implements View.OnClickListener {
  final DashboardFragment fragment;

  RetryClickListener2(final DashboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    if (AppUtils.isNetworkAvailable(fragment.h())) {
      AppPreferences.hideLoading(fragment.rootView);
      fragment.fetchHierarchy();
    }
  }
}
