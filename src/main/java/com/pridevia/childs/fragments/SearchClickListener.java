/*
 * Starts a search from AdsSearchFragment. Each click builds a fresh AdsListFragment whose bundle
 * carries the action "search" and the normalized query, field and location texts as name, group
 * and location. It then shows that fragment through MainActivity.showPage with the tag "adsList".
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.View;

import com.pridevia.childs.main.MainActivity;

final class SearchClickListener implements View.OnClickListener {

    final AdsSearchFragment fragment;

    SearchClickListener(AdsSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdsListFragment listFragment = new AdsListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("action", "search");
        // Empty boxes are passed on as empty strings, not left out of the bundle.
        arguments.putString("name", AdsSearchFragment.normalize(this.fragment.queryEdit.getText().toString()));
        arguments.putString("group", AdsSearchFragment.normalize(this.fragment.fieldEdit.getText().toString()));
        arguments.putString("location", AdsSearchFragment.normalize(this.fragment.locationEdit.getText().toString()));
        listFragment.f(arguments);
        ((MainActivity) this.fragment.h()).showPage(listFragment, "adsList");
    }
}
