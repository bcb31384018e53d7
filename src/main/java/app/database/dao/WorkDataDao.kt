/*
 * Room access to the work_data table: all lists rows newest first by insert_time, insert returns
 * the row id, delete returns the count removed.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.tellevo.videomake.database.entity.WorkData

@Dao
interface WorkDataDao {

    @get:Query("SELECT * FROM work_data order by insert_time desc")
    val all: MutableList<WorkData?>?


    @Insert
    fun insert(workData: WorkData): Long



    @Delete
    fun delete(vararg workData: WorkData?): Int

}
