/*
 * Builds and manages the app's SQLite database through the Room library: eleven tables, schema
 * version 9, and one lazily created DAO per getter. createOpenHelper wraps a RoomOpenHelper
 * delegate whose methods create, drop and check those tables and pass create, open and
 * destructive-migration events to the listeners in mCallbacks. It then hands that callback to the
 * configured open-helper factory. The same eleven table names recur in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so a table added
 * or renamed in one place has to be changed in all of them. Each DAO getter builds its
 * implementation on first call under a lock on this object and caches it in a volatile field,
 * which later calls return without locking.
 */
package com.tellevo.videomake.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.AvatarDao;
import dao.AvatarDaoImpl;
import dao.EditorChoiceDao;
import dao.EditorChoiceDaoImpl;
import dao.EmptyClassDao;
import app.database.dao.EmptyClassProvider;
import app.database.dao.FavoriteDao;
import app.database.dao.FavoriteDao2;
import dao.HomeDao;
import dao.HomeDaoImpl;
import app.database.dao.ImageWorkDao;
import app.database.dao.ImageWorkDaoImpl;
import app.database.dao.MusicFileDao;
import app.database.dao.MusicFileDaoImpl;
import app.database.dao.SceneGroupTemplateDao;
import app.database.dao.SceneGroupTemplateDaoImpl;
import app.database.dao.SingleSceneDao;
import app.database.dao.SingleSceneDaoImpl;
import app.database.dao.TemplateMaterialsDao;
import app.database.dao.TemplateMaterialsDaoImpl;
import app.database.dao.WorkDataDao;
import app.database.dao.WorkDataDaoImpl;

/**
 * Field names and the DAO types they hold pair as declared, not by name. For example, daoHome
 * holds the FavoriteDao and daoFavorite holds the WorkDataDao, so match a field to its getter by
 * type before changing either.
 */
