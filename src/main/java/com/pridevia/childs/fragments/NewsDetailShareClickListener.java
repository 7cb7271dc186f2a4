/*
 * Shares the open news through the system chooser as plain text, with the title as subject.
 */
package com.pridevia.childs.fragments;

import android.content.Intent;
import android.view.View;

import com.pridevia.childs.R;

final class NewsDetailShareClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;

    NewsDetailShareClickListener(NewsDetailFragment newsDetailFragment) {
        this.fragment = newsDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        String str = new StringBuilder(String.valueOf(this.fragment.g().getString("title"))).append("\n").toString();
        // Example: title "Rain" and newsId "42" give "Rain", a newline, then the news page prefix
        // followed by 42. A missing title becomes "null" through String.valueOf.
        String text = new StringBuilder(String.valueOf(str)).append("http://www.newsportal-ir.example/fa/news/").append(this.fragment.newsId).toString();
        intent.putExtra("android.intent.extra.SUBJECT", this.fragment.g().getString("title"));
        intent.putExtra("android.intent.extra.TEXT", text);
        this.fragment.a(Intent.createChooser(intent, this.fragment.i().getString(R.string.share_title)));
    }
}
