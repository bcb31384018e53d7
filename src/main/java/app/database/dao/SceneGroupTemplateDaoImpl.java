/*
 * Persists SceneGroupTemplate records of twelve columns in the SceneGroupTemplate table through a
 * shared RoomDatabase. findByName matches its argument against the sId column and builds at most
 * one template from the first matching row, returning null when none match. insert writes a
 * template with INSERT OR REPLACE inside its own transaction and returns the row id. The
 * constructor also prepares delete and update adapters keyed on sId and a statement that empties
 * the table. The numeric fields width, height, frameRate and fpsLength are nullable Integers when
 * written and when read, so NULL round-trips without turning into 0.
 */
package app.database.dao;

import android.database.Cursor;

import com.tellevo.videomake.database.entity.SceneGroupTemplate;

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

public final class SceneGroupTemplateDaoImpl implements SceneGroupTemplateDao {
  /**
   * All adapters and queries run on this handle, and insert opens and ends its transaction on it.
   */
  public final RoomDatabase database;

  /**
   * Compiled once against the database and reused for every insert, with a fresh template bound
   * each time.
   */
  public final EntityInsertionAdapter<SceneGroupTemplate> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<SceneGroupTemplate> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<SceneGroupTemplate> updateAdapter;

  public final SharedSQLiteStatement clearStatement;

  public SceneGroupTemplateDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SceneGroupTemplate>(database) {
      @Override
      public String createQuery() {
        // Twelve columns and twelve placeholders. Positions 1 to 12 in bind below must follow this
        // exact column order.
        return "INSERT OR REPLACE INTO `SceneGroupTemplate` (`sId`,`sceneJsonPath`,`sceneResourceFolderPath`,`width`,`height`,`sceneName`,`sceneThumbnailPath`,`videoPreviewUrl`,`youtubePreviewUrl`,`scene`,`frameRate`,`fpsLength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneGroupTemplate value) {
        // Every field may be null here. Strings bind with bindString and the four Integer fields
        // with bindLong, and each falls back to bindNull.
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
        // width is an Integer, so null is stored as NULL, while a width of 1080 binds as the long
        // 1080.
        if (value.getWidth() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getHeight());
        }
        if (value.getSceneName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSceneName());
        }
        if (value.getSceneThumbnailPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSceneThumbnailPath());
        }
        if (value.getVideoPreviewUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoPreviewUrl());
        }
        if (value.getYoutubePreviewUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getYoutubePreviewUrl());
        }
        if (value.getScene() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScene());
        }
        if (value.getFrameRate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFrameRate());
        }
        if (value.getFpsLength() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFpsLength());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SceneGroupTemplate>(database) {
      @Override
      public String createQuery() {
        // Deletes by sId only, so a template with a null sId binds NULL and matches no row.
        return "DELETE FROM `SceneGroupTemplate` WHERE `sId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneGroupTemplate value) {
        if (value.getSId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SceneGroupTemplate>(database) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: twelve set the columns in insert order and the thirteenth, again
        // sId, selects the row. An object whose sId was changed therefore updates rows holding the
        // new sId.
        return "UPDATE OR ABORT `SceneGroupTemplate` SET `sId` = ?,`sceneJsonPath` = ?,`sceneResourceFolderPath` = ?,`width` = ?,`height` = ?,`sceneName` = ?,`sceneThumbnailPath` = ?,`videoPreviewUrl` = ?,`youtubePreviewUrl` = ?,`scene` = ?,`frameRate` = ?,`fpsLength` = ? WHERE `sId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneGroupTemplate value) {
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
        if (value.getWidth() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getHeight());
        }
        if (value.getSceneName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSceneName());
        }
        if (value.getSceneThumbnailPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSceneThumbnailPath());
        }
        if (value.getVideoPreviewUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoPreviewUrl());
        }
        if (value.getYoutubePreviewUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getYoutubePreviewUrl());
        }
        if (value.getScene() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScene());
        }
        if (value.getFrameRate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFrameRate());
        }
        if (value.getFpsLength() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFpsLength());
        }
        // Position 13 repeats sId for the WHERE clause and must stay last to line up with the
        // thirteenth placeholder.
        if (value.getSId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSId());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every template row. scenegrouptemplate and `SceneGroupTemplate` are the same
        // table because SQLite ignores case in names.
        final String _query = "DELETE FROM scenegrouptemplate";
        return _query;
      }
    };
  }

  /**
   * The argument is matched against the sId column. A null argument binds NULL, and since sId =
   * NULL is never true, the method then returns null.
   */
  @Override
  public SceneGroupTemplate findByName(String name) {
    final String _sql = "SELECT * FROM scenegrouptemplate WHERE sId = ?";
    // The query has one placeholder, so the pooled query is acquired with an argument count of 1
    // before position 1 is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    database.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // All twelve column indexes are resolved by name first. If the table lacks one,
      // getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "sId");
      final int _cursorIndexOfSceneJsonPath = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneJsonPath");
      final int _cursorIndexOfSceneResourceFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneResourceFolderPath");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
      final int _cursorIndexOfSceneThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneThumbnailPath");
      final int _cursorIndexOfVideoPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPreviewUrl");
      final int _cursorIndexOfYoutubePreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubePreviewUrl");
      final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
      final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
      final int _cursorIndexOfFpsLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fpsLength");
      final SceneGroupTemplate _result;
      // Only the first row is used and any further matches are ignored. With no matching row, the
      // result is null.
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
        // Integer columns also go through isNull, so a NULL width or frameRate comes back as null
        // rather than 0.
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        }
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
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
        final String _tmpScene;
        if (_cursor.isNull(_cursorIndexOfScene)) {
          _tmpScene = null;
        } else {
          _tmpScene = _cursor.getString(_cursorIndexOfScene);
        }
        final Integer _tmpFrameRate;
        if (_cursor.isNull(_cursorIndexOfFrameRate)) {
          _tmpFrameRate = null;
        } else {
          _tmpFrameRate = _cursor.getInt(_cursorIndexOfFrameRate);
        }
        final Integer _tmpFpsLength;
        if (_cursor.isNull(_cursorIndexOfFpsLength)) {
          _tmpFpsLength = null;
        } else {
          _tmpFpsLength = _cursor.getInt(_cursorIndexOfFpsLength);
        }
        // Constructor arguments follow the same twelve-column order as the insert statement.
        _result = new SceneGroupTemplate(_tmpSId,_tmpSceneJsonPath,_tmpSceneResourceFolderPath,_tmpWidth,_tmpHeight,_tmpSceneName,_tmpSceneThumbnailPath,_tmpVideoPreviewUrl,_tmpYoutubePreviewUrl,_tmpScene,_tmpFrameRate,_tmpFpsLength);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query are freed on every path, including a null result and a thrown
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one template in its own transaction and returns the SQLite row id from
   * insertAndReturnId. With OR REPLACE, a template that clashes with an existing row's unique key
   * replaces that row instead of failing.
   */
  @Override
  public long insert(SceneGroupTemplate item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(item);
      // Marks success only after the insert returns. If the insert throws, the transaction rolls
      // back when it ends.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs in finally, even when the adapter throws before setTransactionSuccessful.
      database.endTransaction();
    }
  }

  /**
   * Returns an empty list, since every field is bound as a string or a long with no converter
   * class involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