@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends com.tellevo.videomake.database.AppDataBase {
  /**
   * Cache for getSceneGroupTemplateDao and null until that getter's first call. Being volatile, a
   * thread that reads it as non-null outside the lock also sees the fully constructed object.
   */
  public volatile SceneGroupTemplateDao daoScene1;

  /**
   * Cache for getWorkDataDao, which stores a WorkDataDaoImpl here on first call.
   */
  public volatile WorkDataDao daoFavorite;

  /**
   * Cache for getFavoriteDao, which stores a FavoriteDao2 here on first call.
   */
  public volatile FavoriteDao daoHome;

  /**
   * Cache for getAvatarDao, which stores an AvatarDaoImpl here on first call.
   */
  public volatile AvatarDao daoMaterials;

  /**
   * Cache for getTemplateMaterialsDao, which stores a TemplateMaterialsDaoImpl here on first call.
   */
  public volatile TemplateMaterialsDao daoWork;

  /**
   * Cache for getMusicFileDao, which stores a MusicFileDaoImpl here on first call.
   */
  public volatile MusicFileDao daoMusic;

  /**
   * Cache for getSingleSceneDao, which stores a SingleSceneDaoImpl here on first call.
   */
  public volatile SingleSceneDao daoScene2;

  /**
   * Cache for getImageWorkDao, which stores an ImageWorkDaoImpl here on first call.
   */
  public volatile ImageWorkDao daoAvatar;

  /**
   * Builds the delegate with version 9 and the two hash strings, wraps it in a RoomOpenHelper
   * callback, and returns a helper from the factory supplied in configuration. When a file is
   * opened, RoomOpenHelper compares the stored identity hash with the first of those strings.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string passed after this callback must equal the hash that createAllTables writes
    // into room_master_table, so change both together. Every table created there must also be
    // dropped in dropAllTables, checked in onValidateSchema and listed in createInvalidationTracker.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Lays down the full current schema plus the master table that records the identity hash, so
      // a fresh file ends up at version 9 without running any migration.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every CREATE uses IF NOT EXISTS, so running this on a file that already has some of these
        // tables leaves those tables and their rows untouched. Nullability and key columns here
        // must match the column specs built in onValidateSchema, or it reports the table as mismatched.
        // SceneGroupTemplate allows NULL in every column except sId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SceneGroupTemplate` (`sId` TEXT NOT NULL, `sceneJsonPath` TEXT, `sceneResourceFolderPath` TEXT, `width` INTEGER, `height` INTEGER, `sceneName` TEXT, `sceneThumbnailPath` TEXT, `videoPreviewUrl` TEXT, `youtubePreviewUrl` TEXT, `scene` TEXT, `frameRate` INTEGER, `fpsLength` INTEGER, PRIMARY KEY(`sId`))");
        // Every column of SingleScene is NOT NULL, unlike SceneGroupTemplate above. It also names
        // its rate column frame_rate rather than frameRate, and has sourceType in place of scene.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SingleScene` (`sId` TEXT NOT NULL, `sceneJsonPath` TEXT NOT NULL, `sceneResourceFolderPath` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, `sceneName` TEXT NOT NULL, `sceneThumbnailPath` TEXT NOT NULL, `videoPreviewUrl` TEXT NOT NULL, `youtubePreviewUrl` TEXT NOT NULL, `frame_rate` INTEGER NOT NULL, `fpsLength` INTEGER NOT NULL, PRIMARY KEY(`sId`))");
        // HomeData holds one required text value per sId key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HomeData` (`sId` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`sId`))");
        // In SQLite, a single INTEGER column declared as PRIMARY KEY becomes an alias for the
        // rowid. Here id is also NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateMaterials` (`id` INTEGER NOT NULL, `materials` TEXT, `moreInfo` TEXT, PRIMARY KEY(`id`))");
        // WorkData is keyed by workPath, not sId. Two rows may therefore share an sId as long as
        // their workPath values differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkData` (`sId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `workPath` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`workPath`))");
        // 41 columns. The HashMap for this table in onValidateSchema is sized 41 to match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteData` (`id` INTEGER NOT NULL, `product_id` TEXT, `zip_name` TEXT, `cover` TEXT, `pname_chs` TEXT, `pname_cht` TEXT, `pname_en` TEXT, `pname_kr` TEXT, `pname_jp` TEXT, `hot` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `zip` TEXT, `frame_rate` INTEGER, `total_frames` INTEGER, `vip` INTEGER NOT NULL, `min_version` TEXT, `material` TEXT, `group_name` TEXT, `preview_video` TEXT, `gif` TEXT, `desc` TEXT, `cate_id` INTEGER, `not_shot` INTEGER, `shows` INTEGER, `user_pic` INTEGER, `user_video` INTEGER, `user_text` INTEGER, `addTimestamp` INTEGER NOT NULL, `sub_type` INTEGER, `author` TEXT, `avatar` TEXT, `no_shot_sub_type` INTEGER, `face_fusion_info` TEXT, `activityModel` TEXT, `time` INTEGER, `use_count` INTEGER, `tag` TEXT, `tag_en` TEXT, `tag_cht` TEXT, `time_stamp` INTEGER, PRIMARY KEY(`id`))");
        // isVerified must be set, while isAlreadyCheck may be NULL. onValidateSchema expects
        // exactly this split.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AvatarData` (`avatarPath` TEXT NOT NULL, `isVerified` INTEGER NOT NULL, `isAlreadyCheck` INTEGER, PRIMARY KEY(`avatarPath`))");
        // MusicFile is keyed by the file path, so inserting a second row with the same path
        // conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MusicFile` (`path` TEXT NOT NULL, `name` TEXT, `duration` INTEGER, `isVideoExtract` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // Composite key: the pair (sId, facePath) must be unique, so one sId can have several rows
        // with different facePath values. Key order sId then facePath matches positions 1 and 2 in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FaceResultData` (`sId` TEXT NOT NULL, `facePath` TEXT NOT NULL, `resultPath` TEXT NOT NULL, PRIMARY KEY(`sId`, `facePath`))");
        // Snake-case table name. The same spelling must be used in the DROP, the validation
        // lookup, the tracker list and the DELETE in clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `editor_choice_result` (`product_id` TEXT NOT NULL, `resultPath` TEXT NOT NULL, PRIMARY KEY(`product_id`))");
        // image_work_data is keyed by workDir, so as in WorkData the sId column need not be
        // unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `image_work_data` (`sId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `workDir` TEXT NOT NULL, `template` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`workDir`))");
        // Holds at most one row, the schema identity. The table is created after the entity tables
        // and is not dropped in dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 overwrites any earlier identity row instead of
        // adding a second one, so rerunning this on an existing file keeps a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b263e4da4e8568c4414c07b31bda630')");
      }

      // Drops all eleven tables, then notifies each listener in mCallbacks. The tables are already
      // gone when the listeners run. A null mCallbacks skips the notifications but still drops everything.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // No table declares a foreign key (each validation below uses an empty foreign-key set),
        // so the order of these drops does not matter. IF EXISTS lets the drop run on a file
        // missing some of the tables.
        db.execSQL("DROP TABLE IF EXISTS `SceneGroupTemplate`");
        db.execSQL("DROP TABLE IF EXISTS `SingleScene`");
        db.execSQL("DROP TABLE IF EXISTS `HomeData`");
        db.execSQL("DROP TABLE IF EXISTS `TemplateMaterials`");
        db.execSQL("DROP TABLE IF EXISTS `WorkData`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteData`");
        db.execSQL("DROP TABLE IF EXISTS `AvatarData`");
        db.execSQL("DROP TABLE IF EXISTS `MusicFile`");
        db.execSQL("DROP TABLE IF EXISTS `FaceResultData`");
        db.execSQL("DROP TABLE IF EXISTS `editor_choice_result`");
        db.execSQL("DROP TABLE IF EXISTS `image_work_data`");
        // mCallbacks may be null, so it is checked before the loop. The size is read once, so entries added
        // during the loop are not visited.
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Each listener receives the database after the drops. Whatever it does runs before
            // createAllTables rebuilds anything.
            AppDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Only notifies the listeners in mCallbacks, calling onCreate on each. Does nothing when it is null.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase is set to the opened db before the invalidation tracker starts and before any listener's onOpen.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        AppDataBase_Impl.this.mDatabase = db;
        // Starts change tracking on the newly opened database. This needs mDatabase set first, as
        // the existing note above says.
        internalInitInvalidationTracker(db);
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Left empty, so a migration ends with no extra step from this delegate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers from the file before migrating. None of the
        // eleven tables here is a full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // For each table in turn, builds the expected structure, reads the real one from the file
      // with TableInfo.read and compares them. It returns at the first mismatch with a message
      // naming the table and showing both, so later tables go unchecked. Each TableInfo.Column
      // gets the name, type affinity, not-null flag, primary-key position (0 means not in the key,
      // 1 and up give the order within it), default value (null expects no DEFAULT clause) and
      // created-from marker.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 12 equals the number of columns put below; it is only a sizing hint.
        final HashMap<String, TableInfo.Column> _columnsSceneGroupTemplate = new HashMap<String, TableInfo.Column>(12);
        // true and 1 mean NOT NULL and first (and only) primary-key column, matching sId TEXT NOT
        // NULL with PRIMARY KEY(sId).
        _columnsSceneGroupTemplate.put("sId", new TableInfo.Column("sId", "TEXT", true, 1, null, 1));
        // false and 0 mean the column may be NULL and is not part of the key. Every remaining
        // column in this table uses the same pair.
        _columnsSceneGroupTemplate.put("sceneJsonPath", new TableInfo.Column("sceneJsonPath", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("sceneResourceFolderPath", new TableInfo.Column("sceneResourceFolderPath", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("sceneName", new TableInfo.Column("sceneName", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("sceneThumbnailPath", new TableInfo.Column("sceneThumbnailPath", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("videoPreviewUrl", new TableInfo.Column("videoPreviewUrl", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("youtubePreviewUrl", new TableInfo.Column("youtubePreviewUrl", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("scene", new TableInfo.Column("scene", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("frameRate", new TableInfo.Column("frameRate", "INTEGER", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("fpsLength", new TableInfo.Column("fpsLength", "INTEGER", false, 0, null, 1));
        // Expected foreign keys and indices are both empty, matching the CREATE statement, which
        // declares neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneGroupTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSceneGroupTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSceneGroupTemplate = new TableInfo("SceneGroupTemplate", _columnsSceneGroupTemplate, _foreignKeysSceneGroupTemplate, _indicesSceneGroupTemplate);
        // Reads the structure the file actually has now, which after a migration may differ from
        // what createAllTables would produce.
        final TableInfo _existingSceneGroupTemplate = TableInfo.read(db, "SceneGroupTemplate");
        // A single difference in type, nullability, key position or column set fails the whole
        // check here.
        if (!_infoSceneGroupTemplate.equals(_existingSceneGroupTemplate)) {
          // The message names the table and its entity class, followed by the expected and found
          // descriptions, so a mismatch can be traced to a single column.
          return new RoomOpenHelper.ValidationResult(false, "SceneGroupTemplate(com.tellevo.videomake.database.entity.SceneGroupTemplate).\n"
                  + " Expected:\n" + _infoSceneGroupTemplate + "\n"
                  + " Found:\n" + _existingSceneGroupTemplate);
        }
        // Every column in this map is expected NOT NULL, matching the all-NOT-NULL CREATE for
        // SingleScene.
        final HashMap<String, TableInfo.Column> _columnsSingleScene = new HashMap<String, TableInfo.Column>(12);
        _columnsSingleScene.put("sId", new TableInfo.Column("sId", "TEXT", true, 1, null, 1));
        _columnsSingleScene.put("sceneJsonPath", new TableInfo.Column("sceneJsonPath", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("sceneResourceFolderPath", new TableInfo.Column("sceneResourceFolderPath", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsSingleScene.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsSingleScene.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, 1));
        _columnsSingleScene.put("sceneName", new TableInfo.Column("sceneName", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("sceneThumbnailPath", new TableInfo.Column("sceneThumbnailPath", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("videoPreviewUrl", new TableInfo.Column("videoPreviewUrl", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("youtubePreviewUrl", new TableInfo.Column("youtubePreviewUrl", "TEXT", true, 0, null, 1));
        // The expected name is frame_rate, so a SingleScene table whose column is named frameRate
        // fails this check.
        _columnsSingleScene.put("frame_rate", new TableInfo.Column("frame_rate", "INTEGER", true, 0, null, 1));
        _columnsSingleScene.put("fpsLength", new TableInfo.Column("fpsLength", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleScene = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleScene = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleScene = new TableInfo("SingleScene", _columnsSingleScene, _foreignKeysSingleScene, _indicesSingleScene);
        final TableInfo _existingSingleScene = TableInfo.read(db, "SingleScene");
        if (!_infoSingleScene.equals(_existingSingleScene)) {
          return new RoomOpenHelper.ValidationResult(false, "SingleScene(com.tellevo.videomake.database.entity.SingleScene).\n"
                  + " Expected:\n" + _infoSingleScene + "\n"
                  + " Found:\n" + _existingSingleScene);
        }
        // Two required columns, with sId as the single key column.
        final HashMap<String, TableInfo.Column> _columnsHomeData = new HashMap<String, TableInfo.Column>(2);
        _columnsHomeData.put("sId", new TableInfo.Column("sId", "TEXT", true, 1, null, 1));
        _columnsHomeData.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeData = new TableInfo("HomeData", _columnsHomeData, _foreignKeysHomeData, _indicesHomeData);
        final TableInfo _existingHomeData = TableInfo.read(db, "HomeData");
        if (!_infoHomeData.equals(_existingHomeData)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeData(com.tellevo.videomake.database.entity.HomeData).\n"
                  + " Expected:\n" + _infoHomeData + "\n"
                  + " Found:\n" + _existingHomeData);
        }
        // Only id is required. materials and moreInfo are expected nullable.
        final HashMap<String, TableInfo.Column> _columnsTemplateMaterials = new HashMap<String, TableInfo.Column>(3);
        _columnsTemplateMaterials.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTemplateMaterials.put("materials", new TableInfo.Column("materials", "TEXT", false, 0, null, 1));
        _columnsTemplateMaterials.put("moreInfo", new TableInfo.Column("moreInfo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateMaterials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateMaterials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateMaterials = new TableInfo("TemplateMaterials", _columnsTemplateMaterials, _foreignKeysTemplateMaterials, _indicesTemplateMaterials);
        final TableInfo _existingTemplateMaterials = TableInfo.read(db, "TemplateMaterials");
        if (!_infoTemplateMaterials.equals(_existingTemplateMaterials)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplateMaterials(com.tellevo.videomake.database.entity.TemplateMaterials).\n"
                  + " Expected:\n" + _infoTemplateMaterials + "\n"
                  + " Found:\n" + _existingTemplateMaterials);
        }
        // sId is required but has key position 0; workPath below carries position 1.
        final HashMap<String, TableInfo.Column> _columnsWorkData = new HashMap<String, TableInfo.Column>(8);
        _columnsWorkData.put("sId", new TableInfo.Column("sId", "TEXT", true, 0, null, 1));
        _columnsWorkData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWorkData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsWorkData.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        // workPath is the sole key column, matching PRIMARY KEY(workPath) in the CREATE.
        _columnsWorkData.put("workPath", new TableInfo.Column("workPath", "TEXT", true, 1, null, 1));
        _columnsWorkData.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsWorkData.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsWorkData.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkData = new TableInfo("WorkData", _columnsWorkData, _foreignKeysWorkData, _indicesWorkData);
        final TableInfo _existingWorkData = TableInfo.read(db, "WorkData");
        if (!_infoWorkData.equals(_existingWorkData)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkData(com.tellevo.videomake.database.entity.WorkData).\n"
                  + " Expected:\n" + _infoWorkData + "\n"
                  + " Found:\n" + _existingWorkData);
        }
        // Of the 41 columns, only id, hot, height, width, vip and addTimestamp are expected NOT
        // NULL. Every other column is expected nullable, and id alone carries a key position.
        final HashMap<String, TableInfo.Column> _columnsFavoriteData = new HashMap<String, TableInfo.Column>(41);
        _columnsFavoriteData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteData.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("zip_name", new TableInfo.Column("zip_name", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_chs", new TableInfo.Column("pname_chs", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_cht", new TableInfo.Column("pname_cht", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_en", new TableInfo.Column("pname_en", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_kr", new TableInfo.Column("pname_kr", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_jp", new TableInfo.Column("pname_jp", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("hot", new TableInfo.Column("hot", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("frame_rate", new TableInfo.Column("frame_rate", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("total_frames", new TableInfo.Column("total_frames", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("min_version", new TableInfo.Column("min_version", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("material", new TableInfo.Column("material", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("preview_video", new TableInfo.Column("preview_video", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("gif", new TableInfo.Column("gif", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("cate_id", new TableInfo.Column("cate_id", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("not_shot", new TableInfo.Column("not_shot", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("shows", new TableInfo.Column("shows", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("user_pic", new TableInfo.Column("user_pic", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("user_video", new TableInfo.Column("user_video", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("user_text", new TableInfo.Column("user_text", "INTEGER", false, 0, null, 1));
        // addTimestamp is one of the few required columns, so a table where it allows NULL fails
        // validation.
        _columnsFavoriteData.put("addTimestamp", new TableInfo.Column("addTimestamp", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("no_shot_sub_type", new TableInfo.Column("no_shot_sub_type", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("face_fusion_info", new TableInfo.Column("face_fusion_info", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("activityModel", new TableInfo.Column("activityModel", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("use_count", new TableInfo.Column("use_count", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("tag_en", new TableInfo.Column("tag_en", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("tag_cht", new TableInfo.Column("tag_cht", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteData = new TableInfo("FavoriteData", _columnsFavoriteData, _foreignKeysFavoriteData, _indicesFavoriteData);
        final TableInfo _existingFavoriteData = TableInfo.read(db, "FavoriteData");
        if (!_infoFavoriteData.equals(_existingFavoriteData)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteData(com.tellevo.videomake.database.entity.FavoriteData).\n"
                  + " Expected:\n" + _infoFavoriteData + "\n"
                  + " Found:\n" + _existingFavoriteData);
        }
        // Three columns: the path key, a required isVerified and a nullable isAlreadyCheck.
        final HashMap<String, TableInfo.Column> _columnsAvatarData = new HashMap<String, TableInfo.Column>(3);
        _columnsAvatarData.put("avatarPath", new TableInfo.Column("avatarPath", "TEXT", true, 1, null, 1));
        _columnsAvatarData.put("isVerified", new TableInfo.Column("isVerified", "INTEGER", true, 0, null, 1));
        _columnsAvatarData.put("isAlreadyCheck", new TableInfo.Column("isAlreadyCheck", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarData = new TableInfo("AvatarData", _columnsAvatarData, _foreignKeysAvatarData, _indicesAvatarData);
        final TableInfo _existingAvatarData = TableInfo.read(db, "AvatarData");
        if (!_infoAvatarData.equals(_existingAvatarData)) {
          return new RoomOpenHelper.ValidationResult(false, "AvatarData(com.tellevo.videomake.database.entity.AvatarData).\n"
                  + " Expected:\n" + _infoAvatarData + "\n"
                  + " Found:\n" + _existingAvatarData);
        }
        // path is the key, and isVideoExtract is the only other required column.
        final HashMap<String, TableInfo.Column> _columnsMusicFile = new HashMap<String, TableInfo.Column>(4);
        _columnsMusicFile.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        _columnsMusicFile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMusicFile.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsMusicFile.put("isVideoExtract", new TableInfo.Column("isVideoExtract", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicFile = new TableInfo("MusicFile", _columnsMusicFile, _foreignKeysMusicFile, _indicesMusicFile);
        final TableInfo _existingMusicFile = TableInfo.read(db, "MusicFile");
        if (!_infoMusicFile.equals(_existingMusicFile)) {
          return new RoomOpenHelper.ValidationResult(false, "MusicFile(com.tellevo.videomake.models.MusicFile).\n"
                  + " Expected:\n" + _infoMusicFile + "\n"
                  + " Found:\n" + _existingMusicFile);
        }
        // Two key columns: sId is key column 1 and facePath is key column 2.
        final HashMap<String, TableInfo.Column> _columnsFaceResultData = new HashMap<String, TableInfo.Column>(3);
        _columnsFaceResultData.put("sId", new TableInfo.Column("sId", "TEXT", true, 1, null, 1));
        // Key position 2 puts facePath second in the composite key. A file created with the
        // columns in the other key order would fail this check.
        _columnsFaceResultData.put("facePath", new TableInfo.Column("facePath", "TEXT", true, 2, null, 1));
        _columnsFaceResultData.put("resultPath", new TableInfo.Column("resultPath", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaceResultData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaceResultData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaceResultData = new TableInfo("FaceResultData", _columnsFaceResultData, _foreignKeysFaceResultData, _indicesFaceResultData);
        final TableInfo _existingFaceResultData = TableInfo.read(db, "FaceResultData");
        if (!_infoFaceResultData.equals(_existingFaceResultData)) {
          return new RoomOpenHelper.ValidationResult(false, "FaceResultData(com.tellevo.videomake.database.entity.FaceResultData).\n"
                  + " Expected:\n" + _infoFaceResultData + "\n"
                  + " Found:\n" + _existingFaceResultData);
        }
        // Looked up under the snake-case name, not a name derived from the class.
        final HashMap<String, TableInfo.Column> _columnsEditorChoiceResult = new HashMap<String, TableInfo.Column>(2);
        _columnsEditorChoiceResult.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1, null, 1));
        _columnsEditorChoiceResult.put("resultPath", new TableInfo.Column("resultPath", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditorChoiceResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEditorChoiceResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEditorChoiceResult = new TableInfo("editor_choice_result", _columnsEditorChoiceResult, _foreignKeysEditorChoiceResult, _indicesEditorChoiceResult);
        final TableInfo _existingEditorChoiceResult = TableInfo.read(db, "editor_choice_result");
        if (!_infoEditorChoiceResult.equals(_existingEditorChoiceResult)) {
          return new RoomOpenHelper.ValidationResult(false, "editor_choice_result(com.tellevo.videomake.database.entity.EditorChoiceResult).\n"
                  + " Expected:\n" + _infoEditorChoiceResult + "\n"
                  + " Found:\n" + _existingEditorChoiceResult);
        }
        // Mirrors WorkData's shape, with workDir as the key and a required template column in
        // place of duration.
        final HashMap<String, TableInfo.Column> _columnsImageWorkData = new HashMap<String, TableInfo.Column>(8);
        _columnsImageWorkData.put("sId", new TableInfo.Column("sId", "TEXT", true, 0, null, 1));
        _columnsImageWorkData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsImageWorkData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsImageWorkData.put("workDir", new TableInfo.Column("workDir", "TEXT", true, 1, null, 1));
        _columnsImageWorkData.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
        _columnsImageWorkData.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsImageWorkData.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsImageWorkData.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageWorkData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageWorkData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageWorkData = new TableInfo("image_work_data", _columnsImageWorkData, _foreignKeysImageWorkData, _indicesImageWorkData);
        final TableInfo _existingImageWorkData = TableInfo.read(db, "image_work_data");
        if (!_infoImageWorkData.equals(_existingImageWorkData)) {
          return new RoomOpenHelper.ValidationResult(false, "image_work_data(com.tellevo.videomake.database.entity.ImageWorkData).\n"
                  + " Expected:\n" + _infoImageWorkData + "\n"
                  + " Found:\n" + _existingImageWorkData);
        }
        // Reached only when all eleven tables matched their expected structure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4b263e4da4e8568c4414c07b31bda630", "279616201e92002633cf72b09179773e");
    // The open callback built above is attached here, so its methods run for the helper returned
    // by configuration.sqliteOpenHelperFactory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // Creating the helper does not open the file. The callbacks above run later, when a database
    // is first requested from this helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names the eleven tables that the returned object tracks. The list must stay in step with the
   * CREATE statements in createAllTables. This database declares no shadow tables and no views, so both maps are
   * empty.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are sized 0 because they stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names after the two maps are the tables the tracker watches. A table missing from this
    // list would not report changes to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SceneGroupTemplate","SingleScene","HomeData","TemplateMaterials","WorkData","FavoriteData","AvatarData","MusicFile","FaceResultData","editor_choice_result","image_work_data");
  }

  /**
   * Empties the eleven tables in one transaction; the tables themselves stay.
   */
  @Override
  public void clearAllTables() {
    // Stops the work below from running on the main thread, since the deletes, checkpoint and
    // VACUUM all block.
    super.assertNotMainThread();
    // Getting the writable database may open the file for the first time, which runs the open
    // callbacks from createOpenHelper before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // No table has foreign keys, so the delete order places no constraint on these statements.
      _db.execSQL("DELETE FROM `SceneGroupTemplate`");
      _db.execSQL("DELETE FROM `SingleScene`");
      _db.execSQL("DELETE FROM `HomeData`");
      _db.execSQL("DELETE FROM `TemplateMaterials`");
      _db.execSQL("DELETE FROM `WorkData`");
      _db.execSQL("DELETE FROM `FavoriteData`");
      _db.execSQL("DELETE FROM `AvatarData`");
      _db.execSQL("DELETE FROM `MusicFile`");
      _db.execSQL("DELETE FROM `FaceResultData`");
      _db.execSQL("DELETE FROM `editor_choice_result`");
      _db.execSQL("DELETE FROM `image_work_data`");
      // Reached only if every DELETE succeeded. If one throws, endTransaction rolls back and all
      // rows remain.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the transaction in both paths, because it sits in finally.
      super.endTransaction();
      // Forces a full checkpoint of the write-ahead log into the main file; the returned cursor is
      // closed at once. This also runs after a rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If this call sits within an outer transaction, the
      // check skips the space reclaim instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration needs a spec class, so the set is empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Declares no auto-migrations, so version changes rely only on migrations supplied through the
    // configuration.
    return Arrays.asList();
  }

  /**
   * Maps each DAO interface to the converter classes it needs. EmptyClassDao takes its list from
   * EmptyClassProvider, FavoriteDao from its implementation FavoriteDao2. HomeDao, EditorChoiceDao
   * and EmptyClassDao appear here but have no getter in this class.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SceneGroupTemplateDao.class, SceneGroupTemplateDaoImpl.getRequiredConverters());
    // EmptyClassDao's entry comes from EmptyClassProvider.emptyClassList() rather than from an
    // implementation class.
    _typeConvertersMap.put(EmptyClassDao.class, EmptyClassProvider.emptyClassList());
    _typeConvertersMap.put(SingleSceneDao.class, SingleSceneDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TemplateMaterialsDao.class, TemplateMaterialsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WorkDataDao.class, WorkDataDaoImpl.getRequiredConverters());
    // FavoriteDao's converter list is read from FavoriteDao2, the class getFavoriteDao
    // instantiates.
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao2.getRequiredConverters());
    _typeConvertersMap.put(AvatarDao.class, AvatarDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MusicFileDao.class, MusicFileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EditorChoiceDao.class, EditorChoiceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HomeDao.class, HomeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ImageWorkDao.class, ImageWorkDaoImpl.getRequiredConverters());
    // Eleven DAO entries; HomeDao, EditorChoiceDao and EmptyClassDao are included even though this
    // class has no getter for them.
    return _typeConvertersMap;
  }

  @Override
  public AvatarDao getAvatarDao() {
    // Fast path: once the field is set, it is returned with no locking. The volatile read
    // guarantees the object is seen fully constructed.
    if (daoMaterials != null) {
      return daoMaterials;
    } else {
      // Locks on the database instance, the same monitor every other getter here uses, so
      // first-time creation of any two DAOs is serialized.
      synchronized(this) {
        // Second check inside the lock: if two threads both saw null above, only the first to
        // enter builds the DAO, and the second returns that same instance.
        if(daoMaterials == null) {
          daoMaterials = new AvatarDaoImpl(this);
        }
        return daoMaterials;
      }
    }
  }

  /**
   * Same lazy pattern as getAvatarDao, but the implementation stored in daoHome is FavoriteDao2.
   */
  @Override
  public FavoriteDao getFavoriteDao() {
    if (daoHome != null) {
      return daoHome;
    } else {
      synchronized(this) {
        if(daoHome == null) {
          daoHome = new FavoriteDao2(this);
        }
        return daoHome;
      }
    }
  }

  /**
   * Same lazy pattern, caching an ImageWorkDaoImpl in daoAvatar.
   */
  @Override
  public ImageWorkDao getImageWorkDao() {
    if (daoAvatar != null) {
      return daoAvatar;
    } else {
      synchronized(this) {
        if(daoAvatar == null) {
          daoAvatar = new ImageWorkDaoImpl(this);
        }
        return daoAvatar;
      }
    }
  }

  /**
   * Same lazy pattern, caching a TemplateMaterialsDaoImpl in daoWork.
   */
  @Override
  public TemplateMaterialsDao getTemplateMaterialsDao() {
    if (daoWork != null) {
      return daoWork;
    } else {
      synchronized(this) {
        if(daoWork == null) {
          daoWork = new TemplateMaterialsDaoImpl(this);
        }
        return daoWork;
      }
    }
  }

  /**
   * Same lazy pattern, caching a MusicFileDaoImpl in daoMusic.
   */
  @Override
  public MusicFileDao getMusicFileDao() {
    if (daoMusic != null) {
      return daoMusic;
    } else {
      synchronized(this) {
        if(daoMusic == null) {
          daoMusic = new MusicFileDaoImpl(this);
        }
        return daoMusic;
      }
    }
  }

  /**
   * Same lazy pattern, caching a SceneGroupTemplateDaoImpl in daoScene1.
   */
  @Override
  public SceneGroupTemplateDao getSceneGroupTemplateDao() {
    if (daoScene1 != null) {
      return daoScene1;
    } else {
      synchronized(this) {
        if(daoScene1 == null) {
          daoScene1 = new SceneGroupTemplateDaoImpl(this);
        }
        return daoScene1;
      }
    }
  }

  /**
   * Same lazy pattern, caching a SingleSceneDaoImpl in daoScene2.
   */
  @Override
  public SingleSceneDao getSingleSceneDao() {
    if (daoScene2 != null) {
      return daoScene2;
    } else {
      synchronized(this) {
        if(daoScene2 == null) {
          daoScene2 = new SingleSceneDaoImpl(this);
        }
        return daoScene2;
      }
    }
  }

  /**
   * Same lazy pattern, caching a WorkDataDaoImpl in daoFavorite.
   */
  @Override
  public WorkDataDao getWorkDataDao() {
    if (daoFavorite != null) {
      return daoFavorite;
    } else {
      synchronized(this) {
        if(daoFavorite == null) {
          daoFavorite = new WorkDataDaoImpl(this);
        }
        return daoFavorite;
      }
    }
  }
}
