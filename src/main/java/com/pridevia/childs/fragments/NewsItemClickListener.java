/*
 * Opens the detail pager for a tapped news row and records the news as read, both in the "read"
 * table and in the shared NewsListFragment.readIds list that setupAdapter passes to the adapter.
 */
package com.pridevia.childs.fragments;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import com.pridevia.childs.adapters.NewsAdapter;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.main.MainActivity;

import java.util.HashMap;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Position 0 is the pull-to-refresh header
        HashMap newsAt = NewsAdapter.getNewsAt(i - 1);
        // Example: the first news row is i = 1, so item 0 is looked up and index 0 is later passed
        // to showDetailPager. When getNewsAt gives null, the tap does nothing.
        if (newsAt != null) {
            boolean markedRead;
            ContentRepository contentRepository = this.fragment.appDatabase;
            String newsId = (String) newsAt.get("id");
            SQLiteDatabase writableDatabase = contentRepository.databaseHelper.getWritableDatabase();
            Cursor cursor = contentRepository.databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM read WHERE id = ? ", new String[]{newsId});
            // A row already present means the id was read before, so nothing is inserted and
            // readIds is left alone; this keeps duplicates out of both.
            boolean alreadyRead = cursor.moveToFirst();
            cursor.close();
            if (alreadyRead) {
                // The writable database is closed on both branches.
                writableDatabase.close();
                markedRead = false;
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", newsId);
                writableDatabase.insert("read", null, contentValues);
                writableDatabase.close();
                markedRead = true;
            }
            if (markedRead) {
                NewsListFragment.readIds.add((String) newsAt.get("id"));
            }
            ((MainActivity) this.fragment.h()).showDetailPager(NewsAdapter.items, i - 1, "newsDetail");
        }
    }
}
