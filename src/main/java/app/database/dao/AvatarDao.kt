/*
 * Room access to AvatarData rows: bulk delete by avatar path, and a full read each time all is
 * accessed.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.tellevo.videomake.database.entity.AvatarData

@Dao
interface AvatarDao {
    @Query("DELETE FROM AvatarData WHERE avatarPath IN (:avatarPaths)")
    fun deleteByPaths(avatarPaths: List<String?>)

    @get:Query("SELECT * FROM AvatarData")
    val all: MutableList<AvatarData?>?

}
