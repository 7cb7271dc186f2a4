/*
 * Reads and writes the local SQLite tables through DatabaseHelper, returning rows as lists of
 * HashMaps keyed by column name. Bookmarks are stored per numeric type and matched on id plus
 * type, dashboard ads are replaced as a whole set, and related ads and read ids are only read
 * here. Each method opens its own database handle and closes it before a normal return, so calls
 * need no set-up or ordering beyond constructing the repository.
 */
package com.pridevia.childs.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ContentRepository {

    Context context;
    public DatabaseHelper databaseHelper;

    public ContentRepository(Context context) {
        this.context = context;
        databaseHelper = new DatabaseHelper(this.context);
    }

    /**
     * Returns every relatedAds row in table order as maps with id, title and icon; an empty table
     * gives an empty list.
     */
    public final ArrayList getRelatedAds() {
        SQLiteDatabase sqlitedatabase = databaseHelper.getReadableDatabase();

        ArrayList arraylist = new ArrayList();
        Cursor cursor = sqlitedatabase.rawQuery("SELECT * FROM relatedAds ", null);
        if (cursor.moveToFirst()) {
            do {
                HashMap hashmap = new HashMap();
                // Index 1 skips the autoincrement _id at index 0; indexes follow the column order
                // in DatabaseHelper's CREATE TABLE.
                hashmap.put("id", cursor.getString(1));
                hashmap.put("title", cursor.getString(2));
                hashmap.put("icon", cursor.getString(3));
                arraylist.add(hashmap);
            } while (cursor.moveToNext());
        }
        sqlitedatabase.close();
        cursor.close();
        return arraylist;
    }

    /**
     * Newest bookmark first, since _id grows with each insert.
     */
    public final ArrayList getBookmarks(int type) {
        ArrayList arraylist = new ArrayList();
        SQLiteDatabase sqlitedatabase = databaseHelper.getReadableDatabase();

        Cursor cursor = sqlitedatabase.rawQuery("SELECT  * FROM bookmarks WHERE type = ? ORDER BY _id DESC", new String[]{String.valueOf(type)});
        if (cursor.moveToFirst()) {
            do {
                HashMap hashmap = new HashMap();
                hashmap.put("id", cursor.getString(1));
                hashmap.put("title", cursor.getString(2));
                // pdate is column 4 and read column 5, so type at index 3 is filtered on but not
                // copied into the map.
                hashmap.put("pdate", cursor.getString(4));
                hashmap.put("read", cursor.getString(5));
                arraylist.add(hashmap);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqlitedatabase.close();

        return arraylist;
    }

    /**
     * Rows matching both type and parent, ordered by sort ascending; all seven fields come back as
     * strings, integer columns such as count included.
     */
    public final ArrayList getDashboardAds(String type, String parent) {
        SQLiteDatabase sqlitedatabase = databaseHelper.getReadableDatabase();
        ArrayList arraylist = new ArrayList();

        // A null type or parent becomes the text "null" through String.valueOf, so it matches only
        // rows holding that text.
        Cursor cursor = sqlitedatabase.rawQuery("SELECT * FROM ads_dashboard WHERE type = ? AND parent = ? ORDER BY sort ASC", new String[]{String.valueOf(type), String.valueOf(parent)});
        if (cursor.moveToFirst()) {
            do {
                HashMap hashmap = new HashMap();
                hashmap.put("id", cursor.getString(1));
                hashmap.put("title", cursor.getString(2));
                hashmap.put("icon", cursor.getString(3));
                hashmap.put("type", cursor.getString(4));
                hashmap.put("count", cursor.getString(5));
                hashmap.put("parent", cursor.getString(6));
                hashmap.put("sort", cursor.getString(7));
                arraylist.add(hashmap);
            } while (cursor.moveToNext());
        }
        sqlitedatabase.close();
        cursor.close();
        return arraylist;
    }

    /**
     * Expects maps with the same seven string keys getDashboardAds returns; a map lacking id or
     * title breaks a not null constraint, and insert reports that by returning -1, dropping just
     * that row.
     */
    public final void replaceDashboardAds(ArrayList arraylist) {
        SQLiteDatabase sqlitedatabase = databaseHelper.getWritableDatabase();
        // Runs before the transaction, so an empty list simply empties the table.
        sqlitedatabase.execSQL("delete from ads_dashboard");

        try {
            sqlitedatabase.beginTransaction();

            for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); ) {
                HashMap hashmap = (HashMap) iterator.next();
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("id", (String) hashmap.get("id"));
                contentvalues.put("title", (String) hashmap.get("title"));
                contentvalues.put("icon", (String) hashmap.get("icon"));
                contentvalues.put("type", (String) hashmap.get("type"));
                contentvalues.put("count", (String) hashmap.get("count"));
                contentvalues.put("parent", (String) hashmap.get("parent"));
                contentvalues.put("sort", (String) hashmap.get("sort"));
                sqlitedatabase.insert("ads_dashboard", null, contentvalues);
            }

            // Reached only if no insert threw; endTransaction then commits all rows at once.
            sqlitedatabase.setTransactionSuccessful();
        } catch (Exception exception) {
            // The inserts are rolled back; the table stays cleared.
        } finally {
            sqlitedatabase.endTransaction();
        }
        sqlitedatabase.close();
    }

    /**
     * Inserts only when isBookmarked finds no row with this id and type, so an item is bookmarked
     * at most once per type; new rows start with read set to 0.
     */
    public final void addBookmark(HashMap map, int type) {
        String bid = (String) map.get("id");
        if (!isBookmarked(bid, type)) {
            SQLiteDatabase sqlitedatabase = databaseHelper.getWritableDatabase();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("id", (String) map.get("id"));
            contentvalues.put("title", (String) map.get("title"));
            contentvalues.put("pdate", (String) map.get("pdate"));
            contentvalues.put("type", Integer.valueOf(type));
            contentvalues.put("read", Integer.valueOf(0));
            sqlitedatabase.insert("bookmarks", null, contentvalues);
            sqlitedatabase.close();
        }
    }

    /**
     * True when at least one row matches both id and type; the same id under another type does not
     * count.
     */
    public final boolean isBookmarked(String bid, int type) {
        boolean flag = false;
        SQLiteDatabase sqlitedatabase = databaseHelper.getReadableDatabase();

        Cursor cursor = sqlitedatabase.rawQuery("SELECT * FROM bookmarks WHERE id = ? AND type = ?", new String[]{bid, String.valueOf(type)});
        if (cursor.moveToFirst()) {
            flag = true;
        }

        cursor.close();
        sqlitedatabase.close();

        return flag;
    }

    /**
     * Returns just the id column of every read row, as strings, in table order.
     */
    public final ArrayList getReadIds() {
        SQLiteDatabase sqlitedatabase = databaseHelper.getReadableDatabase();
        ArrayList arraylist = new ArrayList();

        Cursor cursor = sqlitedatabase.rawQuery("select id from read", null);
        if (cursor.moveToFirst()) {
            do {
                arraylist.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqlitedatabase.close();
        return arraylist;
    }

    /**
     * Deletes all rows matching both id and type; no match is a no-op, and the same id under other
     * types stays.
     */
    public final void removeBookmark(String id, int type) {
        SQLiteDatabase sqlitedatabase = databaseHelper.getWritableDatabase();
        sqlitedatabase.delete("bookmarks", "id = ? AND type = ?", new String[]{id, String.valueOf(type)});
        sqlitedatabase.close();
    }

}
