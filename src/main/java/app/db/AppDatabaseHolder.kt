/*
 * Builds the Room database once, on first access to the object, dropping and recreating tables
 * when a schema change has no migration.
 */
package app.db

import androidx.room.Room
import com.tellevo.videomake.CommonApplication
import com.tellevo.videomake.database.AppDataBase

object AppDatabaseHolder {
    val database: AppDataBase = Room.databaseBuilder(
        CommonApplication.instance,
        AppDataBase::class.java,
        "database-name"
    ).fallbackToDestructiveMigration().build()
}
