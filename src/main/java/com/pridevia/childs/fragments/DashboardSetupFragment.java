/*
 * Screen for reordering dashboard categories by drag. The list is filled from the same dashboard
 * query as the main grid, and a drag-sort controller is attached to it. Each drop goes to
 * DragReorderListener, which reorders the adapter's items and writes the new sort order back.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridevia.childs.R;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.main.MainActivity;
import com.mobeta.android.dslv.DragSortListView;

public class DashboardSetupFragment extends com.actionbarsherlock.app.e {
  /**
   * Public and created in the Bundle override; DragReorderListener reads it to write the sort
   * order, so the override must run before any drop.
   */
  public ContentRepository      adsDatabase;

  SetupListAdapter  adapter;

  public DashboardSetupFragment() {
  }

  @Override
  public View a(final LayoutInflater inflater,
      final ViewGroup container) {
    final View view = inflater.inflate(R.layout.dashboard_setup, null);
    // now create an adapter that will provide views for the list
    adapter = new SetupListAdapter(this, this.C,
        adsDatabase.getDashboardAds("1", "0"));

    DragSortListView lv = (DragSortListView) view.findViewById(R.id.drag_list);
    lv.a(dragListener);
    // create the controller
    com.mobeta.android.dslv.a_2 controller = new com.mobeta.android.dslv.a_2(lv);
    controller.c(R.id.text);
    controller.b(false);
    controller.a(true);
    controller.a(0);
    controller.b(2);

    lv.a(controller);
    lv.setOnTouchListener(controller);
    // set the adapter and apply to the list
    lv.setAdapter(adapter);

    view.setFocusableInTouchMode(true);
    view.requestFocus();

    return view;
  }

  @Override
  public void a(final Bundle state) {
    super.a(state);
    adsDatabase = new ContentRepository(this.C);
    // Sets MainActivity's recreateOnResume flag each time this screen is created.
    MainActivity.recreateOnResume = true;
  }

  private com.mobeta.android.dslv.n dragListener = new DragReorderListener(this);
}
