/*
 * Room query returning every FavoriteData row, unordered, on each getAll call.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.tellevo.videomake.database.entity.FavoriteData

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM FavoriteData")
    fun getAll(): MutableList<FavoriteData>?
}
