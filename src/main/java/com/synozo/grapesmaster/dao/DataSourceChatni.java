/*
 * Stores chatni entries, each an id, a type and a status, in the local SQLite table TABLE_CHATNI.
 * One shared instance owns the writable handle, which open must set before insert, delete or
 * getRecords use it. delete clears the whole table, and getRecords rebuilds a Chatni bean from
 * every row.
 */
package com.synozo.grapesmaster.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synozo.grapesmaster.beans.Chatni;
import com.synozo.grapesmaster.constants.IDatabase;
import com.synozo.grapesmaster.helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceChatni {

    private SQLiteDatabase sqLiteDatabase;
    protected DatabaseHelper databaseHelper;


    /**
     * Public and static, so it can be read directly as well as through getInstance, which creates
     * it on first use.
     */
    public static DataSourceChatni dataSourceChatni;

    private DataSourceChatni(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }
    public static synchronized DataSourceChatni getInstance(Context context) {
        if (dataSourceChatni == null) {
            dataSourceChatni = new DataSourceChatni(context);
        }
        return dataSourceChatni;
    }

    /**
     * Fetches a new writable handle only when none exists yet or the cached one is closed.
     */
    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else if (!sqLiteDatabase.isOpen()) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    public void close() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    public boolean insert(Chatni chatni) {
        boolean isAdded = false;

        ContentValues contentValues = new ContentValues();
        contentValues.put("CHATANI_ID", chatni.getChatniId());
        contentValues.put("CHATANI_TYPE", chatni.getChatniType());
        contentValues.put("STATUS", chatni.getStatus());

        // A result of -1 means the insert failed, and any other value is the new row ID.
        long r = sqLiteDatabase.insert("TABLE_CHATNI", null, contentValues);

        if (r >= 1) {
            isAdded = true;
        }

        return isAdded;
    }

    public void delete() {
        sqLiteDatabase.delete("TABLE_CHATNI", null, null);
    }

    public ArrayList<Chatni> getRecords() {
        ArrayList<Chatni> chatniArrayList = new ArrayList<>();

        // Reads every row with no filter or ordering. An empty table gives an empty list, because
        // isAfterLast is already true right after moveToFirst.
        Cursor cursor = sqLiteDatabase.query("TABLE_CHATNI", IDatabase.COLUMNS_CHATNI, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Chatni chatni = new Chatni();

            // Each name must appear in COLUMNS_CHATNI, or getColumnIndex returns -1 and getString
            // fails.
            chatni.setChatniId(cursor.getString(cursor.getColumnIndex("CHATANI_ID")));
            chatni.setChatniType(cursor.getString(cursor.getColumnIndex("CHATANI_TYPE")));
            chatni.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));

            chatniArrayList.add(chatni);

            cursor.moveToNext();
        }
        cursor.close();
        return chatniArrayList;
    }

}
