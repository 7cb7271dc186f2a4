/*
 * List adapter over the dashboard category maps for the setup screen. DragReorderListener edits
 * items in place through getItemMap, removeItem and insertItem, then reads items in order to write
 * sort values, so the list order is the saved order. Rows show each map's title and reuse views
 * through ViewHolder.
 */
package com.pridevia.childs.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.pridevia.childs.R;

final class SetupListAdapter extends BaseAdapter {

  private LayoutInflater                     inflater;
  /**
   * Held by reference, not copied, so edits change the caller's list too.
   */
  ArrayList<HashMap<String, String>> items;
  private Context                            context;
  final DashboardSetupFragment fragment;

  public SetupListAdapter(final DashboardSetupFragment fragment, final Context context,
      final ArrayList<HashMap<String, String>> items) {
    this.fragment = fragment;
    inflater = LayoutInflater.from(context);
    this.items = items;
    this.context = context;
  }

  public HashMap getItemMap(final int pos) {
    return items.get(pos);
  }

  public void insertItem(final HashMap h, final int location) {
    items.add(location, h);
  }

  public void removeItem(final int item) {
    items.remove(item);
  }

  public int getCount() {
    return items.size();
  }

  public Object getItem(final int position) {
    return getItemMap(position);
  }

  public long getItemId(final int position) {
    // Ids are positions, so an item's id changes when it is moved.
    return position;
  }

  public View getView(final int position, View convertView,
      final ViewGroup parent) {
    ViewHolder holder;
    // A new row is inflated only when none is given for reuse; a reused row carries its holder as
    // its tag.
    if (convertView == null) {
      convertView = inflater.inflate(
          R.layout.dashboard_setup_list_item, null);
      holder = new ViewHolder(this);
      holder.titleView = (TextView) convertView
          .findViewById(R.id.text);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    holder.titleView.setText((CharSequence) items.get(position).get("title"));
  
    return convertView;
  }
}
