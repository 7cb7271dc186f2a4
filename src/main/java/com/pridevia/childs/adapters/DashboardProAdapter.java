/*
 * Binds a list of string maps to rows inflated from dashboard_pro_list_item. Its binding matches
 * CategoryAdapter: a recycled row supplies its DashboardProViewHolder, and a new row is inflated
 * and gets a new holder. The "title" value fills the title view, the "id" value fills the count
 * view, and the "icon" value is passed with 200 to the ImageLoader created in the constructor.
 */
package com.pridevia.childs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevia.childs.R;
import com.pridevia.childs.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public final class DashboardProAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * This is the caller's list, not a copy, read directly by getCount and getView.
     */
    public ArrayList<HashMap<String, String>> items;
    ImageLoader imageLoader;

    public DashboardProAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.items = items;
        this.context = context;
        this.imageLoader = new ImageLoader(this.context);
    }

    public final int getCount() {
        return this.items.size();
    }

    /**
     * Returns null for every position, so callers must read from items directly.
     */
    public final Object getItem(int position) {
        return null;
    }

    /**
     * Ids equal positions and change when the list is reordered or trimmed.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        DashboardProViewHolder holder;
        HashMap<String, String> item = (HashMap) this.items.get(position);
        // Inflated without a parent, so the root layout parameters of the layout file are ignored.
        if (convertView == null) {
            this.inflater = ((LayoutInflater) this.context.getSystemService( "layout_inflater"));
            convertView = this.inflater.inflate(R.layout.dashboard_pro_list_item, null);
            holder = new DashboardProViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.main_image);
            holder.title = (TextView) convertView.findViewById(R.id.main_title);
            holder.count = (TextView) convertView.findViewById(R.id.main_count);
            convertView.setTag(holder);
        } else {
            holder = (DashboardProViewHolder) convertView.getTag();
        }
        // A missing key gives null, which setText shows as empty text.
        holder.title.setText((CharSequence) item.get("title"));
        holder.count.setText((CharSequence) item.get("id"));
        this.imageLoader.displayImage((String) item.get("icon"), holder.image, 200);

        return convertView;
    }
}
