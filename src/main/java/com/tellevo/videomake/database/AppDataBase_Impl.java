package com.tellevo.videomake.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x1.m0_2;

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
 * Each DAO below is created once on first request and then cached in a volatile field, so other
 * threads see the fully built instance. The field names do not follow the DAO types they hold.
 * Check which getter fills a field before reusing it.
 */
@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends com.tellevo.videomake.database.AppDataBase {
  public volatile SceneGroupTemplateDao daoScene1;

  /**
   * Holds the WorkDataDao, filled only by getWorkDataDao.
   */
  public volatile WorkDataDao daoFavorite;

  /**
   * Holds the FavoriteDao, filled only by getFavoriteDao with a FavoriteDao2.
   */
  public volatile FavoriteDao daoHome;

  /**
   * Holds the AvatarDao, filled only by getAvatarDao.
   */
  public volatile AvatarDao daoMaterials;

  /**
   * Holds the TemplateMaterialsDao, filled only by getTemplateMaterialsDao.
   */
  public volatile TemplateMaterialsDao daoWork;

  public volatile MusicFileDao daoMusic;

  public volatile SingleSceneDao daoScene2;

  /**
   * Holds the ImageWorkDao, filled only by getImageWorkDao.
   */
  public volatile ImageWorkDao daoAvatar;

  @Override
  public a2.h_2 h(x1.m_2 configuration) {
    // The first string passed after this callback must equal the hash that a writes into
    // room_master_table, so change both together. Every table created in a must also be dropped in
    // b, checked in g and listed in the outer g().
    final m0_2 _openCallback = new m0_2(configuration, new m0_2.a_2(9) {
      @Override
      public void a(a2.g_2 db) {
        // Every CREATE uses IF NOT EXISTS, so running a on a file that already has some of these
        // tables leaves those tables and their rows untouched. Nullability and key columns here
        // must match the column specs built in g, or g reports the table as mismatched.
        // SceneGroupTemplate allows NULL in every column except sId.
        db.z("CREATE TABLE IF NOT EXISTS `SceneGroupTemplate` (`sId` TEXT NOT NULL, `sceneJsonPath` TEXT, `sceneResourceFolderPath` TEXT, `width` INTEGER, `height` INTEGER, `sceneName` TEXT, `sceneThumbnailPath` TEXT, `videoPreviewUrl` TEXT, `youtubePreviewUrl` TEXT, `scene` TEXT, `frameRate` INTEGER, `fpsLength` INTEGER, PRIMARY KEY(`sId`))");
        // Unlike SceneGroupTemplate, every SingleScene column is NOT NULL, and the frame rate
        // column is spelled frame_rate here but frameRate there.
        db.z("CREATE TABLE IF NOT EXISTS `SingleScene` (`sId` TEXT NOT NULL, `sceneJsonPath` TEXT NOT NULL, `sceneResourceFolderPath` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, `sceneName` TEXT NOT NULL, `sceneThumbnailPath` TEXT NOT NULL, `videoPreviewUrl` TEXT NOT NULL, `youtubePreviewUrl` TEXT NOT NULL, `frame_rate` INTEGER NOT NULL, `fpsLength` INTEGER NOT NULL, PRIMARY KEY(`sId`))");
        db.z("CREATE TABLE IF NOT EXISTS `HomeData` (`sId` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`sId`))");
        db.z("CREATE TABLE IF NOT EXISTS `TemplateMaterials` (`id` INTEGER NOT NULL, `materials` TEXT, `moreInfo` TEXT, PRIMARY KEY(`id`))");
        // The key is workPath, not sId. Two rows may share an sId, but a second row with the same
        // workPath collides with the first.
        db.z("CREATE TABLE IF NOT EXISTS `WorkData` (`sId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `workPath` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`workPath`))");
        // 41 columns. The HashMap for this table in g is sized 41 to match.
        db.z("CREATE TABLE IF NOT EXISTS `FavoriteData` (`id` INTEGER NOT NULL, `product_id` TEXT, `zip_name` TEXT, `cover` TEXT, `pname_chs` TEXT, `pname_cht` TEXT, `pname_en` TEXT, `pname_kr` TEXT, `pname_jp` TEXT, `hot` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `zip` TEXT, `frame_rate` INTEGER, `total_frames` INTEGER, `vip` INTEGER NOT NULL, `min_version` TEXT, `material` TEXT, `group_name` TEXT, `preview_video` TEXT, `gif` TEXT, `desc` TEXT, `cate_id` INTEGER, `not_shot` INTEGER, `shows` INTEGER, `user_pic` INTEGER, `user_video` INTEGER, `user_text` INTEGER, `addTimestamp` INTEGER NOT NULL, `sub_type` INTEGER, `author` TEXT, `avatar` TEXT, `no_shot_sub_type` INTEGER, `face_fusion_info` TEXT, `activityModel` TEXT, `time` INTEGER, `use_count` INTEGER, `tag` TEXT, `tag_en` TEXT, `tag_cht` TEXT, `time_stamp` INTEGER, PRIMARY KEY(`id`))");
        db.z("CREATE TABLE IF NOT EXISTS `AvatarData` (`avatarPath` TEXT NOT NULL, `isVerified` INTEGER NOT NULL, `isAlreadyCheck` INTEGER, PRIMARY KEY(`avatarPath`))");
        db.z("CREATE TABLE IF NOT EXISTS `MusicFile` (`path` TEXT NOT NULL, `name` TEXT, `duration` INTEGER, `isVideoExtract` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // Composite key. A row is unique per (sId, facePath) pair, so one sId may hold many faces.
        db.z("CREATE TABLE IF NOT EXISTS `FaceResultData` (`sId` TEXT NOT NULL, `facePath` TEXT NOT NULL, `resultPath` TEXT NOT NULL, PRIMARY KEY(`sId`, `facePath`))");
        db.z("CREATE TABLE IF NOT EXISTS `editor_choice_result` (`product_id` TEXT NOT NULL, `resultPath` TEXT NOT NULL, PRIMARY KEY(`product_id`))");
        // As in WorkData, the key is the directory (workDir), not sId.
        db.z("CREATE TABLE IF NOT EXISTS `image_work_data` (`sId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `workDir` TEXT NOT NULL, `template` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`workDir`))");
        // Holds a single row with id 42. INSERT OR REPLACE overwrites that row rather than adding
        // a second one, so repeated runs keep exactly one hash.
        db.z("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.z("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b263e4da4e8568c4414c07b31bda630')");
      }

      // Drops all eleven tables, then notifies each listener in h. The tables are already gone
      // when the listeners run. A null h skips the notifications but still drops everything.
      @Override
      public void b(a2.g_2 db) {
        db.z("DROP TABLE IF EXISTS `SceneGroupTemplate`");
        db.z("DROP TABLE IF EXISTS `SingleScene`");
        db.z("DROP TABLE IF EXISTS `HomeData`");
        db.z("DROP TABLE IF EXISTS `TemplateMaterials`");
        db.z("DROP TABLE IF EXISTS `WorkData`");
        db.z("DROP TABLE IF EXISTS `FavoriteData`");
        db.z("DROP TABLE IF EXISTS `AvatarData`");
        db.z("DROP TABLE IF EXISTS `MusicFile`");
        db.z("DROP TABLE IF EXISTS `FaceResultData`");
        db.z("DROP TABLE IF EXISTS `editor_choice_result`");
        db.z("DROP TABLE IF EXISTS `image_work_data`");
        // h may be null, so it is checked before the loop. The size is read once, so entries added
        // during the loop are not visited.
        if (AppDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      // Only notifies the listeners in h, calling a on each. Does nothing when h is null.
      @Override
      public void c(a2.g_2 db) {
        if (AppDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      // Field a is set to the opened db before v runs and before any listener's c is called.
      @Override
      public void d(a2.g_2 db) {
        AppDataBase_Impl.this.a = db;
        v(db);
        if (AppDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(a2.g_2 db) {
      }

      @Override
      public void f(a2.g_2 db) {
        z1.c_2.a(db);
      }

      @Override
      public m0_2.b_2 g(a2.g_2 db) {
        // Expected shape of SceneGroupTemplate. Each column entry gives the name, the type and
        // whether it is NOT NULL. The fourth argument is its position in the primary key, where 0
        // means it is not part of the key. The map capacity equals the column count (12).
        final HashMap<String, z1.g_2.a_2> _columnsSceneGroupTemplate = new HashMap<String, z1.g_2.a_2>(12);
        _columnsSceneGroupTemplate.put("sId", new z1.g_2.a_2("sId", "TEXT", true, 1, null, 1));
        _columnsSceneGroupTemplate.put("sceneJsonPath", new z1.g_2.a_2("sceneJsonPath", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("sceneResourceFolderPath", new z1.g_2.a_2("sceneResourceFolderPath", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("width", new z1.g_2.a_2("width", "INTEGER", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("height", new z1.g_2.a_2("height", "INTEGER", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("sceneName", new z1.g_2.a_2("sceneName", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("sceneThumbnailPath", new z1.g_2.a_2("sceneThumbnailPath", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("videoPreviewUrl", new z1.g_2.a_2("videoPreviewUrl", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("youtubePreviewUrl", new z1.g_2.a_2("youtubePreviewUrl", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("scene", new z1.g_2.a_2("scene", "TEXT", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("frameRate", new z1.g_2.a_2("frameRate", "INTEGER", false, 0, null, 1));
        _columnsSceneGroupTemplate.put("fpsLength", new z1.g_2.a_2("fpsLength", "INTEGER", false, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysSceneGroupTemplate = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesSceneGroupTemplate = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoSceneGroupTemplate = new z1.g_2("SceneGroupTemplate", _columnsSceneGroupTemplate, _foreignKeysSceneGroupTemplate, _indicesSceneGroupTemplate);
        // Reads the live table description from db. The comparison covers the columns and the
        // empty foreign key and index sets together.
        final z1.g_2 _existingSceneGroupTemplate = z1.g_2.a(db, "SceneGroupTemplate");
        // Returns on the first table that differs, so tables later in this method are not checked.
        // The message carries both the expected and the found description for that one table.
        if (!_infoSceneGroupTemplate.equals(_existingSceneGroupTemplate)) {
          return new m0_2.b_2(false, "SceneGroupTemplate(com.tellevo.videomake.database.entity.SceneGroupTemplate).\n"
                  + " Expected:\n" + _infoSceneGroupTemplate + "\n"
                  + " Found:\n" + _existingSceneGroupTemplate);
        }
        // Every column is marked true here, matching the all-NOT NULL CREATE for SingleScene.
        // Flipping one to false without changing the CREATE makes this check fail.
        final HashMap<String, z1.g_2.a_2> _columnsSingleScene = new HashMap<String, z1.g_2.a_2>(12);
        _columnsSingleScene.put("sId", new z1.g_2.a_2("sId", "TEXT", true, 1, null, 1));
        _columnsSingleScene.put("sceneJsonPath", new z1.g_2.a_2("sceneJsonPath", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("sceneResourceFolderPath", new z1.g_2.a_2("sceneResourceFolderPath", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("width", new z1.g_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsSingleScene.put("height", new z1.g_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsSingleScene.put("sourceType", new z1.g_2.a_2("sourceType", "INTEGER", true, 0, null, 1));
        _columnsSingleScene.put("sceneName", new z1.g_2.a_2("sceneName", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("sceneThumbnailPath", new z1.g_2.a_2("sceneThumbnailPath", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("videoPreviewUrl", new z1.g_2.a_2("videoPreviewUrl", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("youtubePreviewUrl", new z1.g_2.a_2("youtubePreviewUrl", "TEXT", true, 0, null, 1));
        _columnsSingleScene.put("frame_rate", new z1.g_2.a_2("frame_rate", "INTEGER", true, 0, null, 1));
        _columnsSingleScene.put("fpsLength", new z1.g_2.a_2("fpsLength", "INTEGER", true, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysSingleScene = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesSingleScene = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoSingleScene = new z1.g_2("SingleScene", _columnsSingleScene, _foreignKeysSingleScene, _indicesSingleScene);
        final z1.g_2 _existingSingleScene = z1.g_2.a(db, "SingleScene");
        if (!_infoSingleScene.equals(_existingSingleScene)) {
          return new m0_2.b_2(false, "SingleScene(com.tellevo.videomake.database.entity.SingleScene).\n"
                  + " Expected:\n" + _infoSingleScene + "\n"
                  + " Found:\n" + _existingSingleScene);
        }
        final HashMap<String, z1.g_2.a_2> _columnsHomeData = new HashMap<String, z1.g_2.a_2>(2);
        _columnsHomeData.put("sId", new z1.g_2.a_2("sId", "TEXT", true, 1, null, 1));
        _columnsHomeData.put("info", new z1.g_2.a_2("info", "TEXT", true, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysHomeData = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesHomeData = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoHomeData = new z1.g_2("HomeData", _columnsHomeData, _foreignKeysHomeData, _indicesHomeData);
        final z1.g_2 _existingHomeData = z1.g_2.a(db, "HomeData");
        if (!_infoHomeData.equals(_existingHomeData)) {
          return new m0_2.b_2(false, "HomeData(com.tellevo.videomake.database.entity.HomeData).\n"
                  + " Expected:\n" + _infoHomeData + "\n"
                  + " Found:\n" + _existingHomeData);
        }
        final HashMap<String, z1.g_2.a_2> _columnsTemplateMaterials = new HashMap<String, z1.g_2.a_2>(3);
        _columnsTemplateMaterials.put("id", new z1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTemplateMaterials.put("materials", new z1.g_2.a_2("materials", "TEXT", false, 0, null, 1));
        _columnsTemplateMaterials.put("moreInfo", new z1.g_2.a_2("moreInfo", "TEXT", false, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysTemplateMaterials = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesTemplateMaterials = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoTemplateMaterials = new z1.g_2("TemplateMaterials", _columnsTemplateMaterials, _foreignKeysTemplateMaterials, _indicesTemplateMaterials);
        final z1.g_2 _existingTemplateMaterials = z1.g_2.a(db, "TemplateMaterials");
        if (!_infoTemplateMaterials.equals(_existingTemplateMaterials)) {
          return new m0_2.b_2(false, "TemplateMaterials(com.tellevo.videomake.database.entity.TemplateMaterials).\n"
                  + " Expected:\n" + _infoTemplateMaterials + "\n"
                  + " Found:\n" + _existingTemplateMaterials);
        }
        // sId has key position 0 and workPath has 1, matching PRIMARY KEY(`workPath`) in the
        // CREATE.
        final HashMap<String, z1.g_2.a_2> _columnsWorkData = new HashMap<String, z1.g_2.a_2>(8);
        _columnsWorkData.put("sId", new z1.g_2.a_2("sId", "TEXT", true, 0, null, 1));
        _columnsWorkData.put("name", new z1.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsWorkData.put("type", new z1.g_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsWorkData.put("duration", new z1.g_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsWorkData.put("workPath", new z1.g_2.a_2("workPath", "TEXT", true, 1, null, 1));
        _columnsWorkData.put("width", new z1.g_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsWorkData.put("height", new z1.g_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsWorkData.put("createdTime", new z1.g_2.a_2("createdTime", "INTEGER", true, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysWorkData = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesWorkData = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoWorkData = new z1.g_2("WorkData", _columnsWorkData, _foreignKeysWorkData, _indicesWorkData);
        final z1.g_2 _existingWorkData = z1.g_2.a(db, "WorkData");
        if (!_infoWorkData.equals(_existingWorkData)) {
          return new m0_2.b_2(false, "WorkData(com.tellevo.videomake.database.entity.WorkData).\n"
                  + " Expected:\n" + _infoWorkData + "\n"
                  + " Found:\n" + _existingWorkData);
        }
        // 41 entries. The key is id, and only hot, height, width, vip and addTimestamp are NOT
        // NULL besides it.
        final HashMap<String, z1.g_2.a_2> _columnsFavoriteData = new HashMap<String, z1.g_2.a_2>(41);
        _columnsFavoriteData.put("id", new z1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteData.put("product_id", new z1.g_2.a_2("product_id", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("zip_name", new z1.g_2.a_2("zip_name", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("cover", new z1.g_2.a_2("cover", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_chs", new z1.g_2.a_2("pname_chs", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_cht", new z1.g_2.a_2("pname_cht", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_en", new z1.g_2.a_2("pname_en", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_kr", new z1.g_2.a_2("pname_kr", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("pname_jp", new z1.g_2.a_2("pname_jp", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("hot", new z1.g_2.a_2("hot", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("height", new z1.g_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("width", new z1.g_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("zip", new z1.g_2.a_2("zip", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("frame_rate", new z1.g_2.a_2("frame_rate", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("total_frames", new z1.g_2.a_2("total_frames", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("vip", new z1.g_2.a_2("vip", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("min_version", new z1.g_2.a_2("min_version", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("material", new z1.g_2.a_2("material", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("group_name", new z1.g_2.a_2("group_name", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("preview_video", new z1.g_2.a_2("preview_video", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("gif", new z1.g_2.a_2("gif", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("desc", new z1.g_2.a_2("desc", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("cate_id", new z1.g_2.a_2("cate_id", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("not_shot", new z1.g_2.a_2("not_shot", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("shows", new z1.g_2.a_2("shows", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("user_pic", new z1.g_2.a_2("user_pic", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("user_video", new z1.g_2.a_2("user_video", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("user_text", new z1.g_2.a_2("user_text", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("addTimestamp", new z1.g_2.a_2("addTimestamp", "INTEGER", true, 0, null, 1));
        _columnsFavoriteData.put("sub_type", new z1.g_2.a_2("sub_type", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("author", new z1.g_2.a_2("author", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("avatar", new z1.g_2.a_2("avatar", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("no_shot_sub_type", new z1.g_2.a_2("no_shot_sub_type", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("face_fusion_info", new z1.g_2.a_2("face_fusion_info", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("activityModel", new z1.g_2.a_2("activityModel", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("time", new z1.g_2.a_2("time", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("use_count", new z1.g_2.a_2("use_count", "INTEGER", false, 0, null, 1));
        _columnsFavoriteData.put("tag", new z1.g_2.a_2("tag", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("tag_en", new z1.g_2.a_2("tag_en", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("tag_cht", new z1.g_2.a_2("tag_cht", "TEXT", false, 0, null, 1));
        _columnsFavoriteData.put("time_stamp", new z1.g_2.a_2("time_stamp", "INTEGER", false, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysFavoriteData = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesFavoriteData = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoFavoriteData = new z1.g_2("FavoriteData", _columnsFavoriteData, _foreignKeysFavoriteData, _indicesFavoriteData);
        final z1.g_2 _existingFavoriteData = z1.g_2.a(db, "FavoriteData");
        if (!_infoFavoriteData.equals(_existingFavoriteData)) {
          return new m0_2.b_2(false, "FavoriteData(com.tellevo.videomake.database.entity.FavoriteData).\n"
                  + " Expected:\n" + _infoFavoriteData + "\n"
                  + " Found:\n" + _existingFavoriteData);
        }
        final HashMap<String, z1.g_2.a_2> _columnsAvatarData = new HashMap<String, z1.g_2.a_2>(3);
        _columnsAvatarData.put("avatarPath", new z1.g_2.a_2("avatarPath", "TEXT", true, 1, null, 1));
        _columnsAvatarData.put("isVerified", new z1.g_2.a_2("isVerified", "INTEGER", true, 0, null, 1));
        _columnsAvatarData.put("isAlreadyCheck", new z1.g_2.a_2("isAlreadyCheck", "INTEGER", false, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysAvatarData = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesAvatarData = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoAvatarData = new z1.g_2("AvatarData", _columnsAvatarData, _foreignKeysAvatarData, _indicesAvatarData);
        final z1.g_2 _existingAvatarData = z1.g_2.a(db, "AvatarData");
        if (!_infoAvatarData.equals(_existingAvatarData)) {
          return new m0_2.b_2(false, "AvatarData(com.tellevo.videomake.database.entity.AvatarData).\n"
                  + " Expected:\n" + _infoAvatarData + "\n"
                  + " Found:\n" + _existingAvatarData);
        }
        final HashMap<String, z1.g_2.a_2> _columnsMusicFile = new HashMap<String, z1.g_2.a_2>(4);
        _columnsMusicFile.put("path", new z1.g_2.a_2("path", "TEXT", true, 1, null, 1));
        _columnsMusicFile.put("name", new z1.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsMusicFile.put("duration", new z1.g_2.a_2("duration", "INTEGER", false, 0, null, 1));
        _columnsMusicFile.put("isVideoExtract", new z1.g_2.a_2("isVideoExtract", "INTEGER", true, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysMusicFile = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesMusicFile = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoMusicFile = new z1.g_2("MusicFile", _columnsMusicFile, _foreignKeysMusicFile, _indicesMusicFile);
        final z1.g_2 _existingMusicFile = z1.g_2.a(db, "MusicFile");
        if (!_infoMusicFile.equals(_existingMusicFile)) {
          return new m0_2.b_2(false, "MusicFile(com.tellevo.videomake.models.MusicFile).\n"
                  + " Expected:\n" + _infoMusicFile + "\n"
                  + " Found:\n" + _existingMusicFile);
        }
        // Key positions 1 and 2 follow the order in PRIMARY KEY(`sId`, `facePath`). Swapping them
        // makes the descriptions unequal.
        final HashMap<String, z1.g_2.a_2> _columnsFaceResultData = new HashMap<String, z1.g_2.a_2>(3);
        _columnsFaceResultData.put("sId", new z1.g_2.a_2("sId", "TEXT", true, 1, null, 1));
        _columnsFaceResultData.put("facePath", new z1.g_2.a_2("facePath", "TEXT", true, 2, null, 1));
        _columnsFaceResultData.put("resultPath", new z1.g_2.a_2("resultPath", "TEXT", true, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysFaceResultData = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesFaceResultData = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoFaceResultData = new z1.g_2("FaceResultData", _columnsFaceResultData, _foreignKeysFaceResultData, _indicesFaceResultData);
        final z1.g_2 _existingFaceResultData = z1.g_2.a(db, "FaceResultData");
        if (!_infoFaceResultData.equals(_existingFaceResultData)) {
          return new m0_2.b_2(false, "FaceResultData(com.tellevo.videomake.database.entity.FaceResultData).\n"
                  + " Expected:\n" + _infoFaceResultData + "\n"
                  + " Found:\n" + _existingFaceResultData);
        }
        // The table name here is editor_choice_result, not the class name shown in the failure
        // message. Lookups use this string.
        final HashMap<String, z1.g_2.a_2> _columnsEditorChoiceResult = new HashMap<String, z1.g_2.a_2>(2);
        _columnsEditorChoiceResult.put("product_id", new z1.g_2.a_2("product_id", "TEXT", true, 1, null, 1));
        _columnsEditorChoiceResult.put("resultPath", new z1.g_2.a_2("resultPath", "TEXT", true, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysEditorChoiceResult = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesEditorChoiceResult = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoEditorChoiceResult = new z1.g_2("editor_choice_result", _columnsEditorChoiceResult, _foreignKeysEditorChoiceResult, _indicesEditorChoiceResult);
        final z1.g_2 _existingEditorChoiceResult = z1.g_2.a(db, "editor_choice_result");
        if (!_infoEditorChoiceResult.equals(_existingEditorChoiceResult)) {
          return new m0_2.b_2(false, "editor_choice_result(com.tellevo.videomake.database.entity.EditorChoiceResult).\n"
                  + " Expected:\n" + _infoEditorChoiceResult + "\n"
                  + " Found:\n" + _existingEditorChoiceResult);
        }
        // workDir is key position 1 and sId is 0, matching PRIMARY KEY(`workDir`).
        final HashMap<String, z1.g_2.a_2> _columnsImageWorkData = new HashMap<String, z1.g_2.a_2>(8);
        _columnsImageWorkData.put("sId", new z1.g_2.a_2("sId", "TEXT", true, 0, null, 1));
        _columnsImageWorkData.put("name", new z1.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsImageWorkData.put("type", new z1.g_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsImageWorkData.put("workDir", new z1.g_2.a_2("workDir", "TEXT", true, 1, null, 1));
        _columnsImageWorkData.put("template", new z1.g_2.a_2("template", "TEXT", true, 0, null, 1));
        _columnsImageWorkData.put("width", new z1.g_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsImageWorkData.put("height", new z1.g_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsImageWorkData.put("createdTime", new z1.g_2.a_2("createdTime", "INTEGER", true, 0, null, 1));
        final HashSet<z1.g_2.b_2> _foreignKeysImageWorkData = new HashSet<z1.g_2.b_2>(0);
        final HashSet<z1.g_2.d_2> _indicesImageWorkData = new HashSet<z1.g_2.d_2>(0);
        final z1.g_2 _infoImageWorkData = new z1.g_2("image_work_data", _columnsImageWorkData, _foreignKeysImageWorkData, _indicesImageWorkData);
        final z1.g_2 _existingImageWorkData = z1.g_2.a(db, "image_work_data");
        if (!_infoImageWorkData.equals(_existingImageWorkData)) {
          return new m0_2.b_2(false, "image_work_data(com.tellevo.videomake.database.entity.ImageWorkData).\n"
                  + " Expected:\n" + _infoImageWorkData + "\n"
                  + " Found:\n" + _existingImageWorkData);
        }
        // Reached only if all eleven tables matched.
        return new m0_2.b_2(true, null);
      }
    }, "4b263e4da4e8568c4414c07b31bda630", "279616201e92002633cf72b09179773e");
    // The open callback built above is attached here, so its a through g run for the helper
    // returned by configuration.a.
    final a2.h_2.b_2 _sqliteConfig = a2.h_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final a2.h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Names the eleven tables that the returned object tracks. The list must stay in step with the
   * CREATE statements in a. This database declares no shadow tables and no views, so both maps are
   * empty.
   */
  @Override
  public androidx.room.c_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "SceneGroupTemplate","SingleScene","HomeData","TemplateMaterials","WorkData","FavoriteData","AvatarData","MusicFile","FaceResultData","editor_choice_result","image_work_data");
  }

  /**
   * Returns a new empty set on every call.
   */
  @Override
  public Set<Class<? extends y1.a_2>> o() {
    return new HashSet<Class<? extends y1.a_2>>();
  }

  /**
   * Ignores autoMigrationSpecs and always returns an empty list.
   */
  @Override
  public List<y1.b_2> j(Map<Class<? extends y1.a_2>, y1.a_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Maps each DAO interface to the converter classes it needs. EmptyClassDao and FavoriteDao take
   * their lists from EmptyClassProvider and FavoriteDao2 instead of a getRequiredConverters
   * method. HomeDao, EditorChoiceDao and EmptyClassDao appear here but have no getter in this
   * class.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SceneGroupTemplateDao.class, SceneGroupTemplateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EmptyClassDao.class, EmptyClassProvider.emptyClassList());
    _typeConvertersMap.put(SingleSceneDao.class, SingleSceneDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TemplateMaterialsDao.class, TemplateMaterialsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WorkDataDao.class, WorkDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao2.emptyClassList());
    _typeConvertersMap.put(AvatarDao.class, AvatarDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MusicFileDao.class, MusicFileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EditorChoiceDao.class, EditorChoiceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HomeDao.class, HomeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ImageWorkDao.class, ImageWorkDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The unlocked read returns the cached instance without locking
   * once it exists. The second null check inside the lock keeps two racing threads from building
   * two instances. All getters lock on this, so a first call to one getter briefly blocks first
   * calls to the others.
   */
  @Override
  public AvatarDao getAvatarDao() {
    if (daoMaterials != null) {
      return daoMaterials;
    } else {
      synchronized(this) {
        if(daoMaterials == null) {
          daoMaterials = new AvatarDaoImpl(this);
        }
        return daoMaterials;
      }
    }
  }

  /**
   * Same pattern. The instance stored is a FavoriteDao2, kept in daoHome.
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
   * Same pattern, cached in daoAvatar.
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
   * Same pattern, cached in daoWork.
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
   * Same pattern, cached in daoMusic.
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
   * Same pattern, cached in daoScene1.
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
   * Same pattern, cached in daoScene2.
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
   * Same pattern, cached in daoFavorite.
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
