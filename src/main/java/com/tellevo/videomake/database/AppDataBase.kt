package com.tellevo.videomake.database

import androidx.room.RoomDatabase
import app.database.dao.AvatarDao
import app.database.dao.FavoriteDao
import app.database.dao.ImageWorkDao
import app.database.dao.MusicFileDao
import app.database.dao.SceneGroupTemplateDao
import app.database.dao.SingleSceneDao
import app.database.dao.TemplateMaterialsDao
import app.database.dao.WorkDataDao

/**
 * The app's Room database (schema version 9). Room builds AppDataBase_Impl, which creates the
 * tables and hands out one instance of each DAO.
 */
abstract class AppDataBase : RoomDatabase() {
    abstract val avatarDao: AvatarDao
    abstract val favoriteDao: FavoriteDao
    abstract val imageWorkDao: ImageWorkDao
    abstract val templateMaterialsDao: TemplateMaterialsDao
    abstract val musicFileDao: MusicFileDao
    abstract val sceneGroupTemplateDao: SceneGroupTemplateDao
    abstract val singleSceneDao: SingleSceneDao
    abstract val workDataDao: WorkDataDao
}
