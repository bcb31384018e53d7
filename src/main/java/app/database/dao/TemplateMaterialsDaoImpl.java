/*
 * Stores TemplateMaterials rows whose materials list and extra-info object are kept as JSON text
 * columns. Two converter instances held by the DAO turn these into text on write and back into
 * objects on read. Writes go through prepared adapters that serialise each value before binding
 * it. get does not run once: it returns an Observable backed by Room's Flowable, so its read runs
 * again whenever the templatematerials table is invalidated by a write, and each new result goes
 * to subscribers.
 */
package app.database.dao;

import android.database.Cursor;

import com.tellevo.videomake.database.entity.TemplateMaterials;
import com.tellevo.videomake.models.TemplateMaterial;
import com.tellevo.videomake.models.TemplateMoreInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.json.TemplateMaterialListConverter;
import app.json.TemplateMoreInfoConverter;
import io.reactivex.rxjava3.core.Observable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateMaterialsDaoImpl implements TemplateMaterialsDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<TemplateMaterials> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<TemplateMaterials> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<TemplateMaterials> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  // Used by both the bind methods and the read in get, so the JSON written and the JSON parsed
  // always go through the same converter type.
  private final TemplateMaterialListConverter materialsConverter = new TemplateMaterialListConverter();

  private final TemplateMoreInfoConverter moreInfoConverter = new TemplateMoreInfoConverter();

  public TemplateMaterialsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TemplateMaterials>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TemplateMaterials` (`id`,`materials`,`moreInfo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateMaterials value) {
        // The id is bound as a long with no null check, so it is always written with a number.
        stmt.bindLong(1, value.getId());
        // The list is turned into JSON before binding; a null JSON string is stored as SQL NULL
        // rather than passed to bindString.
        final String _tmp = TemplateMaterialsDaoImpl.this.materialsConverter.toJson(value.getMaterials());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = TemplateMaterialsDaoImpl.this.moreInfoConverter.toJson(value.getMoreInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TemplateMaterials>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TemplateMaterials` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateMaterials value) {
        // Deletes by id alone; the JSON columns of the passed object play no part.
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TemplateMaterials>(database) {
      @Override
      public String createQuery() {
        // Four parameters: id, both JSON columns, then id again for the WHERE clause, so an update
        // can never change a row's id.
        return "UPDATE OR ABORT `TemplateMaterials` SET `id` = ?,`materials` = ?,`moreInfo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateMaterials value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = TemplateMaterialsDaoImpl.this.materialsConverter.toJson(value.getMaterials());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = TemplateMaterialsDaoImpl.this.moreInfoConverter.toJson(value.getMoreInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getId());
      }
    };
    // A shared statement compiled once and reused; running it empties the whole table.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM templatematerials";
        return _query;
      }
    };
  }

  @Override
  public Observable<TemplateMaterials> get(String id) {
    // The id argument is bound once here, when get is called, and the same bound query is reused
    // on every later re-run.
    final String _sql = "SELECT * FROM templatematerials WHERE id = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watches the templatematerials table; each invalidation of it runs call() again on a fresh
    // cursor and emits the new result.
    return Observable.fromPublisher(RxRoom.createFlowable(database, false, new String[]{"templatematerials"}, new Callable<TemplateMaterials>() {
      @Override
      public TemplateMaterials call() throws Exception {
        // Runs inside the callable, so each emission reads the current table contents instead of a
        // snapshot taken when get was called.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMaterials = CursorUtil.getColumnIndexOrThrow(_cursor, "materials");
          final int _cursorIndexOfMoreInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "moreInfo");
          final TemplateMaterials _result;
          // When no row matches, moveToFirst fails and call() returns null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<TemplateMaterial> _tmpMaterials;
            final String _tmp;
            // A NULL column reaches the converter as null, not as an empty string.
            if (_cursor.isNull(_cursorIndexOfMaterials)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMaterials);
            }
            _tmpMaterials = materialsConverter.fromJson(_tmp);
            final TemplateMoreInfo _tmpMoreInfo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMoreInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMoreInfo);
            }
            _tmpMoreInfo = moreInfoConverter.fromJson(_tmp_1);
            _result = new TemplateMaterials(_tmpId,_tmpMaterials,_tmpMoreInfo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query stays bound so later invalidations
          // can reuse it.
          _cursor.close();
        }
      }

      // The shared query is released only once the callable itself is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    }));
  }

  @Override
  public long insert(TemplateMaterials template) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(template);
      // The insert commits only if it returns normally; an exception skips this line, and
      // endTransaction then rolls it back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Empty because the JSON converters are held as fields of this DAO, not registered with the
  // database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
