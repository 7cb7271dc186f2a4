/*
 * Shows favorite entries as single-title rows from favorite_list_item, keeping the title view in a
 * FavoriteViewHolder tag. The list is the caller's, and removeItem and insertItem change it in
 * place by position. Rows beyond the furthest one animated so far slide in from the right. A
 * ContentRepository and AppPreferences are created once in the constructor.
 */
package com.pridevia.childs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.database.ContentRepository;

import java.util.ArrayList;
import java.util.HashMap;

public final class FavoriteAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    Context context;
    public ArrayList items;
    ContentRepository favoritesDatabase;
    /**
     * Furthest position already animated; starting at 5 means rows 0 to 5 never slide in.
     */
    private Integer lastAnimatedPosition = 5;
    AppPreferences preferences;

    public FavoriteAdapter( Context context, ArrayList items ) {
        this.context = context;
        this.items = items;
        this.favoritesDatabase = new ContentRepository(this.context);
        this.preferences = new AppPreferences(this.context);
    }

    public final ArrayList getItems() {
        return this.items;
    }

    /**
     * Removing shifts every later item down one place, and because ids are positions, their ids
     * change as well. The caller must refresh the list view afterwards.
     */
    public final void removeItem(int position) {
        this.items.remove(position);
    }

    /**
     * Inserts before the item now at that position; a position equal to getCount() appends, and
     * any other out-of-range position throws IndexOutOfBoundsException.
     */
    public final void insertItem(int position, HashMap<String, String> item) {
        this.items.add(position, item);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * There is a single view type, so any recycled row can be reused at any position.
     */
    public final int getItemViewType(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder holder;
        HashMap<String, String> item = (HashMap) this.items.get(position);
        if (convertView == null) {
            this.inflater = ((LayoutInflater) this.context.getSystemService(
                    "layout_inflater"));
            convertView = this.inflater.inflate(R.layout.favorite_list_item, null);
            holder = new FavoriteViewHolder();
            holder.title = ((TextView) convertView.findViewById(R.id.news_title));
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }
        holder.title.setText(( CharSequence) item.get( "title" ) );
        // From the start value of 5, row 6 slides in and becomes the mark, then row 7 does;
        // returning to row 2 shows it without animation.
        if (position > this.lastAnimatedPosition.intValue()) {
            convertView.startAnimation( AnimationUtils.loadAnimation( convertView.getContext(), R.anim.slide_right_to_left ) );
            this.lastAnimatedPosition = Integer.valueOf( position );
        }
        return convertView;
    }

}
