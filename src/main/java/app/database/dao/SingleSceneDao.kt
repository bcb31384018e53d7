/*
 * Stores SingleScene rows and finds one whose svgPicPath equals the given path, or null if none
 * matches.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.tellevo.videomake.database.entity.SingleScene

@Dao
interface SingleSceneDao {
    @Insert
    fun insert(singleScene: SingleScene?): Long

    @Query("SELECT * FROM SingleScene WHERE svgPicPath = :svgPath ")
    fun findByName(svgPath: String?): SingleScene?
}
