/*
 * Opens a subcategory grid for a tapped dashboard cell. The cell's main_count text is put under
 * "parent" in a new CategoryFragment's bundle, which is the key CategoryFragment reads as its
 * parent id.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridevia.childs.R;

final class DashboardClickListener implements AdapterView.OnItemClickListener {
  final DashboardFragment fragment;

  DashboardClickListener(final DashboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(final AdapterView parent, final View view,
      final int position, final long id) {
    // The id comes from the cell's text, not from position or id.
    final String selectedId = ((TextView) view
        .findViewById(R.id.main_count)).getText().toString();
    final Bundle args = new Bundle();
    args.putString("parent", selectedId);
    final CategoryFragment catFragment = new CategoryFragment();
    catFragment.f(args);
    // show category fragment
    catFragment.a(fragment.j(),
        "CategoryFragment");
  }
}
