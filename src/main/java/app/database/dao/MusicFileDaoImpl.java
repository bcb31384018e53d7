/*
 * Stores and reads MusicFile records in the MusicFile table through a shared RoomDatabase. insert
 * writes one record with INSERT OR REPLACE and returns its row id. insertAll runs the
 * delete-by-path adapter over its arguments and returns how many rows were removed. getAll maps
 * every row back to a MusicFile. Each write opens and ends its own transaction, and the boolean
 * isVideoExtract is stored as the integer 0 or 1.
 */
package app.database.dao;

import android.database.Cursor;

import com.tellevo.videomake.models.MusicFile;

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

public final class MusicFileDaoImpl implements MusicFileDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<MusicFile> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<MusicFile> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<MusicFile> updateAdapter;

  public final SharedSQLiteStatement clearStatement;

  public MusicFileDaoImpl(RoomDatabase database) {
    this.database = database;
    // Binds path, name, duration and isVideoExtract at positions 1 to 4, matching the column list.
    // A row that clashes on a unique key is replaced.
    this.insertAdapter = new EntityInsertionAdapter<MusicFile>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MusicFile` (`path`,`name`,`duration`,`isVideoExtract`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicFile value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // duration is nullable, so a null binds NULL rather than 0, and getAll turns it back into
        // a null Integer.
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDuration());
        }
        final int _tmp;
        // Booleans are stored as integers: true is stored as 1 and false as 0.
        _tmp = value.isVideoExtract() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MusicFile>(database) {
      @Override
      public String createQuery() {
        // Matches on path alone, so a null path binds NULL and deletes nothing.
        return "DELETE FROM `MusicFile` WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicFile value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MusicFile>(database) {
      @Override
      public String createQuery() {
        // Position 5 repeats the path used in the WHERE clause, so the update targets the row
        // holding the object's current path.
        return "UPDATE OR ABORT `MusicFile` SET `path` = ?,`name` = ?,`duration` = ?,`isVideoExtract` = ? WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicFile value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDuration());
        }
        final int _tmp;
        _tmp = value.isVideoExtract() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite ignores case in table names, so musicfile names the same table as `MusicFile`.
        final String _query = "DELETE FROM musicfile";
        return _query;
      }
    };
  }

  /**
   * Inserts one record in its own transaction. insertAndReturnId gives the SQLite row id of the
   * inserted row. If it throws, setTransactionSuccessful is skipped and ending the transaction
   * rolls back.
   */
  @Override
  public long insert(MusicFile musicFile) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(musicFile);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * All deletes share one transaction. For paths a, b and c where only a and c exist, two rows go
   * and the result is 2. If one delete throws, none of them are kept.
   */
  @Override
  public int insertAll(MusicFile... musicFiles) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      _total += deleteAdapter.handleMultiple(musicFiles);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      // Runs in finally, even when the adapter throws before setTransactionSuccessful.
      database.endTransaction();
    }
  }

  /**
   * Returns every row in no set order. An empty table gives an empty list.
   */
  @Override
  public List<MusicFile> getAll() {
    final String _sql = "SELECT * FROM musicfile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsVideoExtract = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoExtract");
      final List<MusicFile> _result = new ArrayList<MusicFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicFile _item;
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // duration is read as a nullable Integer through isNull, so a NULL column stays null
        // instead of becoming 0.
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final boolean _tmpIsVideoExtract;
        final int _tmp;
        // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsVideoExtract);
        _tmpIsVideoExtract = _tmp != 0;
        _item = new MusicFile(_tmpPath,_tmpName,_tmpDuration,_tmpIsVideoExtract);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are listed, because the boolean is converted to and from an integer by hand
   * above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
