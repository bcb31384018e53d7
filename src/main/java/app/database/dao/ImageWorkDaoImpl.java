/*
 * Reads and deletes ImageWorkData rows in the image_work_data table through a shared RoomDatabase.
 * The constructor builds statement adapters for writing all columns, deleting by workDir and
 * updating by workDir, plus one statement that empties the table. insert runs the delete adapter
 * over its arguments inside a single transaction and returns how many rows went away. getAll maps
 * every row back to an ImageWorkData. Each column list and each bind position follow one order:
 * sId, name, type, workDir, template, width, height, createdTime.
 */
package app.database.dao;

import android.database.Cursor;

import com.tellevo.videomake.database.entity.ImageWorkData;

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

public final class ImageWorkDaoImpl implements ImageWorkDao {
  /**
   * Every adapter and query here is built on this one handle, so all statements and transactions
   * run against the same database.
   */
  public final RoomDatabase database;

  /**
   * Compiled once and reused for each entity; INSERT OR REPLACE makes a row that clashes with an
   * existing unique key replace that row instead of failing.
   */
  public final EntityInsertionAdapter<ImageWorkData> insertAdapter;

  /**
   * Matches on workDir alone, so two objects that share a workDir delete the same rows.
   */
  public final EntityDeletionOrUpdateAdapter<ImageWorkData> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<ImageWorkData> updateAdapter;

  /**
   * Removes every row of the table in one statement with no bound values.
   */
  public final SharedSQLiteStatement clearStatement;

  public ImageWorkDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ImageWorkData>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `image_work_data` (`sId`,`name`,`type`,`workDir`,`template`,`width`,`height`,`createdTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageWorkData value) {
        // The four String columns bind NULL when their getter returns null, while type, width,
        // height and createdTime are always bound with bindLong.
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
        if (value.getWorkDir() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWorkDir());
        }
        if (value.getTemplate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplate());
        }
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindLong(8, value.getCreatedTime());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ImageWorkData>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `image_work_data` WHERE `workDir` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageWorkData value) {
        // A null workDir binds NULL, and because workDir = NULL is never true in SQL, such an
        // object deletes nothing and adds 0 to the count.
        if (value.getWorkDir() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkDir());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ImageWorkData>(database) {
      @Override
      public String createQuery() {
        // Nine placeholders: the first eight set every column in insert order and the ninth
        // selects the row by workDir; OR ABORT undoes just this statement when a constraint
        // clashes.
        return "UPDATE OR ABORT `image_work_data` SET `sId` = ?,`name` = ?,`type` = ?,`workDir` = ?,`template` = ?,`width` = ?,`height` = ?,`createdTime` = ? WHERE `workDir` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageWorkData value) {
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
        if (value.getWorkDir() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWorkDir());
        }
        if (value.getTemplate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplate());
        }
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindLong(8, value.getCreatedTime());
        // Position 9 repeats the object's current workDir, so an object whose workDir was changed
        // from a/ to b/ updates rows stored at b/, not a/.
        if (value.getWorkDir() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWorkDir());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_work_data";
        return _query;
      }
    };
  }

  /**
   * Checks that the call is not inside a suspending transaction, then puts the whole batch in one
   * transaction so either all deletes stay or none do. handleMultiple runs the delete once per
   * element and adds up the changed rows: for three items where two each match one row and one
   * matches none, the result is 2. An empty array returns 0.
   */
  @Override
  public int insert(ImageWorkData... data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      _total += deleteAdapter.handleMultiple(data);
      // Marks the transaction to commit only after every delete has run; if handleMultiple throws,
      // this is skipped and ending the transaction rolls the batch back.
      database.setTransactionSuccessful();
      return _total;
    } finally {
      // This sits in finally, so it runs even when handleMultiple throws before setTransactionSuccessful.
      database.endTransaction();
    }
  }

  /**
   * The query has no ORDER BY, so rows come back in whatever order SQLite returns them. An empty
   * table gives an empty list, not null.
   */
  @Override
  public List<ImageWorkData> getAll() {
    final String _sql = "SELECT * FROM image_work_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. A missing column throws instead
      // of reading from the wrong index.
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "sId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkDir = CursorUtil.getColumnIndexOrThrow(_cursor, "workDir");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      // The list is sized from the row count, so adding rows never has to grow it.
      final List<ImageWorkData> _result = new ArrayList<ImageWorkData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageWorkData _item;
        final String _tmpSId;
        // Text columns are checked with isNull so a NULL becomes a Java null. The int and long
        // columns are read directly.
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
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpWorkDir;
        if (_cursor.isNull(_cursorIndexOfWorkDir)) {
          _tmpWorkDir = null;
        } else {
          _tmpWorkDir = _cursor.getString(_cursorIndexOfWorkDir);
        }
        final String _tmpTemplate;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmpTemplate = null;
        } else {
          _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item = new ImageWorkData(_tmpSId,_tmpName,_tmpType,_tmpWorkDir,_tmpTemplate,_tmpWidth,_tmpHeight,_tmpCreatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen both on return and on exception.
      // The statement must not be used after it is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no type-converter classes, since every column here is bound and read as a String, int
   * or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
