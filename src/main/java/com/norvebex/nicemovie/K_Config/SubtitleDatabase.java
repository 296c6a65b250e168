/*
 * Keeps one movie's subtitles in a small SQLite table. ServerActivity empties the table and fills
 * it from the movie's subtitle string, and getSubtitles reads it back in id order. Each method
 * opens the database through the helper on the calling thread.
 */
package com.norvebex.nicemovie.K_Config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvebex.nicemovie.K_Item.SubtitleItem;

import java.util.ArrayList;

/**
 * The subtitle database: table subtitle (id, title, url) holds the subtitles of the movie whose
 * servers were opened last, for the player to list.
 */
public class SubtitleDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "subtitle";

    public SubtitleDatabase(Context context) {
        // This is version 1. Raising the version runs onUpgrade, which drops the table along with
        // its rows.
        super(context, "subtitle.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE subtitle (id INTEGER PRIMARY KEY, title TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS subtitle");
        onCreate(db);
    }

    public int getsubCount() {
        // Counts the rows without loading them.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    public void removeSubtitle() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public long addSubtitle(String table, ContentValues values, String nullColumnHack) {
        // table and nullColumnHack go straight to insert, which returns the new row id, or -1 on
        // an error such as a duplicate id.
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    public ArrayList<SubtitleItem> getSubtitles() {
        ArrayList<SubtitleItem> subtitles = new ArrayList<>();
        // Ordered by id, so rows come back in the order of the subtitle string. try-with-resources
        // closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"title", "url"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                subtitles.add(new SubtitleItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return subtitles;
    }
}
