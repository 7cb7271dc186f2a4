/*
 * Opens the detail pager for a tapped ad. It reads the tapped item from the fragment's adapter
 * and, if that item is present, hands the whole item list and the position to
 * MainActivity.showDetailPager with the tag "adsDetail".
 */
package com.pridevia.childs.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.pridevia.childs.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

final class AdItemClickListener implements AdapterView.OnItemClickListener {

    final AdsListFragment fragment;

    AdItemClickListener(AdsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The item is only checked for null. A failed cast, here or of fragment.h() to
            // MainActivity, is caught below and printed, and nothing opens.
            HashMap<String, String> ads = (HashMap) fragment.adapter.getItem(position);
            if (ads != null) {
                ArrayList items = fragment.adapter.getItems();
                ((MainActivity) fragment.h()).showDetailPager(items, position, "adsDetail");
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
