package app.database.dao;

import android.database.Cursor;

import com.tellevo.videomake.database.entity.SceneGroupTemplate;

import java.util.Collections;
import java.util.List;

import a2.k_2;
import x1.k0_2;
import x1.n0_2;
import x1.o_2;
import x1.p_2;
import x1.q0_2;
import z1.b_2;
import z1.c_2;

/**
 * Stores SceneGroupTemplate rows. Delete, update and findByName all match on sId.
 */
public final class SceneGroupTemplateDaoImpl implements SceneGroupTemplateDao {
  public final k0_2 database;

  public final p_2<SceneGroupTemplate> insertAdapter;

  public final o_2<SceneGroupTemplate> deleteAdapter;

  public final o_2<SceneGroupTemplate> updateAdapter;

  public final q0_2 clearStatement;

  public SceneGroupTemplateDaoImpl(k0_2 database) {
    this.database = database;
    this.insertAdapter = new p_2<SceneGroupTemplate>(database) {
      @Override
      public String d() {
        // Twelve columns and twelve placeholders. Positions 1 to 12 in g below must follow this
        // exact column order.
        return "INSERT OR REPLACE INTO `SceneGroupTemplate` (`sId`,`sceneJsonPath`,`sceneResourceFolderPath`,`width`,`height`,`sceneName`,`sceneThumbnailPath`,`videoPreviewUrl`,`youtubePreviewUrl`,`scene`,`frameRate`,`fpsLength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, SceneGroupTemplate value) {
        if (value.getSId() == null) {
          stmt.M(1);
        } else {
          stmt.C(1, value.getSId());
        }
        if (value.getSceneJsonPath() == null) {
          stmt.M(2);
        } else {
          stmt.C(2, value.getSceneJsonPath());
        }
        if (value.getSceneResourceFolderPath() == null) {
          stmt.M(3);
        } else {
          stmt.C(3, value.getSceneResourceFolderPath());
        }
        // Every field is a nullable wrapper, including width, height, frameRate and fpsLength, so
        // each one is null-checked before binding.
        if (value.getWidth() == null) {
          stmt.M(4);
        } else {
          stmt.l0(4, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.M(5);
        } else {
          stmt.l0(5, value.getHeight());
        }
        if (value.getSceneName() == null) {
          stmt.M(6);
        } else {
          stmt.C(6, value.getSceneName());
        }
        if (value.getSceneThumbnailPath() == null) {
          stmt.M(7);
        } else {
          stmt.C(7, value.getSceneThumbnailPath());
        }
        if (value.getVideoPreviewUrl() == null) {
          stmt.M(8);
        } else {
          stmt.C(8, value.getVideoPreviewUrl());
        }
        if (value.getYoutubePreviewUrl() == null) {
          stmt.M(9);
        } else {
          stmt.C(9, value.getYoutubePreviewUrl());
        }
        if (value.getScene() == null) {
          stmt.M(10);
        } else {
          stmt.C(10, value.getScene());
        }
        if (value.getFrameRate() == null) {
          stmt.M(11);
        } else {
          stmt.l0(11, value.getFrameRate());
        }
        if (value.getFpsLength() == null) {
          stmt.M(12);
        } else {
          stmt.l0(12, value.getFpsLength());
        }
      }
    };
    this.deleteAdapter = new o_2<SceneGroupTemplate>(database) {
      @Override
      public String d() {
        // SQL `sId = ?` never matches a NULL sId, so rows with a null sId cannot be deleted or
        // updated here.
        return "DELETE FROM `SceneGroupTemplate` WHERE `sId` = ?";
      }

      @Override
      public void g(k_2 stmt, SceneGroupTemplate value) {
        if (value.getSId() == null) {
          stmt.M(1);
        } else {
          stmt.C(1, value.getSId());
        }
      }
    };
    this.updateAdapter = new o_2<SceneGroupTemplate>(database) {
      @Override
      public String d() {
        // There are 13 placeholders: the twelve SET columns, then the WHERE sId.
        return "UPDATE OR ABORT `SceneGroupTemplate` SET `sId` = ?,`sceneJsonPath` = ?,`sceneResourceFolderPath` = ?,`width` = ?,`height` = ?,`sceneName` = ?,`sceneThumbnailPath` = ?,`videoPreviewUrl` = ?,`youtubePreviewUrl` = ?,`scene` = ?,`frameRate` = ?,`fpsLength` = ? WHERE `sId` = ?";
      }

      @Override
      public void g(k_2 stmt, SceneGroupTemplate value) {
        if (value.getSId() == null) {
          stmt.M(1);
        } else {
          stmt.C(1, value.getSId());
        }
        if (value.getSceneJsonPath() == null) {
          stmt.M(2);
        } else {
          stmt.C(2, value.getSceneJsonPath());
        }
        if (value.getSceneResourceFolderPath() == null) {
          stmt.M(3);
        } else {
          stmt.C(3, value.getSceneResourceFolderPath());
        }
        if (value.getWidth() == null) {
          stmt.M(4);
        } else {
          stmt.l0(4, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.M(5);
        } else {
          stmt.l0(5, value.getHeight());
        }
        if (value.getSceneName() == null) {
          stmt.M(6);
        } else {
          stmt.C(6, value.getSceneName());
        }
        if (value.getSceneThumbnailPath() == null) {
          stmt.M(7);
        } else {
          stmt.C(7, value.getSceneThumbnailPath());
        }
        if (value.getVideoPreviewUrl() == null) {
          stmt.M(8);
        } else {
          stmt.C(8, value.getVideoPreviewUrl());
        }
        if (value.getYoutubePreviewUrl() == null) {
          stmt.M(9);
        } else {
          stmt.C(9, value.getYoutubePreviewUrl());
        }
        if (value.getScene() == null) {
          stmt.M(10);
        } else {
          stmt.C(10, value.getScene());
        }
        if (value.getFrameRate() == null) {
          stmt.M(11);
        } else {
          stmt.l0(11, value.getFrameRate());
        }
        if (value.getFpsLength() == null) {
          stmt.M(12);
        } else {
          stmt.l0(12, value.getFpsLength());
        }
        // Placeholder 13 repeats placeholder 1 from the same entity, so an update cannot change a
        // row's sId.
        if (value.getSId() == null) {
          stmt.M(13);
        } else {
          stmt.C(13, value.getSId());
        }
      }
    };
    this.clearStatement = new q0_2(database) {
      @Override
      public String d() {
        // SQLite table names are case-insensitive, so scenegrouptemplate is the same table as
        // `SceneGroupTemplate`.
        final String _query = "DELETE FROM scenegrouptemplate";
        return _query;
      }
    };
  }

  @Override
  public SceneGroupTemplate findByName(String name) {
    // The parameter is compared with sId, not with sceneName, whatever the method name suggests.
    final String _sql = "SELECT * FROM scenegrouptemplate WHERE sId = ?";
    // There is one placeholder, filled at index 1 below.
    final n0_2 _statement = n0_2.g(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.M(_argIndex);
    } else {
      _statement.C(_argIndex, name);
    }
    database.d();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfSId = b_2.e(_cursor, "sId");
      final int _cursorIndexOfSceneJsonPath = b_2.e(_cursor, "sceneJsonPath");
      final int _cursorIndexOfSceneResourceFolderPath = b_2.e(_cursor, "sceneResourceFolderPath");
      final int _cursorIndexOfWidth = b_2.e(_cursor, "width");
      final int _cursorIndexOfHeight = b_2.e(_cursor, "height");
      final int _cursorIndexOfSceneName = b_2.e(_cursor, "sceneName");
      final int _cursorIndexOfSceneThumbnailPath = b_2.e(_cursor, "sceneThumbnailPath");
      final int _cursorIndexOfVideoPreviewUrl = b_2.e(_cursor, "videoPreviewUrl");
      final int _cursorIndexOfYoutubePreviewUrl = b_2.e(_cursor, "youtubePreviewUrl");
      final int _cursorIndexOfScene = b_2.e(_cursor, "scene");
      final int _cursorIndexOfFrameRate = b_2.e(_cursor, "frameRate");
      final int _cursorIndexOfFpsLength = b_2.e(_cursor, "fpsLength");
      final SceneGroupTemplate _result;
      // Only the first row is read. If several rows share the sId, the rest are ignored.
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
        // Numeric columns stay null when the column is NULL instead of reading as 0. This matches
        // the nullable fields written by the insert adapter.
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
        _result = new SceneGroupTemplate(_tmpSId,_tmpSceneJsonPath,_tmpSceneResourceFolderPath,_tmpWidth,_tmpHeight,_tmpSceneName,_tmpSceneThumbnailPath,_tmpVideoPreviewUrl,_tmpYoutubePreviewUrl,_tmpScene,_tmpFrameRate,_tmpFpsLength);
      } else {
        // With no matching row the result is null, so callers must check it before use.
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is released even if reading the row throws.
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public long insert(SceneGroupTemplate item) {
    database.d();
    database.e();
    try {
      // This uses the INSERT OR REPLACE adapter, so a conflicting row is replaced rather than
      // making the insert fail.
      final long _result = insertAdapter.h(item);
      database.C();
      return _result;
    } finally {
      // Runs in finally, even when h throws before C() is reached.
      database.i();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
