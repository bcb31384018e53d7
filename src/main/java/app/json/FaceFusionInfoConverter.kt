/*
 * Lets Room store a FaceFusionInfo as a JSON string, making a new JsonCodec on each call to
 * serialize it or parse it back.
 */
package app.json

import androidx.room.TypeConverter
import app.codec.JsonCodec
import com.tellevo.videomake.models.FaceFusionInfo

class FaceFusionInfoConverter {
    @TypeConverter
    fun toJson(info: FaceFusionInfo?): String {
        val gson = JsonCodec()
        return gson.toJson(info)
    }
    @TypeConverter
    fun fromJson(json: String?): FaceFusionInfo {
        val gson = JsonCodec()
        val type = FaceFusionInfo::class.java
        return gson.fromJson(json, type)
    }
}
