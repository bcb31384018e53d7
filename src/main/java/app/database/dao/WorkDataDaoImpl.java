/*
 * Stores WorkData rows and reads them back newest first. The constructor prepares adapters whose
 * bind methods copy a WorkData's eight fields into positional parameters. insert replaces any
 * conflicting row, and delete removes rows matched by workPath; each runs inside a transaction of
 * its own. getAll reads every row, ordered by createdTime descending, and rebuilds one WorkData
 * per row.
 */
package app.database.dao;

import android.database.Cursor;

import com.tellevo.videomake.database.entity.WorkData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkDataDaoImpl implements WorkDataDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<WorkData> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<WorkData> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<WorkData> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public WorkDataDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WorkData>(database) {
      @Override
      public String createQuery() {
        // The eight column names must stay in the same order as bind indexes 1 to 8.
        return "INSERT OR REPLACE INTO `WorkData` (`sId`,`name`,`type`,`duration`,`workPath`,`width`,`height`,`createdTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkData value) {
        if (value.getSId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Type and duration are bound as longs with no null check, so those columns always hold a
        // number.
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getDuration());
        if (value.getWorkPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorkPath());
        }
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        // createdTime is bound as a long and read back with getLong, so it keeps its full 64-bit
        // range.
        stmt.bindLong(8, value.getCreatedTime());
      }
    };
    // Unlike the insert, which writes sId, deletion matches rows by workPath.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WorkData>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WorkData` WHERE `workPath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkData value) {
        // A null workPath binds NULL, and `workPath = NULL` is never true, so nothing is deleted
        // for that object.
        if (value.getWorkPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkPath());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WorkData>(database) {
      @Override
      public String createQuery() {
        // Nine parameters: the eight new values, then workPath again in the WHERE clause, so rows
        // are found by path and their path cannot change through this statement.
        return "UPDATE OR ABORT `WorkData` SET `sId` = ?,`name` = ?,`type` = ?,`duration` = ?,`workPath` = ?,`width` = ?,`height` = ?,`createdTime` = ? WHERE `workPath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkData value) {
        if (value.getSId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getDuration());
        if (value.getWorkPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorkPath());
        }
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindLong(8, value.getCreatedTime());
        // Parameter 9 repeats parameter 5, keeping the SET and WHERE workPath equal.
        if (value.getWorkPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWorkPath());
        }
      }
    };
    // A shared statement compiled once and reused; running it empties the whole workdata table.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workdata";
        return _query;
      }
    };
  }

  @Override
  public long insert(WorkData workData) {
    // Throws if called from inside a suspending (coroutine) transaction, where this blocking write
    // is not allowed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // INSERT OR REPLACE means a row conflicting on a unique constraint is replaced; the returned
      // value is the rowid of the written row.
      long _result = insertionAdapter.insertAndReturnId(workData);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Deletes the given rows, matched by workPath, and returns how many were removed.
  @Override
  public int delete(WorkData... workDatas) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the DELETE once per object and sums the rows changed. For example,
      // with rows p and q stored and objects A(p), B(p) and C(q) passed, A removes 1, B removes 0
      // and C removes 1, for a total of 2. An empty array gives 0.
      _total += deletionAdapter.handleMultiple(workDatas);
      // All deletions in one call commit together; if any throws, endTransaction rolls back the
      // ones already run.
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<WorkData> getAll() {
    final String _sql = "SELECT * FROM workdata ORDER BY createdTime DESC";
    // The query has no parameters, so zero argument slots are acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * column order
      // does not matter; a missing column throws here.
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "sId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfWorkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "workPath");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      // The list is sized to the cursor's row count, so adding each row does not grow it.
      final List<WorkData> _result = new ArrayList<WorkData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final WorkData _item;
        final String _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getString(_cursorIndexOfSId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        // Duration is read with getInt, although createdTime below uses getLong.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpWorkPath;
        if (_cursor.isNull(_cursorIndexOfWorkPath)) {
          _tmpWorkPath = null;
        } else {
          _tmpWorkPath = _cursor.getString(_cursorIndexOfWorkPath);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        // Constructor arguments follow the same eight-column order as the insert statement.
        _item = new WorkData(_tmpSId,_tmpName,_tmpType,_tmpDuration,_tmpWorkPath,_tmpWidth,_tmpHeight,_tmpCreatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports an empty list, since none of this DAO's columns need a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
