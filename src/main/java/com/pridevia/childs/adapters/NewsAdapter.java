/*
 * Binds news items, string maps keyed "id", "title" and "pdate", to news_list_item rows cached in
 * a NewsViewHolder. Each row shows the id, the title, the formatted date and a label followed by
 * the id. A star or plain icon reflects whether the id is in favoriteIds, and a read or normal
 * background reflects whether it is in readIds. The item list is static, so the static getNewsAt
 * and addItems work on whichever list the most recently constructed adapter installed.
 */
package com.pridevia.childs.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevia.childs.R;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class NewsAdapter extends BaseAdapter {
    Context context;
    /**
     * Static, so one list is shared by every NewsAdapter and by the static methods, and each
     * constructor replaces it. It is null until the first constructor runs, and before that both
     * static methods throw NullPointerException.
     */
    public static ArrayList items;
    ContentRepository favoritesDatabase;
    /**
     * Furthest position already faded in; starting at 6 means rows 0 to 6 never animate.
     */
    private Integer lastAnimatedPosition = 6;
    /**
     * Both id lists are checked with contains, so they must hold String ids: an Integer 5 would
     * not match "5".
     */
    ArrayList  favoriteIds;
    ArrayList  readIds;

    public NewsAdapter( Context context, ArrayList newsItems, ArrayList favoriteIds, ArrayList readIds ) {
        this.context = context;
        this.items = newsItems;
        this.readIds = readIds;
        this.favoritesDatabase = new ContentRepository(this.context);
        this.favoriteIds = favoriteIds;
    }

    public static HashMap getNewsAt(int position) {
        return (HashMap) items.get(position);
    }

    /**
     * Appends to the shared list without notifying any adapter; the caller must refresh the list
     * view.
     */
    public static void addItems(ArrayList newItems) {
        items.addAll( newItems );
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId( int position ) {
        return 0L;
    }

    public final View getView( int position, View convertView, ViewGroup parent ) {
        NewsViewHolder holder;
        if ( convertView == null ) {
            convertView = ( ( LayoutInflater ) this.context.getSystemService("layout_inflater")).inflate(
                    R.layout.news_list_item, parent, false );
            holder = new NewsViewHolder();
            holder.newsId = ((TextView)convertView.findViewById(R.id.news_id));
            holder.title = ((TextView)convertView.findViewById(R.id.news_title));
            holder.time = ((TextView)convertView.findViewById(R.id.news_time));
            holder.code = ((TextView)convertView.findViewById(R.id.news_code));
            holder.favoriteIcon = ((ImageView)convertView.findViewById(R.id.action_favorite));
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder)convertView.getTag();
        }
        HashMap newsItem = (HashMap) this.items.get(position);
        // Each bound item needs non-null "id", "title" and "pdate" values, or the toString calls
        // throw NullPointerException.
        holder.newsId.setText(((String)newsItem.get("id")).toString());
        holder.title.setText(((String)newsItem.get("title")).toString());
        holder.time.setText(AppUtils.formatDate(((String)newsItem.get("pdate")).toString()));
        holder.code.setText("کد خبر : " + (String)newsItem.get("id"));

        // Both branches set the icon because a recycled row still carries the previous item's
        // image.
        if (this.favoriteIds.contains(((String)newsItem.get("id")).toString())) {
            holder.favoriteIcon.setBackgroundResource(R.drawable.star);
        } else {
            holder.favoriteIcon.setBackgroundResource(R.drawable.fave);
        }

        if (this.readIds.contains(((String)newsItem.get("id")).toString())) {
            // setBackground exists from Jelly Bean (API 16); older devices fall back to
            // setBackgroundDrawable. Both read and unread paths reset the background because rows
            // are recycled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                convertView.setBackground(this.context.getResources().getDrawable(R.drawable.news_list_selector_read));
            } else {
                convertView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.news_list_selector_read));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                convertView.setBackground(this.context.getResources().getDrawable(R.drawable.news_list_selector_normal));
            } else {
                convertView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.news_list_selector_normal));
            }
        }

        // Row 7 fades in and becomes the mark, then row 8 does; scrolling back up to row 3 shows
        // it without animation.
        if (position > this.lastAnimatedPosition.intValue()) {
            convertView.startAnimation( AnimationUtils.loadAnimation(convertView.getContext(), R.anim.fade));
            this.lastAnimatedPosition = Integer.valueOf(position);
        }

        return convertView;
    }
}
