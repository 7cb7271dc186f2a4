/*
 * Toggles the bookmark of the news shown in a NewsDetailFragment, keeping the database, the shared
 * NewsListFragment.bookmarkedIds list and the icon in step.
 */
package com.pridevia.childs.fragments;

import android.view.View;
import android.widget.ImageView;

import com.pridevia.childs.R;

import java.util.HashMap;

final class BookmarkClickListener2 implements View.OnClickListener {
    private final ImageView bookmarkIcon;
    final NewsDetailFragment fragment;

    BookmarkClickListener2(NewsDetailFragment newsDetailFragment, ImageView imageView) {
        this.fragment = newsDetailFragment;
        this.bookmarkIcon = imageView;
    }

    @Override
    public final void onClick(View view) {
        // The database decides the direction, not the icon; type 0 is the bookmark type that
        // NewsListFragment.setupAdapter reads back.
        if (this.fragment.dbHelper.isBookmarked(this.fragment.newsId, 0)) {
            this.bookmarkIcon.setImageResource(R.drawable.fave);
            NewsListFragment.bookmarkedIds.remove(this.fragment.newsId);
            this.fragment.dbHelper.removeBookmark(this.fragment.newsId, 0);
            return;
        }
        this.bookmarkIcon.setImageResource(R.drawable.star);
        NewsListFragment.bookmarkedIds.add(this.fragment.newsId);
        HashMap hashMap = new HashMap();
        hashMap.put("id", this.fragment.newsId);
        hashMap.put("title", this.fragment.g().getString("title"));
        // The "time" argument is stored under the "pdate" key.
        hashMap.put("pdate", this.fragment.g().getString("time"));
        this.fragment.dbHelper.addBookmark(hashMap, 0);
    }
}
