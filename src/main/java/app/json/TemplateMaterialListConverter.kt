/*
 * Lets Room store a list of TemplateMaterial as one JSON string, using a new JsonCodec on each
 * call.
 */
package app.json

import androidx.room.TypeConverter
import app.codec.JsonCodec
import com.google.gson.reflect.TypeToken
import com.tellevo.videomake.models.TemplateMaterial

class TemplateMaterialListConverter {
    @TypeConverter
    fun fromJson(json: String?): MutableList<TemplateMaterial> {
        val gson = JsonCodec()
        // The TypeToken keeps the element type, which a class literal would lose to erasure.
        val type = object : TypeToken<List<TemplateMaterial>>() {}.type
        return gson.fromJsonOfType(json, type)
    }
    @TypeConverter
    fun toJson(value: MutableList<TemplateMaterial>?): String {
        val gson = JsonCodec()
        return  gson.toJson(value)
    }
}
