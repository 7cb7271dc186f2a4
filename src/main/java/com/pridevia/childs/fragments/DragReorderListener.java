/*
 * Persists a drag in the dashboard setup list. The moved item is taken out of the adapter at from
 * and put back at to, then each listed row of ads_dashboard gets its new list position as its sort
 * value.
 */
package com.pridevia.childs.fragments;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.pridevia.childs.database.ContentRepository;

final class DragReorderListener implements com.mobeta.android.dslv.n {
  final DashboardSetupFragment fragment;

  DragReorderListener(final DashboardSetupFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(final int from, final int to) {
    final HashMap item = fragment.adapter.getItemMap(from);
    fragment.adapter.removeItem(from);
    fragment.adapter.insertItem(item, to);
    fragment.adapter.notifyDataSetChanged();
    // update order in adsDatabase
    final ContentRepository adsDatabase = fragment.adsDatabase;
    final ArrayList map = fragment.adapter.items;
    final SQLiteDatabase db = adsDatabase.databaseHelper
        .getWritableDatabase();
    // Sort values start at 1 in list order; e.g. moving A from 0 to 2 in [A, B, C] gives [B, C,
    // A], stored as B=1, C=2, A=3.
    int order = 1;
    for (final Iterator iterator = map.iterator(); iterator
        .hasNext();) {
      final HashMap item2 = (HashMap) iterator.next();
      final ContentValues cv = new ContentValues();
      cv.put("sort", order);
      db.update("ads_dashboard", cv, "id = ?",
          new String[] { String.valueOf(item2.get("id")) });
      order++;
    }
    // close database
    db.close();

  }
}
