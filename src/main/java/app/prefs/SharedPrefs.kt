/*
 * Default typed reads and writes over a nullable SharedPreferences and its editor, which the Pref
 * delegates call. Setters write through the single editor that the implementer provides and do
 * nothing when it is null. Getters return the supplied default when preferences is null or the
 * read throws.
 */
package app.prefs

import android.content.SharedPreferences

interface SharedPrefs {
    val preferences: SharedPreferences?
    val editor: SharedPreferences.Editor?

    fun setBoolean(key: String, value: Boolean) {
        editor?.putBoolean(key,value)
        // apply queues the disk write and returns without waiting for it.
        editor?.apply()
    }

    fun setString(key: String, value: String) {
        editor?.putString(key,value)
        editor?.apply()
    }

    fun setInt(key: String, value: Int) {
        // This is Kotlin's scope function, not Editor.apply; inside it, commit() writes
        // synchronously, unlike the other setters.
        editor?.apply {
            putInt(key, value)
            commit()
        }
    }

    fun setLong(key: String, value: Long) {
        editor?.putLong(key,value)
        editor?.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        // A key stored under another type throws ClassCastException, which the catch turns into
        // defValue.
        return try {
            preferences?.getBoolean(key, defValue) ?: defValue
        } catch (e: Throwable) {
            e.printStackTrace()
            defValue
        }
    }

    fun getInt(key: String, defValue: Int): Int {
        return try {
            preferences?.getInt(key, defValue) ?: defValue
        } catch (e: Throwable) {
            e.printStackTrace()
            defValue
        }
    }

    fun getLong(key: String, defValue: Long): Long {
        return try {
            preferences?.getLong(key, defValue) ?: defValue
        } catch (e: Throwable) {
            e.printStackTrace()
            defValue
        }
    }

    fun getString(key: String, defValue: String): String {
        return try {
            preferences?.getString(key, defValue) ?: defValue
        } catch (e: Throwable) {
            e.printStackTrace()
            defValue
        }
    }
}

/** The receiver of the accessors in PreferenceAccessors.kt. */
typealias BaseSharedPreference = SharedPrefs
