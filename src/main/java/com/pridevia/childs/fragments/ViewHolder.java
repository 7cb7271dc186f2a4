/*
 * Holds a setup row's title view so reused rows skip findViewById.
 */
package com.pridevia.childs.fragments;

import android.widget.TextView;

final class ViewHolder {
  public TextView titleView;
  final SetupListAdapter adapter;
  
  ViewHolder(final SetupListAdapter adapter) {
    this.adapter = adapter;
  }
}
