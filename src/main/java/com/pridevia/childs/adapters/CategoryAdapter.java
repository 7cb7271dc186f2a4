/*
 * Binds a list of string maps to category rows. Each call to getView either reuses a recycled
 * row's CategoryViewHolder or inflates ads_category_list_item and creates a holder for it. It then
 * sets the title text, shows the map's "id" value in the count view, and hands the "icon" value
 * and 200 to the ImageLoader created in the constructor.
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

public final class CategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    ImageLoader imageLoader;

    /**
     * This is the caller's list, not a copy, and getCount and getView read it directly, so outside
     * changes appear after a refresh.
     */
    public ArrayList<HashMap<String, String>> items;

    public CategoryAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.items = items;
        this.context = context;
        this.imageLoader = new ImageLoader(this.context);
    }

    public final int getCount() {
        return this.items.size();
    }

    /**
     * Returns null for every position, so callers must read from items themselves.
     */
    public final Object getItem(int position) {
        return null;
    }

    /**
     * Ids equal positions, so they shift whenever items are inserted or removed.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        HashMap<String, String> item = (HashMap) this.items.get(position);
        // Inflated without a parent, so the layout's own root layout parameters are not applied.
        if (convertView == null) {
            this.inflater = ((LayoutInflater) this.context.getSystemService( "layout_inflater"));
            convertView = this.inflater.inflate(R.layout.ads_category_list_item, null);
            holder = new CategoryViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.main_image);
            holder.title = (TextView) convertView.findViewById(R.id.main_title);
            holder.count = (TextView) convertView.findViewById(R.id.main_count);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.title.setText((CharSequence) item.get("title"));
        holder.count.setText((CharSequence) item.get("id"));
        // Every row shares the single ImageLoader built in the constructor.
        this.imageLoader.displayImage((String) item.get("icon"), holder.image, 200);

        return convertView;
    }

}
