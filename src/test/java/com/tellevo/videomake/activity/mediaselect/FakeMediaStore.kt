/*
 * A ContentProvider stands in for MediaStore, backed by an in-memory SQLite database with a files
 * table and an audio table. A URI with an "audio" path segment is served from audio; every other
 * URI is served from files. Queries pass the caller's projection, selection, arguments and sort
 * order straight to SQLite, and inserts return the URI with the new row id appended. Deletes and
 * updates change nothing. install registers the provider under the MediaStore authority, and add
 * inserts one image or video row into files.
 */
package com.tellevo.videomake.activity.mediaselect

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/** MediaStore for tests: its files and audio tables, rows the test inserts, queried with the caller's SQL. */
class FakeMediaStore : ContentProvider() {
    /**
     * create(null) gives an in-memory database, so the rows live only as long as this provider.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, duration INTEGER, width INTEGER, height INTEGER, bucket_id INTEGER, bucket_display_name TEXT, media_type INTEGER, date_modified INTEGER)")
        execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, duration INTEGER, is_music INTEGER)")
    }

    /**
     * For example, MediaStore.Files.getContentUri("external") has no "audio" segment and maps to
     * files, while an external audio media URI maps to audio.
     */
    private fun table(uri: Uri) = if ("audio" in uri.pathSegments) "audio" else "files"

    override fun onCreate() = true
    /**
     * Grouping and having are always null, so only filtering, projection and ordering come from
     * the caller.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = db.query(table(uri), p, s, a, null, null, o)
    /**
     * SQLite's insert returns -1 when the row cannot be added, and that -1 then ends the returned
     * URI.
     */
    override fun insert(uri: Uri, values: ContentValues?) = Uri.withAppendedPath(uri, db.insert(table(uri), null, values).toString())
    override fun getType(uri: Uri): String? = null
    /**
     * Delete and update both report 0 rows and leave the tables as they are.
     */
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        /**
         * Registering under MediaStore.AUTHORITY makes content-resolver calls on media URIs reach
         * this provider.
         */
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

        /**
         * Every row is 720x1280; videos get mime video/mp4 and a duration of 3000, images
         * image/jpeg and 0. date_modified is set to the id, so a higher id counts as newer.
         */
        fun FakeMediaStore.add(id: Long, path: String, video: Boolean, bucket: Long, bucketName: String) {
            insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
                put("_id", id); put("_data", path); put("mime_type", if (video) "video/mp4" else "image/jpeg")
                put("duration", if (video) 3000 else 0); put("width", 720); put("height", 1280)
                put("bucket_id", bucket); put("bucket_display_name", bucketName)
                put("media_type", if (video) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                put("date_modified", id)
            })
        }
    }
}
