/*
 * Stores taluka entries (row, taluka id, city id, name) in the local SQLite table TABLE_TALUKA and
 * reads them back as Taluka beans. The one shared instance keeps the writable handle, which open
 * must set before insert, delete or either query runs. Rows can be read all at once or limited to
 * those whose CITY_ID matches a given id.
 */
package com.synozo.grapesmaster.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synozo.grapesmaster.beans.Taluka;
import com.synozo.grapesmaster.constants.IDatabase;
import com.synozo.grapesmaster.helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceTaluka {

    private SQLiteDatabase sqLiteDatabase;
    private DatabaseHelper databaseHelper;
    /**
     * Created lazily under the synchronized getInstance, and the helper is built from the first
     * caller's Context.
     */
    private static DataSourceTaluka dataSourceTaluka;

    private DataSourceTaluka(Context context) {

        databaseHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized DataSourceTaluka getInstance(Context context) {
        if (dataSourceTaluka == null) {
            dataSourceTaluka = new DataSourceTaluka(context);
        }
        return dataSourceTaluka;
    }

    /**
     * Only fetches a handle when the field is null or the handle has been closed.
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

    public boolean insert(Taluka taluka) {
        boolean isAdded = false;

        ContentValues contentValues = new ContentValues();
        contentValues.put("Row", taluka.getRow());
        contentValues.put("TALUKA_ID", taluka.getTalukaId());
        contentValues.put("CITY_ID", taluka.getCityId());
        contentValues.put("TALUKA_NAME", taluka.getTalukaName());

        // Returns the new row ID, or -1 on failure, so the check below maps a failed insert to
        // false.
        long r = sqLiteDatabase.insert("TABLE_TALUKA", null, contentValues);

        if (r >= 1) {
            isAdded = true;
        }

        return isAdded;
    }

    /**
     * With no where clause, every taluka row is removed.
     */
    public void delete() {
        sqLiteDatabase.delete("TABLE_TALUKA", null, null);
    }

    public ArrayList<Taluka> getRecords() {
        ArrayList<Taluka> talukaArrayList = new ArrayList<>();

        // No filter or order is given, and on an empty table the loop ends at once and returns an
        // empty list.
        Cursor cursor = sqLiteDatabase.query("TABLE_TALUKA", IDatabase.COLUMNS_TALUKA, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Taluka taluka = new Taluka();

            // Each name must be in COLUMNS_TALUKA, since getColumnIndex returns -1 for a missing
            // one and getString then fails.
            taluka.setRow(cursor.getString(cursor.getColumnIndex("Row")));
            taluka.setTalukaId(cursor.getString(cursor.getColumnIndex("TALUKA_ID")));
            taluka.setCityId(cursor.getString(cursor.getColumnIndex("CITY_ID")));
            taluka.setTalukaName(cursor.getString(cursor.getColumnIndex("TALUKA_NAME")));

            talukaArrayList.add(taluka);
            cursor.moveToNext();
        }
        cursor.close();
        return talukaArrayList;
    }

    /**
     * Matches the given id against the CITY_ID column. For example, a call with "5" returns every
     * taluka stored with CITY_ID "5", in SQLite's own order.
     */
    public ArrayList<Taluka> getRecordsByDistrictId(String id) {
        ArrayList<Taluka> talukaArrayList = new ArrayList<>();

        // String.valueOf keeps a null id matching the text "null" instead of failing the bind
        Cursor cursor = sqLiteDatabase.query("TABLE_TALUKA", IDatabase.COLUMNS_TALUKA, "CITY_ID=?", new String[]{String.valueOf(id)}, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Taluka taluka = new Taluka();

            taluka.setRow(cursor.getString(cursor.getColumnIndex("Row")));
            taluka.setTalukaId(cursor.getString(cursor.getColumnIndex("TALUKA_ID")));
            taluka.setCityId(cursor.getString(cursor.getColumnIndex("CITY_ID")));
            taluka.setTalukaName(cursor.getString(cursor.getColumnIndex("TALUKA_NAME")));

            talukaArrayList.add(taluka);
            cursor.moveToNext();
        }
        // The cursor is released before returning, and the beans built from it stay usable
        // afterwards.
        cursor.close();
        return talukaArrayList;
    }

}
