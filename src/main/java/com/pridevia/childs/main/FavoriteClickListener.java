/*
 * Click handler for the action bar favourite icon. It opens an ItemListFragment in the other
 * section, passing MainActivity.contentType ("news" or "ads") under "type", so the list follows
 * the dashboard page shown.
 */
package com.pridevia.childs.main;

import android.os.Bundle;
import android.view.View;

import com.pridevia.childs.fragments.ItemListFragment;

final class FavoriteClickListener implements View.OnClickListener {
    final MainActivity activity;

    FavoriteClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        ItemListFragment savedNews = new ItemListFragment();
        Bundle data = new Bundle();
        data.putString("type", activity.contentType);
        savedNews.f(data);
        activity.showPage(savedNews, "other");
    }
}
