/*
 * Maps SingleScene objects to and from rows of the SingleScene table in a Room database. The
 * constructor builds prepared-statement adapters, each of whose bind methods copies a scene's
 * fields into positional parameters in the same column order as its SQL. The public methods run
 * those statements on the shared database handle. findByName reads at most one row keyed by sId
 * and rebuilds a SingleScene from its twelve columns. insert writes a scene inside a transaction
 * of its own, replacing any existing row it conflicts with.
 */
package app.database.dao;

import android.database.Cursor;

import com.tellevo.videomake.database.entity.SingleScene;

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
public final class SingleSceneDaoImpl implements SingleSceneDao {
  // Shared Room database that every adapter and query here runs against; each adapter is tied to
  // it when the constructor runs.
  private final RoomDatabase database;

  // Compiles its INSERT OR REPLACE once and reuses it, so a new scene that collides with an
  // existing row on a unique constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<SingleScene> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<SingleScene> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<SingleScene> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public SingleSceneDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SingleScene>(database) {
      @Override
      public String createQuery() {
        // The twelve column names must stay in the same order as the bind indexes 1 to 12 below;
        // reordering one without the other stores values in the wrong columns.
        return "INSERT OR REPLACE INTO `SingleScene` (`sId`,`sceneJsonPath`,`sceneResourceFolderPath`,`width`,`height`,`sourceType`,`sceneName`,`sceneThumbnailPath`,`videoPreviewUrl`,`youtubePreviewUrl`,`frame_rate`,`fpsLength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleScene value) {
        // Nullable string fields bind SQL NULL explicitly, because bindString does not accept a
        // null value.
        if (value.getSId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSId());
        }
        if (value.getSceneJsonPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSceneJsonPath());
        }
        if (value.getSceneResourceFolderPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSceneResourceFolderPath());
        }
        // Width, height and source type are bound straight as longs with no null check, so these
        // columns are always written with a number.
        stmt.bindLong(4, value.getWidth());
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getSourceType());
        if (value.getSceneName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSceneName());
        }
        if (value.getSceneThumbnailPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSceneThumbnailPath());
        }
        if (value.getVideoPreviewUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoPreviewUrl());
        }
        if (value.getYoutubePreviewUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYoutubePreviewUrl());
        }
        stmt.bindLong(11, value.getFrame_rate());
        stmt.bindLong(12, value.getFpsLength());
      }
    };
    // Deletes by sId alone; every other field of the passed scene is ignored.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SingleScene>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SingleScene` WHERE `sId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleScene value) {
        // A null sId binds NULL, and because `sId = NULL` is never true in SQL, such a delete
        // removes no row.
        if (value.getSId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSId());
        }
      }
    };
    // Binds thirteen parameters: the twelve new column values, then the sId again for the WHERE
    // clause, so the row is found by the object's own sId; OR ABORT makes a constraint violation
    // undo this statement.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SingleScene>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SingleScene` SET `sId` = ?,`sceneJsonPath` = ?,`sceneResourceFolderPath` = ?,`width` = ?,`height` = ?,`sourceType` = ?,`sceneName` = ?,`sceneThumbnailPath` = ?,`videoPreviewUrl` = ?,`youtubePreviewUrl` = ?,`frame_rate` = ?,`fpsLength` = ? WHERE `sId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleScene value) {
        if (value.getSId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSId());
        }
        if (value.getSceneJsonPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSceneJsonPath());
        }
        if (value.getSceneResourceFolderPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSceneResourceFolderPath());
        }
        stmt.bindLong(4, value.getWidth());
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getSourceType());
        if (value.getSceneName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSceneName());
        }
        if (value.getSceneThumbnailPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSceneThumbnailPath());
        }
        if (value.getVideoPreviewUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoPreviewUrl());
        }
        if (value.getYoutubePreviewUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYoutubePreviewUrl());
        }
        stmt.bindLong(11, value.getFrame_rate());
        stmt.bindLong(12, value.getFpsLength());
        // Parameter 13 repeats the value bound at parameter 1, so the SET and WHERE sId are always
        // equal and this statement cannot move a scene to a new sId.
        if (value.getSId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSId());
        }
      }
    };
    // A shared statement compiled once and reused; running it empties the whole singlescene table.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM singlescene";
        return _query;
      }
    };
  }

  // Matches on the sId column, not on sceneName, and returns null when no row matches.
  @Override
  public SingleScene findByName(String id) {
    final String _sql = "SELECT * FROM singlescene WHERE sId = ?  LIMIT 1";
    // Takes a query object from Room's pool with one argument slot; it must be released in the
    // finally block below, or it is never returned to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null id the query becomes `sId = NULL`, which matches nothing, so the method returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Throws if called from inside a suspending (coroutine) transaction, where this blocking query
    // is not allowed.
    database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name, so the order of columns in SELECT * does not
      // matter; a missing column throws here, before any row is read.
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "sId");
      final int _cursorIndexOfSceneJsonPath = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneJsonPath");
      final int _cursorIndexOfSceneResourceFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneResourceFolderPath");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
      final int _cursorIndexOfSceneThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneThumbnailPath");
      final int _cursorIndexOfVideoPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPreviewUrl");
      final int _cursorIndexOfYoutubePreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubePreviewUrl");
      final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_rate");
      final int _cursorIndexOfFpsLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fpsLength");
      final SingleScene _result;
      // LIMIT 1 yields at most one row; an empty result makes moveToFirst return false, and the
      // result is then null.
      if(_cursor.moveToFirst()) {
        final String _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getString(_cursorIndexOfSId);
        }
        final String _tmpSceneJsonPath;
        if (_cursor.isNull(_cursorIndexOfSceneJsonPath)) {
          _tmpSceneJsonPath = null;
        } else {
          _tmpSceneJsonPath = _cursor.getString(_cursorIndexOfSceneJsonPath);
        }
        final String _tmpSceneResourceFolderPath;
        if (_cursor.isNull(_cursorIndexOfSceneResourceFolderPath)) {
          _tmpSceneResourceFolderPath = null;
        } else {
          _tmpSceneResourceFolderPath = _cursor.getString(_cursorIndexOfSceneResourceFolderPath);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final String _tmpSceneName;
        if (_cursor.isNull(_cursorIndexOfSceneName)) {
          _tmpSceneName = null;
        } else {
          _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        }
        final String _tmpSceneThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfSceneThumbnailPath)) {
          _tmpSceneThumbnailPath = null;
        } else {
          _tmpSceneThumbnailPath = _cursor.getString(_cursorIndexOfSceneThumbnailPath);
        }
        final String _tmpVideoPreviewUrl;
        if (_cursor.isNull(_cursorIndexOfVideoPreviewUrl)) {
          _tmpVideoPreviewUrl = null;
        } else {
          _tmpVideoPreviewUrl = _cursor.getString(_cursorIndexOfVideoPreviewUrl);
        }
        final String _tmpYoutubePreviewUrl;
        if (_cursor.isNull(_cursorIndexOfYoutubePreviewUrl)) {
          _tmpYoutubePreviewUrl = null;
        } else {
          _tmpYoutubePreviewUrl = _cursor.getString(_cursorIndexOfYoutubePreviewUrl);
        }
        final int _tmpFrame_rate;
        _tmpFrame_rate = _cursor.getInt(_cursorIndexOfFrameRate);
        final int _tmpFpsLength;
        _tmpFpsLength = _cursor.getInt(_cursorIndexOfFpsLength);
        // Arguments follow the same twelve-column order used by the insert and update statements.
        _result = new SingleScene(_tmpSId,_tmpSceneJsonPath,_tmpSceneResourceFolderPath,_tmpWidth,_tmpHeight,_tmpSourceType,_tmpSceneName,_tmpSceneThumbnailPath,_tmpVideoPreviewUrl,_tmpYoutubePreviewUrl,_tmpFrame_rate,_tmpFpsLength);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rowid SQLite gives the written row; when a conflicting row is replaced, the id is
  // that of the new replacement row.
  @Override
  public long insert(SingleScene singleScene) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(singleScene);
      // Marking success before endTransaction commits the insert; if insertAndReturnId throws,
      // this line is skipped and endTransaction rolls the transaction back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Reports an empty list, since none of this DAO's columns need a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
