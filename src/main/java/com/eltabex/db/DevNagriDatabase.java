/*
 * Declares the Room database over the translation, language and API-log tables, caching the
 * instance built on the first call; when the schema version changes, its tables are dropped and
 * rebuilt rather than migrated.
 */
package com.eltabex.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eltabex.db.apiLog.ApiLogDao;
import com.eltabex.db.languages.LanguagesDao;
import com.eltabex.db.translation.TranslationDao;

public abstract class DevNagriDatabase extends RoomDatabase {
  private static DevNagriDatabase instance;


  public static DevNagriDatabase getInstance(Context context) {
    if (instance == null) {
      instance = Room.databaseBuilder(context, DevNagriDatabase.class, "DevnagriTranslationDb").fallbackToDestructiveMigration().build();
    }
    return instance;
  }


  abstract TranslationDao translationDao();

  abstract LanguagesDao languageDao();

  abstract ApiLogDao apiLogDao();
}
