/*
 * Stores the related ads parsed from the list that loadKoodakXml downloads into the relatedAds
 * table of a new ContentRepository. It then clears firstTimeClickOnAgahi, so
 * NewsCategoryClickListener opens the ads instead of downloading again.
 */
package com.pridevia.childs.fragments;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

final class RelatedAdsLoadCallback extends com.b.a.a.f {
    final NewsDashboardFragment fragment;

    RelatedAdsLoadCallback(NewsDashboardFragment newsDashboardFragment) {
        this.fragment = newsDashboardFragment;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(String str) {
        ContentRepository contentRepository = new ContentRepository(this.fragment.h());
        ArrayList contentValuesList = AppUtils.parseContentValues(str);
        // A null parse result stores nothing and keeps the flag true, so the next dashboard view
        // or tap downloads again; an empty list still clears the flag.
        if (contentValuesList != null) {
            SQLiteDatabase writableDatabase = contentRepository.databaseHelper.getWritableDatabase();
            try {
                // One transaction lands all rows together or none of them;
                // setTransactionSuccessful is reached only after the last insert.
                writableDatabase.beginTransaction();
                Iterator it = contentValuesList.iterator();
                while (it.hasNext()) {
                    writableDatabase.insert("relatedAds", null, (ContentValues) it.next());
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                // A failed insert rolls the transaction back; the flag below is still cleared
            } finally {
                writableDatabase.endTransaction();
            }
            writableDatabase.close();
            // commit writes the preference before returning.
            this.fragment.prefs.edit().putBoolean("firstTimeClickOnAgahi", false).commit();
        }
    }
}
