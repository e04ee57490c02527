package com.synozo.grapesmaster.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.synozo.grapesmaster.constants.IDatabase;

/**
 * The one SQLiteOpenHelper of the old screens' local tables (districts, talukas, chatni types and
 * the ad slider). A new version drops and recreates the tables; they only cache server lists.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper databaseHelper;

    private DatabaseHelper(Context context) {
        super(context, IDatabase.DATABASE_NAME, null, IDatabase.DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context.getApplicationContext());
        }
        return databaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(IDatabase.CREATE_DISTRICT);
        db.execSQL(IDatabase.CREATE_TALUKA);
        db.execSQL(IDatabase.CREATE_CHATNI);
        db.execSQL(IDatabase.CREATE_AD_SLIDER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS '" + IDatabase.TABLE_DISTRICT + "'");
        db.execSQL("DROP TABLE IF EXISTS '" + IDatabase.TABLE_TALUKA + "'");
        db.execSQL("DROP TABLE IF EXISTS '" + IDatabase.TABLE_CHATNI + "'");
        db.execSQL("DROP TABLE IF EXISTS '" + IDatabase.TABLE_AD_SLIDER + "'");
        onCreate(db);
    }
}
