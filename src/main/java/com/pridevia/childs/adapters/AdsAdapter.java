/*
 * Binds a list of string maps to ad rows. getView inflates or recycles a row and keeps its child
 * views in an AdsViewHolder tag. It then fills in the title, address, phone and discount text,
 * loads the row image through AQuery, and fades in rows beyond the furthest one animated so far.
 * The adapter keeps the caller's list itself, so additions through addItems and outside changes
 * both show up once the list view is refreshed. The filter given at construction decides, for
 * every row, whether the discount view is visible.
 */
package com.pridevia.childs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    /**
     * This is the caller's list, not a copy; each element is cast to a HashMap of strings when it
     * is bound.
     */
    public ArrayList items;
    AQuery imageRequester;
    AppPreferences preferences;
    String filter;
    ImageLoader imageLoader;
    /**
     * Furthest position already faded in; starting at 5 means rows 0 to 5 never animate.
     */
    private int lastAnimatedPosition = 5;

    public AdsAdapter(Context context, ArrayList items, String filter) {
        this.context = context;
        this.items = items;
        this.preferences = new AppPreferences(this.context);
        this.imageRequester = new AQuery(context);
        this.imageLoader = new ImageLoader(context);
        this.filter = filter;
    }

    public final ArrayList getItems() {
        return this.items;
    }

    /**
     * Appends each element in order after casting it to a map, so a non-map element throws
     * ClassCastException partway through, with the earlier elements already added. Nothing
     * notifies the list view here, so the caller must refresh it.
     */
    public final void addItems(ArrayList newItems) {
        for(int i=0; i<newItems.size(); i++) {
            items.add((HashMap<String, String>) newItems.get(i));
        }
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        AdsViewHolder holder;
        HashMap<String, String> ads = (HashMap) this.items.get(position);
        // Only a new row is inflated and searched for its views; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            this.inflater = ((LayoutInflater) this.context.getSystemService( "layout_inflater"));
            convertView = this.inflater.inflate(R.layout.ads_list_item, null);
            holder = new AdsViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.ads_image);
            holder.title = (TextView) convertView.findViewById(R.id.ads_title);
            holder.address = (TextView) convertView.findViewById(R.id.ads_address);
            holder.phone = (TextView) convertView.findViewById(R.id.ads_tell);
            holder.discount = (TextView) convertView.findViewById(R.id.ads_discount);
            convertView.setTag(holder);
        } else {
            holder = (AdsViewHolder) convertView.getTag();
        }
        holder.title.setText((CharSequence) ads.get("title"));
        holder.address.setText((CharSequence) ads.get("address"));
        holder.phone.setText((CharSequence) ads.get("phone"));
        // Text is set only for values other than "0", which clear it. For example, "15" shows as
        // "15" followed by the percentage string.
        if (!((String) ads.get("discount")).equals("0")) {
            String value = ((String) ads.get("discount")) + this.context.getResources().getString(R.string.discount_percentage);
            holder.discount.setText(value);
        } else {
            holder.discount.setText("");
        }

        // Both branches are needed because recycled rows keep their last visibility. A null
        // filter, or any value other than "discount", hides the discount view.
        if (this.filter != null && this.filter.equals("discount")) {
            convertView.findViewById(R.id.ads_discount).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.ads_discount).setVisibility(View.GONE);
        }

        String image_url = ((String) ads.get("image"));
        // replace changes every occurrence, so "/a/1.jpg" becomes "/a/2.jpg" and "/a/11.jpg"
        // becomes "/a/12.jpg".
        image_url = image_url.replace("1.jpg", "2.jpg");
        AQuery imageRequest = this.imageRequester.id(holder.image);
        // The relative path is appended to a fixed host prefix, and id() binds the request to this
        // row's ImageView.
        imageRequest.image("http://site.example" + image_url, true, true, 0, 0, null, -2, 0.0F);

        // Only positions beyond the furthest animated one fade in. From the start value of 5,
        // showing row 6 fades it and moves the mark to 6, then row 7 fades; scrolling back to row
        // 4 does not.
        if (position > this.lastAnimatedPosition) {
            convertView.startAnimation(AnimationUtils.loadAnimation(convertView.getContext(), R.anim.fade));
            this.lastAnimatedPosition = position;
        }

        return convertView;
    }

}
