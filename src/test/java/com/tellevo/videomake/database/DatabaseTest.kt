/*
 * Checks the app's Room database as the features use it. It covers the schema and file location,
 * the works list order and deletion, and a template round-trip with its scenes. It also covers
 * music removal, face photo deletion by path, and favorites read back with their JSON column
 * parsed. All calls go through one shared daemon executor, since Room refuses the main thread. Raw
 * SQL fills tables whose entities the tests don't build. The database is shared across tests, so
 * assertions filter for their own rows instead of expecting exact table contents.
 */
package com.tellevo.videomake.database

import app.db.AppDatabaseHolder
import com.tellevo.videomake.database.entity.SceneGroupTemplate
import com.tellevo.videomake.database.entity.SingleScene
import com.tellevo.videomake.database.entity.TemplateMaterials
import com.tellevo.videomake.database.entity.WorkData
import com.tellevo.videomake.models.MusicFile
import com.tellevo.videomake.models.TakenWord
import com.tellevo.videomake.models.TemplateMaterial
import com.tellevo.videomake.models.TemplateMoreInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Always the holder's single database, so rows left by earlier tests can still be present.
     */
    private val db get() = AppDatabaseHolder.database

    // The app reaches the database off the main thread, as Room requires.
    private fun <T> io(block: () -> T): T = background.submit(Callable(block)).get(10, TimeUnit.SECONDS)

    /**
     * Runs raw SQL with bound arguments on the background thread, used for rows inserted without
     * building their entities.
     */
    private fun sql(statement: String, vararg args: Any?) = io { db.openHelper.writableDatabase.execSQL(statement, args) }

    @Test
    fun opensFromTheApplicationWithItsSchema() {
        val tables = io {
            // Lists every table name from `sqlite_master`, reading the cursor until `moveToNext`
            // fails.
            db.openHelper.writableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
            }
        }
        assertTrue(tables.containsAll(listOf("WorkData", "TemplateMaterials", "SingleScene", "SceneGroupTemplate", "MusicFile", "AvatarData", "FavoriteData", "image_work_data")))
        // The holder opens it once, on the Application of the first test that reaches it.
        assertTrue(io { db.openHelper.writableDatabase.path!! }.endsWith("/databases/database-name"))
    }

    @Test
    fun finishedVideoIsListedInMyWorksThenDeleted() {
        val work = WorkData("7", "Birthday", 1, 15000, "/works/7.mp4", 720, 1280, 1700000000000)
        val older = WorkData("6", "Trip", 1, 15000, "/works/6.mp4", 720, 1280, 1600000000000)
        io { db.workDataDao.insert(older) }
        io { db.workDataDao.insert(work) }
        // My works lists the newest first.
        assertEquals(listOf(work, older), io { db.workDataDao.all!! }.filter { it == work || it == older })
        // Each delete reports one affected row.
        assertEquals(1, io { db.workDataDao.delete(older) })
        assertEquals(1, io { db.workDataDao.delete(work) })
        assertTrue(work !in io { db.workDataDao.all!! })
    }

    @Test
    fun downloadedTemplateIsStoredAndReadBackByTheEditor() {
        val material = TemplateMaterial(16, 9, "", "Name", "", "", "img1", "vol1", 3.5f, 1, isCutout = true, beforeImg = "/t/bg.png", maxLenght = 12)
        val moreInfo = TemplateMoreInfo("0", "0", "", "", "", "0", linkedMapOf("a" to "1"), "10", "0", "0", "s.png", "bg.png", "p.mp4", "0",
            linkedMapOf("w" to TakenWord("2000", "Go", "", "", "1000")), arrayListOf(), listOf())
        io { db.templateMaterialsDao.insert(TemplateMaterials(42, mutableListOf(material), moreInfo)) }
        // The lookup takes the id as a string although the entity was stored with 42, and it
        // answers as an Rx stream. It is awaited for its first value within 10 seconds.
        val read = db.templateMaterialsDao["42"].timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf(material), read.materials)
        assertEquals(moreInfo, read.moreInfo)

        val scene = SingleScene("s1", "/t/s1.json", "/t/", 720, 1280, 8, "S", "", "", "", 25, 100)
        val group = SceneGroupTemplate("42", "/t/g.json", "/t/", null, null, null, null, null, null, "[]", 25, null)
        io { db.singleSceneDao.insert(scene); db.sceneGroupTemplateDao.insert(group) }
        assertEquals(scene, io { db.singleSceneDao.findByName("s1") })
        assertEquals(group, io { db.sceneGroupTemplateDao.findByName("42") })
        // A missing name gives null, not an exception.
        assertNull(io { db.singleSceneDao.findByName("missing") })
    }

    @Test
    fun extractedMusicIsListedThenDeleted() {
        val music = MusicFile("/music/a.mp3", "a", 30000, true)
        io { db.musicFileDao.insert(music) }
        assertTrue(music in io { db.musicFileDao.all })
        // `insertAll` on an existing song reports 1, and the song is then gone from the list.
        assertEquals(1, io { db.musicFileDao.insertAll(music) })
        assertTrue(music !in io { db.musicFileDao.all })
    }

    @Test
    fun savedFacePhotosAreListedAndRemoved() {
        sql("INSERT INTO AvatarData (avatarPath, isVerified) VALUES (?, ?)", "/faces/1.jpg", 1)
        // The second face sets `isAlreadyCheck` too, while the first leaves it to the column's
        // default.
        sql("INSERT INTO AvatarData (avatarPath, isVerified, isAlreadyCheck) VALUES (?, ?, ?)", "/faces/2.jpg", 0, 1)
        val paths = { io { db.avatarDao.all!!.map { it!!.avatarPath } } }
        assertTrue(paths().containsAll(listOf("/faces/1.jpg", "/faces/2.jpg")))
        io { db.avatarDao.deleteByPaths(listOf("/faces/1.jpg")) }
        // Deleting by one path removes only that face.
        assertTrue("/faces/1.jpg" !in paths() && "/faces/2.jpg" in paths())
    }

    @Test
    fun favoritesAreReadForThePreviewScreen() {
        // `face_fusion_info` is stored as JSON text, and reading it back must give an object whose
        // `ModelId` is "m".
        sql("INSERT INTO FavoriteData (id, product_id, hot, height, width, vip, addTimestamp, face_fusion_info) VALUES (?, ?, 0, 1280, 720, 1, 5, ?)",
            9, "p9", """{"templateId":"t","renderMapKey":"k","ProjectId":"p","ModelId":"m","MergeInfos":[]}""")
        val favorite = io { db.favoriteDao.getAll()!! }.single { it.id == 9 }
        assertEquals("p9", favorite.product_id)
        assertEquals("m", favorite.face_fusion_info!!.ModelId)
        // No activity column was set, so the activity model reads back as null.
        assertNull(favorite.activityModel)
    }

    companion object {
        /**
         * JUnit makes a new test object per test, so the executor lives in the companion to share
         * one thread. Being a daemon, it doesn't keep the JVM alive after the run.
         */
        private val background = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
    }
}
