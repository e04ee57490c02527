/*
 * Caches slider advertisements in the local SQLite table TABLE_AD_SLIDER, one row per
 * AdvertisementSlider with row, banner id, title, description and image URL. A single shared
 * instance holds the writable database handle. open must run before insert, delete or getRecords,
 * because they all use that handle directly. A typical refresh is delete to clear every row,
 * insert for each entry, then getRecords to read them back as beans.
 */
package com.synozo.grapesmaster.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synozo.grapesmaster.beans.AdvertisementSlider;
import com.synozo.grapesmaster.constants.IDatabase;
import com.synozo.grapesmaster.helper.DatabaseHelper;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class DataSourceAdSlider {
    /**
     * Created on the first getInstance call, which keeps the Context from that call and ignores
     * the Context of later calls.
     */
    private static DataSourceAdSlider dataSourceAdSlider;
    private DatabaseHelper databaseHelper;
    /**
     * Null until open runs, and shared by every data method.
     */
    private SQLiteDatabase sqLiteDatabase;
    SharedPreferenceManager sharedPreferenceManager;

    private DataSourceAdSlider(Context context) {

        databaseHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized DataSourceAdSlider getInstance(Context context) {
        if (dataSourceAdSlider == null) {
            dataSourceAdSlider = new DataSourceAdSlider(context);
        }
        return dataSourceAdSlider;
    }

    /**
     * Fetches a handle from the helper only when none exists or the cached one has been closed, so
     * calling open twice in a row reuses the open handle.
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

    public boolean insert(AdvertisementSlider advertisementSlider, Context context) {
        boolean isAdded = false;

        ContentValues contentValues = new ContentValues();
        contentValues.put("Row", advertisementSlider.getRow());
        contentValues.put("BANNER_ID", advertisementSlider.getBannerId());
        contentValues.put("TITLE", advertisementSlider.getTitle());
        contentValues.put("DESCRIPTION", advertisementSlider.getDescription());
        contentValues.put("IMAGE_URL", advertisementSlider.getImageUrl());

        // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails, so only a
        // positive ID counts as added.
        long r = sqLiteDatabase.insert("TABLE_AD_SLIDER", null, contentValues);

        if (r >= 1) {
            isAdded = true;
        }

        return isAdded;
    }

    /**
     * A null where clause removes every row in the table.
     */
    public void delete() {
        sqLiteDatabase.delete("TABLE_AD_SLIDER", null, null);
    }

    public ArrayList<AdvertisementSlider> getRecords() {
        ArrayList<AdvertisementSlider> advertisementSliderArrayList = new ArrayList<>();

        // With no selection, grouping or order, every row comes back in whatever order SQLite
        // returns it.
        Cursor cursor = sqLiteDatabase.query("TABLE_AD_SLIDER", IDatabase.COLUMNS_AD_SLIDER, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AdvertisementSlider advertisementSlider = new AdvertisementSlider();

            // getColumnIndex gives -1 for a name missing from COLUMNS_AD_SLIDER, and getString
            // then fails, so each name read here must be in that projection.
            advertisementSlider.setRow(cursor.getString(cursor.getColumnIndex("Row")));
            advertisementSlider.setBannerId(cursor.getString(cursor.getColumnIndex("BANNER_ID")));
            advertisementSlider.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
            advertisementSlider.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
            advertisementSlider.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));

            advertisementSliderArrayList.add(advertisementSlider);

            cursor.moveToNext();
        }
        cursor.close();
        return advertisementSliderArrayList;
    }

}
