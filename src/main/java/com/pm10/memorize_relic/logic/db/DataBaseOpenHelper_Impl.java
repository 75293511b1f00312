/*
 * Concrete Room database for the Relic table: it builds the SQLite open helper that creates,
 * validates and drops the table schema, and lazily hands out the Relic DAO. createOpenHelper wires
 * a RoomOpenHelper delegate into the configured SQLite factory, and Room calls that delegate to
 * create tables on a fresh database, to check the table after a migration, and on open to record
 * the database and start invalidation tracking. clearAllTables and the DAO both work against the
 * helper this method returns.
 */
package com.pm10.memorize_relic.logic.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.logic.model.RelicRelicDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBaseOpenHelper_Impl extends DataBaseOpenHelper {
  // Cached DAO; volatile so the unlocked read in getRelicDao sees a fully published instance built
  // by another thread.
  private volatile Relic.RelicDao _relicDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match what validateMigration expects, or a
        // migrated database fails that check on open; int and boolean fields become NOT NULL
        // INTEGER, String fields nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Relic` (`ID` INTEGER NOT NULL, `RelicType` INTEGER NOT NULL, `Source` TEXT, `Content` TEXT, `Grade` INTEGER NOT NULL, `Lesson` INTEGER NOT NULL, `Translate` TEXT, `Virtue` TEXT, `IsBookmark` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same string is passed to RoomOpenHelper below, so the two must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"046d6da8fc5e024cfc9d92a001782010\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Relic`");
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
        // The database is recorded and invalidation tracking set up before the registered
        // callbacks run, so both are in place inside those callbacks.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRelic = new HashMap<String, TableInfo.Column>(9);
        // The last argument is the column's primary-key position: 1 for ID, 0 for every column
        // outside the key.
        _columnsRelic.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsRelic.put("RelicType", new TableInfo.Column("RelicType", "INTEGER", true, 0));
        _columnsRelic.put("Source", new TableInfo.Column("Source", "TEXT", false, 0));
        _columnsRelic.put("Content", new TableInfo.Column("Content", "TEXT", false, 0));
        _columnsRelic.put("Grade", new TableInfo.Column("Grade", "INTEGER", true, 0));
        _columnsRelic.put("Lesson", new TableInfo.Column("Lesson", "INTEGER", true, 0));
        _columnsRelic.put("Translate", new TableInfo.Column("Translate", "TEXT", false, 0));
        _columnsRelic.put("Virtue", new TableInfo.Column("Virtue", "TEXT", false, 0));
        _columnsRelic.put("IsBookmark", new TableInfo.Column("IsBookmark", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelic = new TableInfo("Relic", _columnsRelic, _foreignKeysRelic, _indicesRelic);
        // Reads the live table's columns, foreign keys and indices; any difference from the
        // expected shape aborts opening, with both shapes printed in the message.
        final TableInfo _existingRelic = TableInfo.read(_db, "Relic");
        if (! _infoRelic.equals(_existingRelic)) {
          throw new IllegalStateException("Migration didn't properly handle Relic(com.pm10.memorize_relic.logic.model.Relic).\n"
                  + " Expected:\n" + _infoRelic + "\n"
                  + " Found:\n" + _existingRelic);
        }
      }
    }, "046d6da8fc5e024cfc9d92a001782010", "63aeb12d51aca249dd8e9d9f5e5be546");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Relic");
  }

  @Override
  public void clearAllTables() {
    // Refused on the main thread because it deletes every row and may rewrite the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Relic`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file,
      // and VACUUM then shrinks it, but only when no outer transaction is still open, since SQLite
      // cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Relic.RelicDao getRelicDao() {
    // Double-checked locking: once built, the fast path skips the lock; the second check inside
    // the lock stops two racing threads from each creating a DAO.
    if (_relicDao != null) {
      return _relicDao;
    } else {
      synchronized(this) {
        if(_relicDao == null) {
          _relicDao = new RelicRelicDao_Impl(this);
        }
        return _relicDao;
      }
    }
  }
}
