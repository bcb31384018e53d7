/*
 * Lets Room store an ActivityModel as a JSON string, making a new JsonCodec on each call to
 * serialize it or parse it back.
 */
package app.json

import androidx.room.TypeConverter
import app.codec.JsonCodec
import com.tellevo.videomake.models.ActivityModel

class ActivityModelConverter {
    @TypeConverter
    fun toJson(model: ActivityModel?): String {
        val gson = JsonCodec()
        return gson.toJson(model)
    }
    @TypeConverter
    fun fromJson(json: String?): ActivityModel {
        val gson = JsonCodec()
        val type = ActivityModel::class.java
        return gson.fromJson(json, type)
    }
}
