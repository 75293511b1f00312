/*
 * Implements the Relic DAO over a RoomDatabase: each query method acquires a RoomSQLiteQuery,
 * binds its arguments by 1-based position, runs it, copies cursor columns into Relic objects or
 * plain values, and closes the cursor and releases the statement in a finally block. Inserts go
 * through a prepared insertion adapter inside a transaction. Column positions are looked up by
 * name once per query, so a reordered table still maps correctly, while a renamed or missing
 * column throws before any row is read.
 */
package com.pm10.memorize_relic.logic.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RelicRelicDao_Impl implements Relic.RelicDao {
  // Database every statement and transaction runs against; DataBaseOpenHelper_Impl passes itself
  // in here.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement used by insert.
  private final EntityInsertionAdapter __insertionAdapterOfRelic;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRelic;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRelic;

  public RelicRelicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelic = new EntityInsertionAdapter<Relic>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row whose ID already exists fail with a constraint error instead of
        // replacing the stored row; the nine placeholders follow the bind order below.
        return "INSERT OR ABORT INTO `Relic`(`ID`,`RelicType`,`Source`,`Content`,`Grade`,`Lesson`,`Translate`,`Virtue`,`IsBookmark`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Relic value) {
        // Int fields go through bindLong, widened without loss.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRelicType());
        // A null String is bound as SQL NULL because bindString does not accept null; the same
        // pattern repeats for Content, Translate and Virtue.
        if (value.getSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSource());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getGrade());
        stmt.bindLong(6, value.getLesson());
        if (value.getTranslate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTranslate());
        }
        if (value.getVirtue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVirtue());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0; the readers below
        // treat any nonzero as true.
        _tmp = value.isBookmark() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfRelic = new EntityDeletionOrUpdateAdapter<Relic>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Relic` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Relic value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRelic = new EntityDeletionOrUpdateAdapter<Relic>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Relic` SET `ID` = ?,`RelicType` = ?,`Source` = ?,`Content` = ?,`Grade` = ?,`Lesson` = ?,`Translate` = ?,`Virtue` = ?,`IsBookmark` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Relic value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRelicType());
        if (value.getSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSource());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getGrade());
        stmt.bindLong(6, value.getLesson());
        if (value.getTranslate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTranslate());
        }
        if (value.getVirtue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVirtue());
        }
        final int _tmp;
        _tmp = value.isBookmark() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public void insert(Relic relic) {
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRelic.insert(relic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Relic getRelicById(int relicID) {
    final String _sql = "SELECT * FROM Relic WHERE ID =?";
    // Statement with one bind slot; acquire may hand back a pooled object, so the release in
    // finally returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, relicID);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved once by name before rows are read; a missing column throws
      // IllegalArgumentException here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfRelicType = _cursor.getColumnIndexOrThrow("RelicType");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("Source");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
      final int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("Grade");
      final int _cursorIndexOfLesson = _cursor.getColumnIndexOrThrow("Lesson");
      final int _cursorIndexOfTranslate = _cursor.getColumnIndexOrThrow("Translate");
      final int _cursorIndexOfVirtue = _cursor.getColumnIndexOrThrow("Virtue");
      final int _cursorIndexOfBookmark = _cursor.getColumnIndexOrThrow("IsBookmark");
      final Relic _result;
      // Only the first row is read; ID is the primary key, so at most one row matches, and an
      // empty cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new Relic();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpRelicType;
        _tmpRelicType = _cursor.getInt(_cursorIndexOfRelicType);
        _result.setRelicType(_tmpRelicType);
        final String _tmpSource;
        // getString returns null for a NULL cell, so unset text fields stay null on the object.
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        _result.setGrade(_tmpGrade);
        final int _tmpLesson;
        _tmpLesson = _cursor.getInt(_cursorIndexOfLesson);
        _result.setLesson(_tmpLesson);
        final String _tmpTranslate;
        _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
        _result.setTranslate(_tmpTranslate);
        final String _tmpVirtue;
        _tmpVirtue = _cursor.getString(_cursorIndexOfVirtue);
        _result.setVirtue(_tmpVirtue);
        final boolean _tmpBookmark;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookmark);
        // Example: a stored 1 gives true and 0 gives false; any other nonzero value also gives
        // true.
        _tmpBookmark = _tmp != 0;
        _result.setBookmark(_tmpBookmark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether mapping succeeded or threw, so the cursor is always closed and the statement
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Relic> getRelicsByTypeAndGrade(int relicType, int relicGrade) {
    final String _sql = "SELECT * FROM Relic WHERE relicType =? AND grade =?";
    // Two bind slots, filled in SQL order: type at 1, grade at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, relicType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, relicGrade);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfRelicType = _cursor.getColumnIndexOrThrow("RelicType");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("Source");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
      final int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("Grade");
      final int _cursorIndexOfLesson = _cursor.getColumnIndexOrThrow("Lesson");
      final int _cursorIndexOfTranslate = _cursor.getColumnIndexOrThrow("Translate");
      final int _cursorIndexOfVirtue = _cursor.getColumnIndexOrThrow("Virtue");
      final int _cursorIndexOfBookmark = _cursor.getColumnIndexOrThrow("IsBookmark");
      // Sized from the row count to avoid regrowth; stays empty when nothing matches, so callers
      // get an empty list rather than null.
      final List<Relic> _result = new ArrayList<Relic>(_cursor.getCount());
      // moveToNext starts before the first row and visits each row once; for example three
      // matching rows give a list of three Relics in cursor order.
      while(_cursor.moveToNext()) {
        final Relic _item;
        _item = new Relic();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRelicType;
        _tmpRelicType = _cursor.getInt(_cursorIndexOfRelicType);
        _item.setRelicType(_tmpRelicType);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        _item.setGrade(_tmpGrade);
        final int _tmpLesson;
        _tmpLesson = _cursor.getInt(_cursorIndexOfLesson);
        _item.setLesson(_tmpLesson);
        final String _tmpTranslate;
        _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
        _item.setTranslate(_tmpTranslate);
        final String _tmpVirtue;
        _tmpVirtue = _cursor.getString(_cursorIndexOfVirtue);
        _item.setVirtue(_tmpVirtue);
        final boolean _tmpBookmark;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookmark);
        _tmpBookmark = _tmp != 0;
        _item.setBookmark(_tmpBookmark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM Relic";
    // Zero bind slots since the query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, giving 0 through the normal path; the
      // fallback 0 covers only a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getGrades(int relicType) {
    final String _sql = "SELECT DISTINCT Grade FROM Relic WHERE relicType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, relicType);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Reads column 0 directly since the query selects only Grade.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL cell becomes a null element rather than 0; for example stored grades 1, 1 and 2
        // yield 1 and 2 once each.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
