/*
 * Defines the local SQLite schema read and written by ContentRepository: four tables, each with an
 * autoincrement _id as column 0 followed by the fields the repository reads back by position.
 */
package com.pridevia.childs.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database "pridevia" at version 1. onCreate runs only when the file does not exist yet, so
 * edits to these statements do not reach existing installs.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "pridevia", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order matters because ContentRepository reads rows by index, so pdate must stay
        // at index 4 and read at index 5 here.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER,title TEXT,type INTEGER,pdate TEXT,read INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS read (_id INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT not null)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ads_dashboard (_id INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT not null,title TEXT not null,icon TEXT,type TEXT,count INTEGER,parent INTEGER,sort INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS relatedAds (_id INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT not null,title TEXT not null,icon TEXT)");
    }

    /**
     * Upgrades do nothing, so raising the version number leaves old tables unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
    }

}
