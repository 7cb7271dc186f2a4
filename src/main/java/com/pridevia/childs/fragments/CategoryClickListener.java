/*
 * Opens the ad list for a tapped category. The category id, read from the row's main_count text,
 * goes into the static CategoryFragment.selectedId and, under "id", into the new AdsListFragment's
 * bundle, which is shown under the tag "adsList".
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridevia.childs.R;
import com.pridevia.childs.main.MainActivity;

final class CategoryClickListener implements
    AdapterView.OnItemClickListener {
  final CategoryFragment fragment;

  CategoryClickListener(final CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(final AdapterView parent, final View view,
      final int position, final long id) {
    // The id is read back from the row's text, not taken from position or id.
    CategoryFragment.selectedId = ((TextView) view
        .findViewById(R.id.main_count)).getText().toString();
    final Bundle args = new Bundle();
    args.putString("id", CategoryFragment.selectedId);
    final AdsListFragment listFragment = new AdsListFragment();
    listFragment.f(args);
    fragment.a();
    // for related ads, switch the action bar back to the ads dashboard
    if (fragment.action != null && fragment.action.equals("relatedAds")) {
      ((MainActivity) fragment.h())
      .configureActionBar("adsDashboard");
      // Set only on the relatedAds path; other taps leave the flag as it was.
      MainActivity.showNewsOnResume = true;
    }
    ((MainActivity) fragment.h()).showPage(listFragment,
        "adsList");
  }

}
