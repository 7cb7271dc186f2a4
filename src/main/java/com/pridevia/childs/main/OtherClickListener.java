/*
 * Click handler for the action bar search icon. It opens SearchFragment for contentType "news" or
 * AdsSearchFragment for "ads" in the other section, and does nothing for other values.
 * configureActionBar must have set contentType first.
 */
package com.pridevia.childs.main;

import android.view.View;

import com.pridevia.childs.fragments.AdsSearchFragment;
import com.pridevia.childs.fragments.SearchFragment;

final class OtherClickListener implements View.OnClickListener {
    final MainActivity activity;

    OtherClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.contentType.equals("news")) {
            activity.showPage(new SearchFragment(), "other");
        } else if(activity.contentType.equals("ads")) {
            activity.showPage(new AdsSearchFragment(), "other");
        }
    }
}
