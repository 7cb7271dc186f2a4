/*
 * Grid of ad categories. The Bundle override reads the parent id and an optional action. The view
 * builder then fills the grid from ContentRepository, with related ads when the action is
 * "relatedAds" and otherwise with the dashboard entries under the parent id, and sends taps to
 * CategoryClickListener.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;

import java.util.ArrayList;

import com.pridevia.childs.R;
import com.pridevia.childs.adapters.CategoryAdapter;
import com.pridevia.childs.database.ContentRepository;

public class CategoryFragment extends android.support.v4.app.e {
  String               parentId;
  String               action;
  GridView             adsGrid;
  /**
   * Static, so it keeps the id last tapped in any instance.
   */
  public static String selectedId;

  CategoryAdapter      adsAdapter;
  ArrayList            ads;
  ContentRepository    adsRepository;

  View                 rootView;

  public CategoryFragment() {
  }

  @Override
  public View a(final LayoutInflater inflater,
      final ViewGroup container) {
    f.getWindow().requestFeature(
        Window.FEATURE_NO_TITLE);
    ads = new ArrayList();
    rootView = inflater.inflate(R.layout.ads_category_layout,
        container, false);
    adsGrid = (GridView) rootView
        .findViewById(R.id.ads_dashboard_grid);
    // A null action takes the dashboard branch.
    if ((action != null) && action.equals("relatedAds")) {
      ads = adsRepository.getRelatedAds();
    } else {
      ads = adsRepository.getDashboardAds("1", parentId);
    }
    adsAdapter = new CategoryAdapter(C, ads);
    adsGrid.setAdapter(adsAdapter);
    adsGrid.setOnItemClickListener(new CategoryClickListener(this));
    return rootView;

  }

  @Override
  public void a(final Bundle state) {
    super.a(state);
    // Any exception while reading leaves the fields as they were, null by default, and is
    // swallowed.
    try {
      parentId = q_2.getString("parent");
      action = q_2.getString("action");
    } catch (final Exception e) {
    }

    adsRepository = new ContentRepository(this.C);

  }
}
