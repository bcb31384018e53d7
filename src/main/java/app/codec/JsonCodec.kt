package app.codec

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON text to objects and back, through Gson; the Room type converters in app.json use it.
 * A null or "null" text reads back as null.
 */
class JsonCodec {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    fun <T> fromJsonOfType(json: String?, type: Type): T = gson.fromJson(json, type)
}
