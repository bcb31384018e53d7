/*
 * Room access to MusicFile rows: insert returns the new row id, delete returns the rows removed,
 * and all lists them sorted by displayName.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.tellevo.videomake.models.MusicFile

@Dao
interface MusicFileDao {
    @Insert
    fun insert(musicFile: MusicFile?): Long

    @Delete
    fun delete(vararg musicFiles: MusicFile?): Int

    @get:Query("SELECT * FROM musicfile order by displayName")
    val all: MutableList<MusicFile?>?

}
