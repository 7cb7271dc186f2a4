package com.pridevia.childs.fragments;

import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

/**
 * Saves the fetched hierarchy and updates the grid.
 */
final class DashboardCallback extends com.b.a.a.f {
  final DashboardFragment fragment;

  DashboardCallback(final DashboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.uiHelper.showTransfer(fragment.rootView,
        fragment.retryListener, "get");
  }

  @Override
  public void a(final String resultSet) {
    // A null or empty response keeps the loading view and the stored update time.
    if ((resultSet != null) && !resultSet.toString().equals("")) {
      final boolean parseComplete = AppUtils.saveCategories(
          fragment.h(), resultSet);
      // The time is stored only after a successful save, so a failed save is fetched again next
      // time. The first-run flag is cleared then too, so later offline starts show the stored grid.
      if (parseComplete) {
        // update lastDashboardUpdateTime
        fragment.prefs
            .edit()
            .putLong("lastDashboardUpdateTime",
                System.currentTimeMillis())
            .putBoolean("firstTime", false)
            .commit();
      }
      // always refresh grid
      fragment.refreshGrid();
      // Runs for both save outcomes, after the grid has been refreshed.
      AppPreferences.hideLoading(fragment.rootView);
    }
  }

}
