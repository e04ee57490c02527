/*
 * Keeps district entries (row, city id, city name) in the local SQLite table TABLE_DISTRICT and
 * returns them as District beans. A single shared instance holds the writable handle. open must be
 * called before any query, insert or delete, since those use the handle without checking it.
 * Besides counting and reading all rows, it can read only the rows whose CITY_ID equals a given
 * id, and two methods run that same query.
 */
package com.synozo.grapesmaster.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synozo.grapesmaster.beans.District;
import com.synozo.grapesmaster.constants.IDatabase;
import com.synozo.grapesmaster.helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceDistrict {

    private SQLiteDatabase sqLiteDatabase;
    protected DatabaseHelper databaseHelper;


    /**
     * Created on the first getInstance call, and the helper is built from the Context of that
     * call.
     */
    public static DataSourceDistrict dataSourceDistrict;

    private DataSourceDistrict(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }
    public static synchronized DataSourceDistrict getInstance(Context context) {
        if (dataSourceDistrict == null) {
            dataSourceDistrict = new DataSourceDistrict(context);
        }
        return dataSourceDistrict;
    }

    /**
     * Gets the handle only if it is missing or closed, so repeated calls reuse an open one.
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
    /**
     * Counts rows by running the full query and taking the cursor's size. For example, 36 stored
     * districts give 36, and an empty table gives 0.
     */
    public int getCount() {

        Cursor cursor = sqLiteDatabase.query("TABLE_DISTRICT", IDatabase.COLUMNS_DISTRICT, null, null, null, null, null);

        int count = cursor.getCount();
        cursor.close();
        return count;

    }
    public boolean insert(District district) {
        boolean isAdded = false;

        ContentValues contentValues = new ContentValues();
        contentValues.put("Row", district.getRow());
        contentValues.put("CITY_ID", district.getCityId());
        contentValues.put("CITY_NAME", district.getCityName());

        // insert yields -1 on failure and otherwise the new row ID, which the check below turns
        // into true.
        long r = sqLiteDatabase.insert("TABLE_DISTRICT", null, contentValues);

        if (r >= 1) {
            isAdded = true;
        }

        return isAdded;
    }
    /**
     * Passing null for the where clause deletes all rows.
     */
    public void delete() {
        sqLiteDatabase.delete("TABLE_DISTRICT", null, null);
    }

    public ArrayList<District> getRecords() {
        ArrayList<District> districtArrayList = new ArrayList<>();

        // The query is unfiltered and unordered, so rows come back in SQLite's own order.
        Cursor cursor = sqLiteDatabase.query("TABLE_DISTRICT", IDatabase.COLUMNS_DISTRICT, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            District district = new District();

            district.setRow(cursor.getString(cursor.getColumnIndex("Row")));
            district.setCityId(cursor.getString(cursor.getColumnIndex("CITY_ID")));
            district.setCityName(cursor.getString(cursor.getColumnIndex("CITY_NAME")));

            districtArrayList.add(district);

            cursor.moveToNext();
        }
        cursor.close();
        return districtArrayList;
    }

    public ArrayList<District> getRecordsByCityId(String Id) {
        ArrayList<District> districtArrayList = new ArrayList<>();

        // The id is bound as a parameter, not joined into the SQL text, so "12" matches only rows
        // whose CITY_ID equals "12". A null Id makes the bind throw.
        Cursor cursor = sqLiteDatabase.query("TABLE_DISTRICT", IDatabase.COLUMNS_DISTRICT, "CITY_ID=?", new String[]{Id}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            District district = new District();

            district.setRow(cursor.getString(cursor.getColumnIndex("Row")));
            district.setCityId(cursor.getString(cursor.getColumnIndex("CITY_ID")));
            district.setCityName(cursor.getString(cursor.getColumnIndex("CITY_NAME")));


            districtArrayList.add(district);

            cursor.moveToNext();
        }
        cursor.close();
        return districtArrayList;
    }
    public ArrayList<District> getRecordsByPosition(String Id) {
        ArrayList<District> districtArrayList = new ArrayList<>();

        // Filters on CITY_ID exactly as getRecordsByCityId does, so the same id gives the same
        // list.
        Cursor cursor = sqLiteDatabase.query("TABLE_DISTRICT", IDatabase.COLUMNS_DISTRICT, "CITY_ID=?", new String[]{Id}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            District district = new District();

            district.setRow(cursor.getString(cursor.getColumnIndex("Row")));
            district.setCityId(cursor.getString(cursor.getColumnIndex("CITY_ID")));
            district.setCityName(cursor.getString(cursor.getColumnIndex("CITY_NAME")));


            districtArrayList.add(district);

            cursor.moveToNext();
        }
        // The cursor is closed before returning, so the list holds plain beans that stay valid
        // after the query.
        cursor.close();
        return districtArrayList;
    }

}
