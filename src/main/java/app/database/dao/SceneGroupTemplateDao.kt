/*
 * Stores SceneGroupTemplate rows and looks one up by asset name.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.tellevo.videomake.database.entity.SceneGroupTemplate

@Dao
interface SceneGroupTemplateDao {
    @Insert
    fun insert(sceneGroupTemplate: SceneGroupTemplate?): Long

    /**
     * The svgPath argument is compared with the jsonAssetName column; no match returns null.
     */
    @Query("SELECT * FROM SceneGroupTemplate WHERE jsonAssetName = :svgPath ")
    fun findByName(svgPath: String?): SceneGroupTemplate?
}
