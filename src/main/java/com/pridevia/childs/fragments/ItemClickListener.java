/*
 * Opens a tapped bookmark in a DetailPagerFragment. It passes the whole adapter list and the
 * tapped position so the pager can move through every bookmark of that kind. The fragment's type
 * picks the detail type and page tag, newsDetail for news and adsDetail for ads. Any other type
 * ignores the tap.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pridevia.childs.main.MainActivity;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final ItemListFragment fragment;

    ItemClickListener(ItemListFragment itemlistfragment) {
        fragment = itemlistfragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        if (fragment.type.equals("news")) {
            DetailPagerFragment detailFragment = new DetailPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", fragment.adapter.getItems());
            // position is the row index in the adapter list, so the pager starts on the same item;
            // e.g. tapping the third row passes 2.
            bundle.putInt("position", position);
            bundle.putString("detailType", "newsDetail");
            detailFragment.f(bundle);
            ((MainActivity) fragment.h()).showPage(detailFragment, "newsDetail");
        } else if (fragment.type.equals("ads")) {
            Bundle bundle = new Bundle();
            DetailPagerFragment detailFragment = new DetailPagerFragment();
            bundle.putSerializable("list", fragment.adapter.getItems());
            bundle.putInt("position", position);
            bundle.putString("detailType", "adsDetail");
            detailFragment.f(bundle);
            ((MainActivity) fragment.h()).showPage(detailFragment, "adsDetail");
        }
    }
}
