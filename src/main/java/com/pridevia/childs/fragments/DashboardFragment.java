/*
 * Top-level category grid. The view builder uses stored preferences to decide whether to refresh
 * the category hierarchy over the network. DashboardCallback saves the reply, records the time and
 * redraws through refreshGrid, and RetryClickListener2 restarts the fetch after an offline first
 * run. The Bundle override must run first, because it creates uiHelper, prefs and adsDatabase.
 */
package com.pridevia.childs.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

import com.pridevia.childs.R;
import com.pridevia.childs.adapters.DashboardProAdapter;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

@SuppressWarnings("unchecked")
public class DashboardFragment extends com.actionbarsherlock.app.e {

  AppPreferences       uiHelper;
  GridView             dashboardGrid;
  /**
   * Starts empty; refreshGrid loads it from the database only while it is empty, so a filled list
   * is reused as is.
   */
  ArrayList            categories;
  DashboardProAdapter  dashboardAdapter;
  ContentRepository    adsDatabase;
  SharedPreferences    prefs;
  View                 rootView;
  final View.OnClickListener retryListener = new RetryClickListener2(this);

  public DashboardFragment() {
    categories = new ArrayList();
  }

  public void refreshGrid() {
    if (categories.size() == 0) {
      categories = adsDatabase.getDashboardAds("1", "0");
    }
    dashboardAdapter = new DashboardProAdapter(C,
        categories);
    dashboardGrid.setAdapter(dashboardAdapter);
  }

  @Override
  public View a(final LayoutInflater inflater,
      final ViewGroup container) {
    rootView = inflater.inflate(
        R.layout.dashboard_pro_fragment, null);
    dashboardGrid = (GridView) rootView
        .findViewById(R.id.ads_dashboard_grid);
    dashboardGrid.setOnItemClickListener(new DashboardClickListener(this));
    // refresh the hierarchy at most once every 7 days
    if ((prefs.getLong("lastDashboardUpdateTime", 0) + (7 * 24 * 60 * 60 * 1000)) < System
        .currentTimeMillis()) {
      // hierarachy is now late, refresh it
      if (AppUtils.isNetworkAvailable(C)) {
        fetchHierarchy();
      } else {
        // First run + disconnect
        /* Show Error Message */
        if (prefs.getBoolean("firstTime", true)) {
          uiHelper.showTransfer(rootView,
              retryListener, "get");
        } else {
          refreshGrid();
        }
      }
    } else {
      refreshGrid();
    }
    return rootView;
  }

  public void fetchHierarchy() {
    AppUtils.fetchAsync("http://portal.example/file/mobile2/hierarchy.xml", null,
        new DashboardCallback(this));
  }

  @Override
  public void a(final Bundle state) {
    super.a(state);
    uiHelper = new AppPreferences(this.C);
    prefs = uiHelper.preferences;
    adsDatabase = new ContentRepository(this.C);
  }
}
