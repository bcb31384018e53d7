package app.database.dao;

import android.database.Cursor;

import com.tellevo.videomake.models.MusicFile;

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

/**
 * Stores MusicFile rows. Delete and update are both keyed on path.
 */
public final class MusicFileDaoImpl implements MusicFileDao {
  public final k0_2 database;

  public final p_2<MusicFile> insertAdapter;

  public final o_2<MusicFile> deleteAdapter;

  public final o_2<MusicFile> updateAdapter;

  public final q0_2 clearStatement;

  public MusicFileDaoImpl(k0_2 database) {
    this.database = database;
    this.insertAdapter = new p_2<MusicFile>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE means a conflicting row is replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `MusicFile` (`path`,`name`,`duration`,`isVideoExtract`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, MusicFile value) {
        if (value.getPath() == null) {
          stmt.M(1);
        } else {
          stmt.C(1, value.getPath());
        }
        if (value.getName() == null) {
          stmt.M(2);
        } else {
          stmt.C(2, value.getName());
        }
        // duration is nullable, unlike isVideoExtract, which is always written.
        if (value.getDuration() == null) {
          stmt.M(3);
        } else {
          stmt.l0(3, value.getDuration());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0 in an integer column.
        _tmp = value.isVideoExtract() ? 1 : 0;
        stmt.l0(4, _tmp);
      }
    };
    this.deleteAdapter = new o_2<MusicFile>(database) {
      @Override
      public String d() {
        // SQL `path = ?` never matches a NULL path, so rows with a null path are unreachable
        // through these adapters.
        return "DELETE FROM `MusicFile` WHERE `path` = ?";
      }

      @Override
      public void g(k_2 stmt, MusicFile value) {
        if (value.getPath() == null) {
          stmt.M(1);
        } else {
          stmt.C(1, value.getPath());
        }
      }
    };
    this.updateAdapter = new o_2<MusicFile>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `MusicFile` SET `path` = ?,`name` = ?,`duration` = ?,`isVideoExtract` = ? WHERE `path` = ?";
      }

      @Override
      public void g(k_2 stmt, MusicFile value) {
        if (value.getPath() == null) {
          stmt.M(1);
        } else {
          stmt.C(1, value.getPath());
        }
        if (value.getName() == null) {
          stmt.M(2);
        } else {
          stmt.C(2, value.getName());
        }
        if (value.getDuration() == null) {
          stmt.M(3);
        } else {
          stmt.l0(3, value.getDuration());
        }
        final int _tmp;
        _tmp = value.isVideoExtract() ? 1 : 0;
        stmt.l0(4, _tmp);
        // Placeholder 5 is the WHERE key, taken from the same entity as placeholder 1. An update
        // therefore cannot change a row's path.
        if (value.getPath() == null) {
          stmt.M(5);
        } else {
          stmt.C(5, value.getPath());
        }
      }
    };
    this.clearStatement = new q0_2(database) {
      @Override
      public String d() {
        // SQLite table names are case-insensitive, so musicfile names the same table as
        // `MusicFile`.
        final String _query = "DELETE FROM musicfile";
        return _query;
      }
    };
  }

  @Override
  public long insert(MusicFile musicFile) {
    database.d();
    database.e();
    try {
      final long _result = insertAdapter.h(musicFile);
      database.C();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public int insertAll(MusicFile... musicFiles) {
    database.d();
    database.e();
    try {
      int _total = 0;
      // Only the delete adapter runs here, so rows are removed by path and nothing is inserted.
      _total += deleteAdapter.h(musicFiles);
      database.C();
      return _total;
    } finally {
      // Runs in finally, even when h throws before C() is reached.
      database.i();
    }
  }

  @Override
  public List<MusicFile> getAll() {
    // There is no ORDER BY, so row order is not fixed.
    final String _sql = "SELECT * FROM musicfile";
    final n0_2 _statement = n0_2.g(_sql, 0);
    database.d();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfPath = b_2.e(_cursor, "path");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
      final int _cursorIndexOfIsVideoExtract = b_2.e(_cursor, "isVideoExtract");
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
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final boolean _tmpIsVideoExtract;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVideoExtract);
        // Any nonzero value reads as true. For example, a stored 2 becomes true and is written
        // back as 1.
        _tmpIsVideoExtract = _tmp != 0;
        _item = new MusicFile(_tmpPath,_tmpName,_tmpDuration,_tmpIsVideoExtract);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is released even if reading a row throws.
      _cursor.close();
      _statement.N();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
