/*
 * Keeps search-history rows, each with content text and a required date, in one SQLite table. It
 * hands them back in insertion order by their autoincrement ids. Rows are added one at a time and
 * removed either by id or all at once. The first database access creates the table through
 * onCreate.
 */
package com.torrato.migao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torrato.migao.bean.History;

import java.util.ArrayList;

/**
 * The local keyword history: the rows of bean.History in the "history" table of DB.FILE, oldest
 * first.
 */
public class HistoryDataManager extends SQLiteOpenHelper {

    public HistoryDataManager(Context context) {
        super(context, DB.FILE, null, DB.VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, date TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table on any version change discards all stored history before it is
        // recreated empty.
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    /** Stores the entry and sets its id to the new row's. */
    public void addHistory(History history) {
        ContentValues values = new ContentValues();
        values.put("content", history.content);
        values.put("date", history.date);
        // insert returns the new _id, or -1 on failure, for example when a null date breaks the
        // NOT NULL rule.
        history.id = getWritableDatabase().insert("history", null, values);
    }

    public ArrayList<History> getHistorys() {
        ArrayList<History> histories = new ArrayList<>();
        // Sorting by _id gives insertion order, since AUTOINCREMENT never reuses a smaller id.
        Cursor cursor = getReadableDatabase().query("history", new String[]{"_id", "content", "date"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            History history = new History();
            history.id = cursor.getLong(0);
            history.content = cursor.getString(1);
            history.date = cursor.getString(2);
            histories.add(history);
        }
        cursor.close();
        return histories;
    }

    public void delete(long id) {
        // An id with no matching row deletes nothing and raises no error.
        getWritableDatabase().delete("history", "_id = ?", new String[]{String.valueOf(id)});
    }

    public void clearHistory() {
        // A null where clause matches every row.
        getWritableDatabase().delete("history", null, null);
    }
}
