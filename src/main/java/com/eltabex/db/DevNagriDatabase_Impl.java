/*
 * Implements the database declared in DevNagriDatabase: it gives Room the schema creation, drop
 * and validation steps for the three tables, an invalidation tracker over them, a bulk clear and
 * lazily created DAOs. Room calls createOpenHelper when the database is first opened. The delegate
 * then runs createAllTables on a fresh file, dropAllTables followed by createAllTables on a
 * destructive migration, and onValidateSchema to check that the stored tables match these
 * definitions. The DAO getters share this instance, and each DAO is built once and cached in a
 * volatile field.
 */
package com.eltabex.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.eltabex.db.apiLog.ApiLogDao;
import com.eltabex.db.apiLog.ApiLogDao_Impl;
import com.eltabex.db.languages.LanguagesDao;
import com.eltabex.db.languages.LanguagesDao_Impl;
import com.eltabex.db.translation.TranslationDao;
import com.eltabex.db.translation.TranslationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DevNagriDatabase_Impl extends DevNagriDatabase {
  /**
   * The DAO caches are volatile, so the unlocked first read in each getter sees a fully published
   * instance.
   */
  private volatile TranslationDao _translationDao;

  private volatile LanguagesDao _languagesDao;

  private volatile ApiLogDao _apiLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 is passed to the delegate. An on-disk version that differs takes the
    // upgrade path, which here drops and recreates all tables because getInstance enables
    // destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // create table DevnagriTranslationTable
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DevnagriTranslationTable` (`key` TEXT NOT NULL, `sentence` TEXT, `translation` TEXT, `language_code` TEXT NOT NULL, PRIMARY KEY(`key`, `language_code`))");

        // create table DevnagriLanguageTable
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DevnagriLanguageTable` (`name` TEXT NOT NULL, `code` TEXT NOT NULL, PRIMARY KEY(`code`))");

        // create table DevnagriApiStatusTable
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DevnagriApiStatusTable` (`apiUrl` TEXT NOT NULL, `apiType` TEXT NOT NULL, `calledAt` INTEGER NOT NULL DEFAULT 0, `subscription` INTEGER, `languageCode` TEXT NOT NULL, PRIMARY KEY(`apiUrl`, `apiType`, `languageCode`))");

        // create room_master_table
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

        // Records the schema identity hash. On later opens RoomOpenHelper compares the stored
        // value with the first hash passed below and fails the open on a mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4b35dbe6e4e95e840df0cd5ee231105')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays and is overwritten by
        // the next createAllTables through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `DevnagriTranslationTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DevnagriLanguageTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DevnagriApiStatusTable`");
        // Each registered callback's onDestructiveMigration runs after the drops, in registration
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle on the database and sets up change tracking on it before any user
        // callback runs, so the callbacks see a fully opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrating, even though none of the three
        // tables created above uses full-text search.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds on disk. It returns at the first mismatch with a message holding both versions, and
      // Room turns an invalid result into a failed open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Validation for DevnagriTranslationTable
        final HashMap<String, TableInfo.Column> _columnsDevnagriTranslationTable = new HashMap<String, TableInfo.Column>(4);
        // The fourth argument is the column's position in the primary key, with 0 meaning the
        // column is not part of it. Here key is 1 and language_code is 2, matching PRIMARY
        // KEY(key, language_code) in the CREATE statement.
        _columnsDevnagriTranslationTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevnagriTranslationTable.put("sentence", new TableInfo.Column("sentence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevnagriTranslationTable.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevnagriTranslationTable.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevnagriTranslationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevnagriTranslationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevnagriTranslationTable = new TableInfo("DevnagriTranslationTable", _columnsDevnagriTranslationTable, _foreignKeysDevnagriTranslationTable, _indicesDevnagriTranslationTable);
        final TableInfo _existingDevnagriTranslationTable = TableInfo.read(_db, "DevnagriTranslationTable");
        // Columns, foreign keys and indices all take part in the comparison, so a column that
        // differs in type, nullability or key position makes the tables unequal.
        if (! _infoDevnagriTranslationTable.equals(_existingDevnagriTranslationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DevnagriTranslationTable(com.eltabex.db.translation.Translation).\n"
                  + " Expected:\n" + _infoDevnagriTranslationTable + "\n"
                  + " Found:\n" + _existingDevnagriTranslationTable);
        }
        // Validation for DevnagriLanguageTable
        final HashMap<String, TableInfo.Column> _columnsDevnagriLanguageTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDevnagriLanguageTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // code is the sole key column, so two languages with the same code conflict.
        _columnsDevnagriLanguageTable.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevnagriLanguageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevnagriLanguageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevnagriLanguageTable = new TableInfo("DevnagriLanguageTable", _columnsDevnagriLanguageTable, _foreignKeysDevnagriLanguageTable, _indicesDevnagriLanguageTable);
        final TableInfo _existingDevnagriLanguageTable = TableInfo.read(_db, "DevnagriLanguageTable");
        if (! _infoDevnagriLanguageTable.equals(_existingDevnagriLanguageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DevnagriLanguageTable(com.eltabex.db.languages.Languages).\n"
                  + " Expected:\n" + _infoDevnagriLanguageTable + "\n"
                  + " Found:\n" + _existingDevnagriLanguageTable);
        }
        // Validation for DevnagriApiStatusTable
        final HashMap<String, TableInfo.Column> _columnsDevnagriApiStatusTable = new HashMap<String, TableInfo.Column>(5);
        // apiUrl, apiType and languageCode form a three-part key, so there is at most one log row
        // per URL, type and language.
        _columnsDevnagriApiStatusTable.put("apiUrl", new TableInfo.Column("apiUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevnagriApiStatusTable.put("apiType", new TableInfo.Column("apiType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // calledAt carries the default "0" given as a string, matching the DEFAULT 0 clause in the
        // CREATE statement.
        _columnsDevnagriApiStatusTable.put("calledAt", new TableInfo.Column("calledAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevnagriApiStatusTable.put("subscription", new TableInfo.Column("subscription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevnagriApiStatusTable.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevnagriApiStatusTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevnagriApiStatusTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevnagriApiStatusTable = new TableInfo("DevnagriApiStatusTable", _columnsDevnagriApiStatusTable, _foreignKeysDevnagriApiStatusTable, _indicesDevnagriApiStatusTable);
        final TableInfo _existingDevnagriApiStatusTable = TableInfo.read(_db, "DevnagriApiStatusTable");
        if (! _infoDevnagriApiStatusTable.equals(_existingDevnagriApiStatusTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DevnagriApiStatusTable(com.eltabex.db.apiLog.ApiLog).\n"
                  + " Expected:\n" + _infoDevnagriApiStatusTable + "\n"
                  + " Found:\n" + _existingDevnagriApiStatusTable);
        }
        // Reached only when all three tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c4b35dbe6e4e95e840df0cd5ee231105", "763061faeb182acaa9ae85e71f3512b9");
    // Wraps the delegate in a helper from the configured factory, keeping the database file name
    // chosen by the builder in getInstance.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so the tracker watches only the three entity tables by
    // name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DevnagriTranslationTable","DevnagriLanguageTable","DevnagriApiStatusTable");
  }

  /**
   * Must run off the main thread, which assertNotMainThread enforces by throwing. The three
   * deletes share one transaction, so they all apply or none do.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DevnagriTranslationTable`");
      _db.execSQL("DELETE FROM `DevnagriLanguageTable`");
      _db.execSQL("DELETE FROM `DevnagriApiStatusTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes the deletions into the main file,
      // and VACUUM then reclaims the space. VACUUM is skipped while an outer transaction is still
      // open, because SQLite refuses to run it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read handles the common case, and the second null check
   * under the lock stops two racing threads from building two DAOs.
   */
  @Override
  TranslationDao translationDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new TranslationDao_Impl(this);
        }
        return _translationDao;
      }
    }
  }

  /**
   * Same lazy, locked construction as translationDao, caching the language DAO on first use.
   */
  @Override
  LanguagesDao languageDao() {
    if (_languagesDao != null) {
      return _languagesDao;
    } else {
      synchronized(this) {
        if(_languagesDao == null) {
          _languagesDao = new LanguagesDao_Impl(this);
        }
        return _languagesDao;
      }
    }
  }

  /**
   * Same pattern again; this DAO backs the log inserts, timing queries and subscription lookups in
   * the repository.
   */
  @Override
  ApiLogDao apiLogDao() {
    if (_apiLogDao != null) {
      return _apiLogDao;
    } else {
      synchronized(this) {
        if(_apiLogDao == null) {
          _apiLogDao = new ApiLogDao_Impl(this);
        }
        return _apiLogDao;
      }
    }
  }
}
