/*
 * Room data-access code for the AvatarData table: deleteByPaths builds one DELETE with a bound
 * placeholder per path and runs it in a transaction, and getAll reads every row into AvatarData
 * objects. Both first check that no suspending transaction is open on the database.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tellevo.videomake.database.entity.AvatarData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.dao.AvatarDao;

/**
 * Room DAO for AvatarData, in the same form as the other *DaoImpl classes.
 */
public final class AvatarDaoImpl implements AvatarDao {
  private final RoomDatabase database;

  public AvatarDaoImpl(RoomDatabase database) {
    this.database = database;
  }

  // One placeholder per path, each bound as a parameter.
  @Override
  public void deleteByPaths(List<String> avatarPaths) {
    database.assertNotSuspendingTransaction();
    // The IN list gets exactly avatarPaths.size() question marks, so three paths give "IN
    // (?,?,?)", filled by index from 1 below; a null path is bound as SQL NULL.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM AvatarData WHERE avatarPath IN (");
    StringUtil.appendPlaceholders(_stringBuilder, avatarPaths.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : avatarPaths) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete is committed only when setTransactionSuccessful runs; if executeUpdateDelete
    // throws, endTransaction rolls it back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<AvatarData> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AvatarData", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
      final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
      final int _cursorIndexOfIsAlreadyCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlreadyCheck");
      // Sized by the cursor's row count; each row becomes one AvatarData.
      final List<AvatarData> _result = new ArrayList<AvatarData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
        final boolean _tmpIsVerified = _cursor.getInt(_cursorIndexOfIsVerified) != 0;
        // isAlreadyCheck is nullable, so a NULL column stays null instead of being read as false;
        // isVerified treats any nonzero int as true.
        final Boolean _tmpIsAlreadyCheck;
        if (_cursor.isNull(_cursorIndexOfIsAlreadyCheck)) {
          _tmpIsAlreadyCheck = null;
        } else {
          _tmpIsAlreadyCheck = _cursor.getInt(_cursorIndexOfIsAlreadyCheck) != 0;
        }
        _result.add(new AvatarData(_tmpAvatarPath, _tmpIsVerified, _tmpIsAlreadyCheck));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
