/*
 * Builds one detail fragment per item, choosing the fragment type from the type string given at
 * construction. For "newsDetail" it creates a NewsDetailFragment and fills a bundle with the id,
 * the title and the formatted date. For any other type it creates an AdDetailFragment whose bundle
 * holds only the id. Each bundle is passed to the new fragment through f.
 */
package com.pridevia.childs.adapters;

import android.os.Bundle;
import android.support.v4.app.f;
import android.support.v4.app.n;
import android.support.v4.app.u;

import com.actionbarsherlock.app.e;
import com.pridevia.childs.fragments.AdDetailFragment;
import com.pridevia.childs.fragments.NewsDetailFragment;
import com.pridevia.childs.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class NewsDetailPagerAdapter extends u {

    public ArrayList<HashMap<String, String>> items;
    String type;

    public NewsDetailPagerAdapter(n fragmentManager, ArrayList<HashMap<String, String>> items, String type) {
        super(fragmentManager);
        this.items = items;
        this.type = type;
    }

    /**
     * The page count follows the caller's list, so items added outside the adapter change it.
     */
    public final int a() {
        return this.items.size();
    }

    public final f a(int position) {
        e newsDetail = null;
        // type must not be null, or equals throws NullPointerException; any value other than
        // "newsDetail" yields an ad detail page.
        if (this.type.equals("newsDetail")) {
            newsDetail = new NewsDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", (String) ((HashMap)this.items.get(position)).get("id"));
            bundle.putString("title", (String) ((HashMap)this.items.get(position)).get("title"));
            // The raw "pdate" value is formatted through AppUtils.formatDate before it is stored
            // under "time".
            bundle.putString("time", AppUtils.formatDate((String) ((HashMap)this.items.get(position)).get("pdate")));
            newsDetail.f(bundle);
        } else {
            newsDetail = new AdDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", ((String)((HashMap)this.items.get(position)).get("id")));
            newsDetail.f(bundle);
        }
        return newsDetail;
    }
}
