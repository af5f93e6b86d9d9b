/*
 * Concrete Room database behind HiAiDatabase. createOpenHelper supplies a version-1 delegate that
 * Room drives when the file opens. On first creation createAllTables builds the table, on every
 * open onValidateSchema compares preset_point_tab with the expected columns, and onOpen records
 * the connection and starts the invalidation tracker. getPresetPointDao lazily builds one
 * PtzPointDao_Impl bound to this database. clearAllTables empties the table off the main thread
 * and then compacts the file.
 */
package com.velleno.hiai.kotlin.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HiAiDatabase_Impl extends HiAiDatabase {
  // Volatile so that the unsynchronized first check in getPresetPointDao sees a fully built DAO
  // published by another thread.
  private volatile PtzPointDao _ptzPointDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string passed after the delegate must equal the value that createAllTables
    // writes into room_master_table, because Room compares the two when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match onValidateSchema and the column
        // lists in PtzPointDao_Impl. _id is AUTOINCREMENT, and the insert statement relies on that
        // when it binds an id of 0 as NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preset_point_tab` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_did` TEXT, `_position` INTEGER NOT NULL, `_channel` INTEGER NOT NULL, `_account` TEXT, `_imgUrl` TEXT, `_select` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the identity hash passed to RoomOpenHelper at the end
        // of the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9464699849420f4513e9516dc6e083f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the table is dropped first, then every registered
        // callback is told the data was discarded.
        _db.execSQL("DROP TABLE IF EXISTS `preset_point_tab`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker and the user callbacks run, so
        // that both work against the open database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected schema to compare against what TableInfo.read finds in the file.
        // The boolean is the NOT NULL flag and the next number is the primary-key position, so
        // only _id has position 1.
        final HashMap<String, TableInfo.Column> _columnsPresetPointTab = new HashMap<String, TableInfo.Column>(7);
        _columnsPresetPointTab.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetPointTab.put("_did", new TableInfo.Column("_did", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetPointTab.put("_position", new TableInfo.Column("_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetPointTab.put("_channel", new TableInfo.Column("_channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetPointTab.put("_account", new TableInfo.Column("_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetPointTab.put("_imgUrl", new TableInfo.Column("_imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetPointTab.put("_select", new TableInfo.Column("_select", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPresetPointTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPresetPointTab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPresetPointTab = new TableInfo("preset_point_tab", _columnsPresetPointTab, _foreignKeysPresetPointTab, _indicesPresetPointTab);
        final TableInfo _existingPresetPointTab = TableInfo.read(_db, "preset_point_tab");
        // On a mismatch the result carries the expected and found schemas as text, and
        // RoomOpenHelper reports it as an error instead of opening the database.
        if (! _infoPresetPointTab.equals(_existingPresetPointTab)) {
          return new RoomOpenHelper.ValidationResult(false, "preset_point_tab(com.velleno.hiai.kotlin.manager.bean.PtzDbPoint).\n"
                  + " Expected:\n" + _infoPresetPointTab + "\n"
                  + " Found:\n" + _existingPresetPointTab);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e9464699849420f4513e9516dc6e083f", "4172f2b14987d296959f50daed48a0af");
    // The file name comes from the DatabaseConfiguration, which is the DB_NAME given to
    // Room.databaseBuilder in HiAiDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // preset_point_tab is the only observed table; there are no FTS shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "preset_point_tab");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `preset_point_tab`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is run. VACUUM runs only if no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to its converter classes; PtzPointDao_Impl reports an empty list.
    _typeConvertersMap.put(PtzPointDao.class, PtzPointDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Schema version 1 has no automatic migrations.
    return Arrays.asList();
  }

  @Override
  public PtzPointDao getPresetPointDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
    // inside the lock stops two threads from each creating one.
    if (_ptzPointDao != null) {
      return _ptzPointDao;
    } else {
      synchronized(this) {
        if(_ptzPointDao == null) {
          _ptzPointDao = new PtzPointDao_Impl(this);
        }
        return _ptzPointDao;
      }
    }
  }
}
