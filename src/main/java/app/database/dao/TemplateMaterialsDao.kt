/*
 * Stores TemplateMaterials rows and reads one by sceneTemplate as an RxJava Observable.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.tellevo.videomake.database.entity.TemplateMaterials
import io.reactivex.rxjava3.core.Observable

@Dao
interface TemplateMaterialsDao {
    @Insert
    fun insert(srcInfos: TemplateMaterials?): Long

    /**
     * As an operator, dao[template] calls this; Room runs the query again whenever the table
     * changes.
     */
    @Query("SELECT * FROM TemplateMaterials WHERE sceneTemplate = :template")
    operator fun get(template: String?): Observable<TemplateMaterials>

}
