/*
 * Maps FavoriteData objects to rows of the FavoriteData SQLite table and back, using Room's
 * statement adapters. The constructor builds four reusable statements on one RoomDatabase:
 * insert-or-replace, delete by id, update by id, and delete of every row. Each entity statement
 * binds 41 columns by 1-based position in one fixed column order. getAll runs a plain SELECT,
 * resolves each column index once, then rebuilds one FavoriteData per row, turning NULLs into
 * nulls for wrapper-typed fields. Two converter fields turn the face fusion and activity model
 * objects into JSON text when writing, and back again when reading.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tellevo.videomake.database.entity.FavoriteData;
import com.tellevo.videomake.models.ActivityModel;
import com.tellevo.videomake.models.FaceFusionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.ActivityModelConverter;
import app.json.FaceFusionInfoConverter;

public final class FavoriteDao2 implements FavoriteDao {
  /**
   * Every adapter and query here runs against this database; getAll also checks its transaction
   * state before querying.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole entity with INSERT OR REPLACE, so a row whose id already exists is overwritten
   * rather than rejected.
   */
  private final EntityInsertionAdapter<FavoriteData> insertionAdapter;

  /**
   * Removes the row whose id matches the entity's id; every other field of the entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteData> deletionAdapter;

  /**
   * Rewrites all 41 columns of the row matched by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteData> updateAdapter;

  /**
   * Parameterless statement that empties the table; it is shared so one compiled statement is
   * reused across calls.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Serializes the face fusion object to JSON text for column 34 and parses it back in getAll; one
   * instance serves all calls.
   */
  private final FaceFusionInfoConverter faceFusionConverter = new FaceFusionInfoConverter();

  /**
   * Serializes the activity model to JSON text for column 35 and parses it back in getAll.
   */
  private final ActivityModelConverter activityModelConverter = new ActivityModelConverter();

  /**
   * Only creates the statement holders here; each one takes its SQL from its own createQuery.
   */
  public FavoriteDao2(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<FavoriteData>(__db) {
      @Override
      public String createQuery() {
        // Column names and the 41 placeholders must stay in the same order as the bind indexes
        // below. Adding a column means one more name, one more ? and one more bind call at the
        // next index.
        return "INSERT OR REPLACE INTO `FavoriteData` (`id`,`product_id`,`zip_name`,`cover`,`pname_chs`,`pname_cht`,`pname_en`,`pname_kr`,`pname_jp`,`hot`,`height`,`width`,`zip`,`frame_rate`,`total_frames`,`vip`,`min_version`,`material`,`group_name`,`preview_video`,`gif`,`desc`,`cate_id`,`not_shot`,`shows`,`user_pic`,`user_video`,`user_text`,`addTimestamp`,`sub_type`,`author`,`avatar`,`no_shot_sub_type`,`face_fusion_info`,`activityModel`,`time`,`use_count`,`tag`,`tag_en`,`tag_cht`,`time_stamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills every index from 1 to 41 for each entity, so no placeholder keeps a value from an
      // earlier call on the reused statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteData value) {
        // The id is a primitive and is always bound. With OR REPLACE, an id that already has a row
        // makes SQLite delete that row and insert this one in its place.
        stmt.bindLong(1, value.getId());
        // Each nullable field is checked first and written as SQL NULL when null. For example, a
        // null product id leaves column 2 NULL, and getAll reads it back as null.
        if (value.getProduct_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProduct_id());
        }
        if (value.getZip_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZip_name());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getPname_chs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPname_chs());
        }
        if (value.getPname_cht() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPname_cht());
        }
        if (value.getPname_en() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPname_en());
        }
        if (value.getPname_kr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPname_kr());
        }
        if (value.getPname_jp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPname_jp());
        }
        // Hot, height and width are primitive ints, so they skip the null check.
        stmt.bindLong(10, value.getHot());
        stmt.bindLong(11, value.getHeight());
        stmt.bindLong(12, value.getWidth());
        if (value.getZip() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getZip());
        }
        // The Integer wrappers are unboxed and widened to long for bindLong. The null check is
        // also what prevents a NullPointerException from unboxing.
        if (value.getFrame_rate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFrame_rate());
        }
        if (value.getTotal_frames() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTotal_frames());
        }
        // Vip is primitive and is bound directly.
        stmt.bindLong(16, value.getVip());
        if (value.getMin_version() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMin_version());
        }
        if (value.getMaterial() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMaterial());
        }
        if (value.getGroup_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroup_name());
        }
        if (value.getPreview_video() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPreview_video());
        }
        if (value.getGif() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGif());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDesc());
        }
        if (value.getCate_id() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getCate_id());
        }
        if (value.getNot_shot() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getNot_shot());
        }
        if (value.getShows() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getShows());
        }
        if (value.getUser_pic() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUser_pic());
        }
        if (value.getUser_video() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getUser_video());
        }
        if (value.getUser_text() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getUser_text());
        }
        // addTimestamp is a primitive long, bound as it is.
        stmt.bindLong(29, value.getAddTimestamp());
        if (value.getSub_type() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getSub_type());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAuthor());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAvatar());
        }
        if (value.getNo_shot_sub_type() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getNo_shot_sub_type());
        }
        // The converter's string is what gets stored, so column 34 holds JSON text. When the
        // converter returns null, the column becomes NULL.
        final String _tmp = faceFusionConverter.toJson(value.getFace_fusion_info());
        if (_tmp == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp);
        }
        // Same pattern for column 35, using the activity model converter.
        final String _tmp_1 = activityModelConverter.toJson(value.getActivityModel());
        if (_tmp_1 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_1);
        }
        // time, use_count and time_stamp are Long wrappers; getAll reads them back with getLong.
        if (value.getTime() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getTime());
        }
        if (value.getUse_count() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getUse_count());
        }
        if (value.getTag() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTag());
        }
        if (value.getTag_en() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTag_en());
        }
        if (value.getTag_cht() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getTag_cht());
        }
        // 41 is the last index the INSERT declares.
        if (value.getTime_stamp() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getTime_stamp());
        }
      }
    };
    // Deletion needs only the key, so its bind sets one parameter.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FavoriteData>(__db) {
      @Override
      public String createQuery() {
        // Matches on the primary key only, so deleting an entity whose id has no row changes
        // nothing.
        return "DELETE FROM `FavoriteData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter whose bind repeats the insert's 41 bindings and then adds the key for the
    // WHERE clause.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavoriteData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure stop this statement and undo its changes, instead of
        // replacing rows. The SET list has 41 placeholders and is followed by a 42nd for the WHERE
        // id.
        return "UPDATE OR ABORT `FavoriteData` SET `id` = ?,`product_id` = ?,`zip_name` = ?,`cover` = ?,`pname_chs` = ?,`pname_cht` = ?,`pname_en` = ?,`pname_kr` = ?,`pname_jp` = ?,`hot` = ?,`height` = ?,`width` = ?,`zip` = ?,`frame_rate` = ?,`total_frames` = ?,`vip` = ?,`min_version` = ?,`material` = ?,`group_name` = ?,`preview_video` = ?,`gif` = ?,`desc` = ?,`cate_id` = ?,`not_shot` = ?,`shows` = ?,`user_pic` = ?,`user_video` = ?,`user_text` = ?,`addTimestamp` = ?,`sub_type` = ?,`author` = ?,`avatar` = ?,`no_shot_sub_type` = ?,`face_fusion_info` = ?,`activityModel` = ?,`time` = ?,`use_count` = ?,`tag` = ?,`tag_en` = ?,`tag_cht` = ?,`time_stamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteData value) {
        // Indexes 1 to 41 follow the insert's binding order exactly, so both SQL strings and both
        // bind methods must change together when a column is added.
        stmt.bindLong(1, value.getId());
        if (value.getProduct_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProduct_id());
        }
        if (value.getZip_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZip_name());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getPname_chs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPname_chs());
        }
        if (value.getPname_cht() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPname_cht());
        }
        if (value.getPname_en() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPname_en());
        }
        if (value.getPname_kr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPname_kr());
        }
        if (value.getPname_jp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPname_jp());
        }
        stmt.bindLong(10, value.getHot());
        stmt.bindLong(11, value.getHeight());
        stmt.bindLong(12, value.getWidth());
        if (value.getZip() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getZip());
        }
        if (value.getFrame_rate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFrame_rate());
        }
        if (value.getTotal_frames() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTotal_frames());
        }
        stmt.bindLong(16, value.getVip());
        if (value.getMin_version() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMin_version());
        }
        if (value.getMaterial() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMaterial());
        }
        if (value.getGroup_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroup_name());
        }
        if (value.getPreview_video() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPreview_video());
        }
        if (value.getGif() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGif());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDesc());
        }
        if (value.getCate_id() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getCate_id());
        }
        if (value.getNot_shot() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getNot_shot());
        }
        if (value.getShows() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getShows());
        }
        if (value.getUser_pic() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUser_pic());
        }
        if (value.getUser_video() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getUser_video());
        }
        if (value.getUser_text() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getUser_text());
        }
        stmt.bindLong(29, value.getAddTimestamp());
        if (value.getSub_type() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getSub_type());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAuthor());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAvatar());
        }
        if (value.getNo_shot_sub_type() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getNo_shot_sub_type());
        }
        final String _tmp = faceFusionConverter.toJson(value.getFace_fusion_info());
        if (_tmp == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp);
        }
        final String _tmp_1 = activityModelConverter.toJson(value.getActivityModel());
        if (_tmp_1 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_1);
        }
        if (value.getTime() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getTime());
        }
        if (value.getUse_count() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getUse_count());
        }
        if (value.getTag() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTag());
        }
        if (value.getTag_en() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTag_en());
        }
        if (value.getTag_cht() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getTag_cht());
        }
        if (value.getTime_stamp() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getTime_stamp());
        }
        // Index 42 fills WHERE `id` = ?. Because index 1 holds the same id, id 7 gives SET id = 7
        // … WHERE id = 7. The row keeps its key, and an id with no row updates nothing.
        stmt.bindLong(42, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so favoritedata names the same table as
        // FavoriteData in the other statements. With no WHERE clause, every row is removed.
        final String _query = "DELETE FROM favoritedata";
        return _query;
      }
    };
  }

  /**
   * Loads every row into memory in one pass. On an empty table the loop never runs and an empty
   * list is returned.
   */
  @Override
  public List<FavoriteData> getAll() {
    final String _sql = "SELECT * FROM favoritedata";
    // Acquires a pooled query object with zero bind arguments; it must be released afterwards,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a suspending transaction, where this blocking query on the calling
    // thread is not allowed.
    database.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copied one; null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    // Everything after the cursor opens sits in this try, so the cursor and statement are freed
    // even when a column lookup or a conversion throws.
    try {
      // Column positions are looked up by name once, before the loop. A column missing from the
      // result makes getColumnIndexOrThrow throw instead of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfZipName = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfPnameChs = CursorUtil.getColumnIndexOrThrow(_cursor, "pname_chs");
      final int _cursorIndexOfPnameCht = CursorUtil.getColumnIndexOrThrow(_cursor, "pname_cht");
      final int _cursorIndexOfPnameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "pname_en");
      final int _cursorIndexOfPnameKr = CursorUtil.getColumnIndexOrThrow(_cursor, "pname_kr");
      final int _cursorIndexOfPnameJp = CursorUtil.getColumnIndexOrThrow(_cursor, "pname_jp");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_rate");
      final int _cursorIndexOfTotalFrames = CursorUtil.getColumnIndexOrThrow(_cursor, "total_frames");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
      final int _cursorIndexOfMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "material");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfPreviewVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_video");
      final int _cursorIndexOfGif = CursorUtil.getColumnIndexOrThrow(_cursor, "gif");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
      final int _cursorIndexOfNotShot = CursorUtil.getColumnIndexOrThrow(_cursor, "not_shot");
      final int _cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(_cursor, "shows");
      final int _cursorIndexOfUserPic = CursorUtil.getColumnIndexOrThrow(_cursor, "user_pic");
      final int _cursorIndexOfUserVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_video");
      final int _cursorIndexOfUserText = CursorUtil.getColumnIndexOrThrow(_cursor, "user_text");
      final int _cursorIndexOfAddTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "addTimestamp");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNoShotSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "no_shot_sub_type");
      final int _cursorIndexOfFaceFusionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "face_fusion_info");
      final int _cursorIndexOfActivityModel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityModel");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "use_count");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTagEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_en");
      final int _cursorIndexOfTagCht = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_cht");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      // Sized to the row count so the list does not have to grow while it is filled.
      final List<FavoriteData> _result = new ArrayList<FavoriteData>(_cursor.getCount());
      // The cursor starts before the first row, so each moveToNext handles exactly one row and
      // returns false after the last.
      while(_cursor.moveToNext()) {
        final FavoriteData _item;
        final int _tmpId;
        // Primitive columns are read without an isNull check; on an SQLite cursor a stored NULL
        // there reads as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProduct_id;
        // Each nullable column tests isNull first. For the Integer and Long fields this keeps NULL
        // apart from 0, because getInt and getLong alone cannot return null.
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProduct_id = null;
        } else {
          _tmpProduct_id = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpZip_name;
        if (_cursor.isNull(_cursorIndexOfZipName)) {
          _tmpZip_name = null;
        } else {
          _tmpZip_name = _cursor.getString(_cursorIndexOfZipName);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmpPname_chs;
        if (_cursor.isNull(_cursorIndexOfPnameChs)) {
          _tmpPname_chs = null;
        } else {
          _tmpPname_chs = _cursor.getString(_cursorIndexOfPnameChs);
        }
        final String _tmpPname_cht;
        if (_cursor.isNull(_cursorIndexOfPnameCht)) {
          _tmpPname_cht = null;
        } else {
          _tmpPname_cht = _cursor.getString(_cursorIndexOfPnameCht);
        }
        final String _tmpPname_en;
        if (_cursor.isNull(_cursorIndexOfPnameEn)) {
          _tmpPname_en = null;
        } else {
          _tmpPname_en = _cursor.getString(_cursorIndexOfPnameEn);
        }
        final String _tmpPname_kr;
        if (_cursor.isNull(_cursorIndexOfPnameKr)) {
          _tmpPname_kr = null;
        } else {
          _tmpPname_kr = _cursor.getString(_cursorIndexOfPnameKr);
        }
        final String _tmpPname_jp;
        if (_cursor.isNull(_cursorIndexOfPnameJp)) {
          _tmpPname_jp = null;
        } else {
          _tmpPname_jp = _cursor.getString(_cursorIndexOfPnameJp);
        }
        final int _tmpHot;
        // Hot, height and width mirror the primitive bindings at indexes 10 to 12.
        _tmpHot = _cursor.getInt(_cursorIndexOfHot);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        final Integer _tmpFrame_rate;
        if (_cursor.isNull(_cursorIndexOfFrameRate)) {
          _tmpFrame_rate = null;
        } else {
          // The getInt result is autoboxed into the Integer field, so a stored 30 becomes Integer
          // 30 and a NULL stays null.
          _tmpFrame_rate = _cursor.getInt(_cursorIndexOfFrameRate);
        }
        final Integer _tmpTotal_frames;
        if (_cursor.isNull(_cursorIndexOfTotalFrames)) {
          _tmpTotal_frames = null;
        } else {
          _tmpTotal_frames = _cursor.getInt(_cursorIndexOfTotalFrames);
        }
        final int _tmpVip;
        _tmpVip = _cursor.getInt(_cursorIndexOfVip);
        final String _tmpMin_version;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMin_version = null;
        } else {
          _tmpMin_version = _cursor.getString(_cursorIndexOfMinVersion);
        }
        final String _tmpMaterial;
        if (_cursor.isNull(_cursorIndexOfMaterial)) {
          _tmpMaterial = null;
        } else {
          _tmpMaterial = _cursor.getString(_cursorIndexOfMaterial);
        }
        final String _tmpGroup_name;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroup_name = null;
        } else {
          _tmpGroup_name = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpPreview_video;
        if (_cursor.isNull(_cursorIndexOfPreviewVideo)) {
          _tmpPreview_video = null;
        } else {
          _tmpPreview_video = _cursor.getString(_cursorIndexOfPreviewVideo);
        }
        final String _tmpGif;
        if (_cursor.isNull(_cursorIndexOfGif)) {
          _tmpGif = null;
        } else {
          _tmpGif = _cursor.getString(_cursorIndexOfGif);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final Integer _tmpCate_id;
        if (_cursor.isNull(_cursorIndexOfCateId)) {
          _tmpCate_id = null;
        } else {
          _tmpCate_id = _cursor.getInt(_cursorIndexOfCateId);
        }
        final Integer _tmpNot_shot;
        if (_cursor.isNull(_cursorIndexOfNotShot)) {
          _tmpNot_shot = null;
        } else {
          _tmpNot_shot = _cursor.getInt(_cursorIndexOfNotShot);
        }
        final Integer _tmpShows;
        if (_cursor.isNull(_cursorIndexOfShows)) {
          _tmpShows = null;
        } else {
          _tmpShows = _cursor.getInt(_cursorIndexOfShows);
        }
        final Integer _tmpUser_pic;
        if (_cursor.isNull(_cursorIndexOfUserPic)) {
          _tmpUser_pic = null;
        } else {
          _tmpUser_pic = _cursor.getInt(_cursorIndexOfUserPic);
        }
        final Integer _tmpUser_video;
        if (_cursor.isNull(_cursorIndexOfUserVideo)) {
          _tmpUser_video = null;
        } else {
          _tmpUser_video = _cursor.getInt(_cursorIndexOfUserVideo);
        }
        final Integer _tmpUser_text;
        if (_cursor.isNull(_cursorIndexOfUserText)) {
          _tmpUser_text = null;
        } else {
          _tmpUser_text = _cursor.getInt(_cursorIndexOfUserText);
        }
        final long _tmpAddTimestamp;
        // addTimestamp is the only primitive long column, so a NULL there would read as 0.
        _tmpAddTimestamp = _cursor.getLong(_cursorIndexOfAddTimestamp);
        final Integer _tmpSub_type;
        if (_cursor.isNull(_cursorIndexOfSubType)) {
          _tmpSub_type = null;
        } else {
          _tmpSub_type = _cursor.getInt(_cursorIndexOfSubType);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final Integer _tmpNo_shot_sub_type;
        if (_cursor.isNull(_cursorIndexOfNoShotSubType)) {
          _tmpNo_shot_sub_type = null;
        } else {
          _tmpNo_shot_sub_type = _cursor.getInt(_cursorIndexOfNoShotSubType);
        }
        // The JSON text is read first, as null when the column is NULL, and then passed to the
        // converter, which alone decides what object a null string yields.
        final FaceFusionInfo _tmpFace_fusion_info;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFaceFusionInfo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFaceFusionInfo);
        }
        _tmpFace_fusion_info = faceFusionConverter.fromJson(_tmp);
        final ActivityModel _tmpActivityModel;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfActivityModel)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfActivityModel);
        }
        // Same two-step read for the activity model in column 35.
        _tmpActivityModel = activityModelConverter.fromJson(_tmp_1);
        // The Long wrappers here match the Long fields that the adapters bind with bindLong.
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final Long _tmpUse_count;
        if (_cursor.isNull(_cursorIndexOfUseCount)) {
          _tmpUse_count = null;
        } else {
          _tmpUse_count = _cursor.getLong(_cursorIndexOfUseCount);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpTag_en;
        if (_cursor.isNull(_cursorIndexOfTagEn)) {
          _tmpTag_en = null;
        } else {
          _tmpTag_en = _cursor.getString(_cursorIndexOfTagEn);
        }
        final String _tmpTag_cht;
        if (_cursor.isNull(_cursorIndexOfTagCht)) {
          _tmpTag_cht = null;
        } else {
          _tmpTag_cht = _cursor.getString(_cursorIndexOfTagCht);
        }
        final Long _tmpTime_stamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTime_stamp = null;
        } else {
          _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        // Arguments are positional, so their order must match FavoriteData's constructor
        // parameters. Swapping two same-typed ones, such as height and width, would still compile
        // and silently mix up values.
        _item = new FavoriteData(_tmpId,_tmpProduct_id,_tmpZip_name,_tmpCover,_tmpPname_chs,_tmpPname_cht,_tmpPname_en,_tmpPname_kr,_tmpPname_jp,_tmpHot,_tmpHeight,_tmpWidth,_tmpZip,_tmpFrame_rate,_tmpTotal_frames,_tmpVip,_tmpMin_version,_tmpMaterial,_tmpGroup_name,_tmpPreview_video,_tmpGif,_tmpDesc,_tmpCate_id,_tmpNot_shot,_tmpShows,_tmpUser_pic,_tmpUser_video,_tmpUser_text,_tmpAddTimestamp,_tmpSub_type,_tmpAuthor,_tmpAvatar,_tmpNo_shot_sub_type,_tmpFace_fusion_info,_tmpActivityModel,_tmpTime,_tmpUse_count,_tmpTag,_tmpTag_en,_tmpTag_cht,_tmpTime_stamp);
        _result.add(_item);
      }
      // The list is returned only after every row is converted; if any row throws, nothing is
      // returned and the finally block still runs.
      return _result;
    } finally {
      // Closing the cursor frees its resources, and releasing returns the query object to Room's
      // pool for reuse; both must run once per call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no required converter classes by returning an immutable empty list; the two converters
   * above are created directly as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
