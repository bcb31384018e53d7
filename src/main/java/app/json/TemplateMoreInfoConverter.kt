/*
 * Lets Room store a TemplateMoreInfo as a JSON string, building a new JsonCodec on each call to
 * parse or serialize it.
 */
package app.json

import androidx.room.TypeConverter
import app.codec.JsonCodec
import com.tellevo.videomake.models.TemplateMoreInfo

class TemplateMoreInfoConverter {
    @TypeConverter
    fun fromJson(json: String?): TemplateMoreInfo {
        val gson = JsonCodec()
        val type = TemplateMoreInfo::class.java
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun toJson(info: TemplateMoreInfo?): String {
        val gson = JsonCodec()
        return gson.toJson(info)
    }
}
