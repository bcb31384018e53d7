/*
 * Room access to ImageWorkData; delete matches by primary key and returns how many rows it
 * removed.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.tellevo.videomake.database.entity.ImageWorkData

@Dao
interface ImageWorkDao {
    @Delete
    fun delete(vararg workData: ImageWorkData?): Int

    @get:Query("SELECT * FROM imageworkdata")
    val all: MutableList<ImageWorkData?>?


}
