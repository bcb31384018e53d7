package app.database.dao;

import android.database.Cursor;

import com.tellevo.videomake.database.entity.ImageWorkData;

import java.util.ArrayList;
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

public final class ImageWorkDaoImpl implements ImageWorkDao {
  public final k0_2 database;

  public final p_2<ImageWorkData> insertAdapter;

  public final o_2<ImageWorkData> deleteAdapter;

  public final o_2<ImageWorkData> updateAdapter;

  public final q0_2 clearStatement;

  public ImageWorkDaoImpl(k0_2 database) {
    this.database = database;
    this.insertAdapter = new p_2<ImageWorkData>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE means a row that conflicts on a unique or primary key is replaced by
        // the new one, so a repeat insert does not fail.
        return "INSERT OR REPLACE INTO `image_work_data` (`sId`,`name`,`type`,`workDir`,`template`,`width`,`height`,`createdTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, ImageWorkData value) {
        // Placeholder positions follow the column list in the SQL above. Reordering one side
        // without the other stores values in the wrong columns.
        if (value.getSId() == null) {
          stmt.M(1);
        } else {
          stmt.C(1, value.getSId());
        }
        if (value.getName() == null) {
          stmt.M(2);
        } else {
          stmt.C(2, value.getName());
        }
        // type, width, height and createdTime are primitives and are always written. Only the
        // string fields can be null.
        stmt.l0(3, value.getType());
        if (value.getWorkDir() == null) {
          stmt.M(4);
        } else {
          stmt.C(4, value.getWorkDir());
        }
        if (value.getTemplate() == null) {
          stmt.M(5);
        } else {
          stmt.C(5, value.getTemplate());
        }
        stmt.l0(6, value.getWidth());
        stmt.l0(7, value.getHeight());
        stmt.l0(8, value.getCreatedTime());
      }
    };
    this.deleteAdapter = new o_2<ImageWorkData>(database) {
      @Override
      public String d() {
        // SQL `workDir = ?` never matches a NULL value, so rows whose workDir is null cannot be
        // deleted or updated through these adapters.
        return "DELETE FROM `image_work_data` WHERE `workDir` = ?";
      }

      @Override
      public void g(k_2 stmt, ImageWorkData value) {
        if (value.getWorkDir() == null) {
          stmt.M(1);
        } else {
          stmt.C(1, value.getWorkDir());
        }
      }
    };
    this.updateAdapter = new o_2<ImageWorkData>(database) {
      @Override
      public String d() {
        // UPDATE OR ABORT makes a constraint conflict abort this statement instead of replacing
        // rows.
        return "UPDATE OR ABORT `image_work_data` SET `sId` = ?,`name` = ?,`type` = ?,`workDir` = ?,`template` = ?,`width` = ?,`height` = ?,`createdTime` = ? WHERE `workDir` = ?";
      }

      @Override
      public void g(k_2 stmt, ImageWorkData value) {
        if (value.getSId() == null) {
          stmt.M(1);
        } else {
          stmt.C(1, value.getSId());
        }
        if (value.getName() == null) {
          stmt.M(2);
        } else {
          stmt.C(2, value.getName());
        }
        stmt.l0(3, value.getType());
        if (value.getWorkDir() == null) {
          stmt.M(4);
        } else {
          stmt.C(4, value.getWorkDir());
        }
        if (value.getTemplate() == null) {
          stmt.M(5);
        } else {
          stmt.C(5, value.getTemplate());
        }
        stmt.l0(6, value.getWidth());
        stmt.l0(7, value.getHeight());
        stmt.l0(8, value.getCreatedTime());
        // Placeholder 9 is the WHERE key, taken from the same entity as placeholder 4. An update
        // therefore cannot move a row to a different workDir.
        if (value.getWorkDir() == null) {
          stmt.M(9);
        } else {
          stmt.C(9, value.getWorkDir());
        }
      }
    };
    this.clearStatement = new q0_2(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM image_work_data";
        return _query;
      }
    };
  }

  @Override
  public int insert(ImageWorkData... data) {
    database.d();
    database.e();
    try {
      int _total = 0;
      // Only the delete adapter runs here, so rows are removed by workDir and nothing is inserted.
      _total += deleteAdapter.h(data);
      database.C();
      return _total;
    } finally {
      // This sits in finally, so it runs even when h throws before C() is reached.
      database.i();
    }
  }

  @Override
  public List<ImageWorkData> getAll() {
    // There is no ORDER BY, so row order is whatever SQLite returns and is not fixed.
    final String _sql = "SELECT * FROM image_work_data";
    final n0_2 _statement = n0_2.g(_sql, 0);
    database.d();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      // Columns are found by name, so these strings must match the table's column names exactly.
      final int _cursorIndexOfSId = b_2.e(_cursor, "sId");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfType = b_2.e(_cursor, "type");
      final int _cursorIndexOfWorkDir = b_2.e(_cursor, "workDir");
      final int _cursorIndexOfTemplate = b_2.e(_cursor, "template");
      final int _cursorIndexOfWidth = b_2.e(_cursor, "width");
      final int _cursorIndexOfHeight = b_2.e(_cursor, "height");
      final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdTime");
      // The list is sized from the row count. An empty table yields an empty list, never null.
      final List<ImageWorkData> _result = new ArrayList<ImageWorkData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageWorkData _item;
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
        // Primitive columns are read without a null check, unlike the string columns.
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
      // Closed in finally so the cursor is released even if building an item throws.
      _cursor.close();
      _statement.N();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
