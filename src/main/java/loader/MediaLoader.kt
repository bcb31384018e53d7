/*
 * Loads the device's photos and videos for the picker with one MediaStore Files query, filtered by
 * the loader's type and optionally by one bucket, sorted by modification time descending. The page
 * load moves the cursor to its page's first row and copies up to PAGE_SIZE items; the folder load
 * walks every row once to group them by bucket. Both run the query on the io scheduler and hand
 * results back on the main thread, and a failing query calls back with an empty or null result
 * instead of an error.
 */
package loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import media.MediaFolder
import media.MediaItem

/**
 * Reads the device's photos and videos from MediaStore, newest first: the folders (buckets) with
 * an "all" folder first, and the media of one folder page by page. [type]: 0 all, 1 images,
 * 2 videos. Queries run on the io scheduler; callbacks come on the main thread.
 */
class MediaLoader private constructor(context: Context, private val type: Int) {
    private val resolver = context.applicationContext.contentResolver

    /** The media of folder [folderId] (-1: all) on [page] (from 1): callback(items, page, hasMore). */
    fun load(folderId: Long, page: Int, callback: (List<MediaItem>, Int, Boolean) -> Unit) {
        // Page 3 starts at position 120 and takes rows 120 to 179; hasMore is then whether row 180
        // exists. A page past the end fails moveToPosition and gives an empty list with hasMore
        // false.
        Single.fromCallable {
            val items = ArrayList<MediaItem>()
            var hasMore = false
            // -1 means no bucket filter; use closes the cursor, and a null cursor leaves the list
            // empty.
            query(if (folderId == -1L) null else folderId)?.use { cursor ->
                if (cursor.moveToPosition((page - 1) * PAGE_SIZE)) {
                    do {
                        items.add(toItem(cursor))
                    } while (items.size < PAGE_SIZE && cursor.moveToNext())
                    hasMore = cursor.moveToNext()
                }
            }
            Pair(items, hasMore)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it.first, page, it.second) }, { callback(emptyList(), page, false) })
    }

    /** The folders: callback(folders, count, false); the first one holds all media. */
    fun load(callback: (List<MediaFolder?>?, Int, Boolean) -> Unit) {
        Single.fromCallable {
            // The all folder is counted alongside the buckets; its cover becomes the first, newest
            // item, the one seen while its count is still 0.
            val all = MediaFolder(-1, ALL_FOLDER_NAME, type)
            // Insertion order is kept, so buckets appear in the order of their newest item, and
            // each bucket's cover is its first row.
            val folders = LinkedHashMap<Long, MediaFolder>()
            query(null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val item = toItem(cursor)
                    val bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID))
                    val folder = folders.getOrPut(bucketId) {
                        MediaFolder(bucketId, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)) ?: "", type, 0, item.uri)
                    }
                    folder.count++
                    if (all.count++ == 0) all.coverUri = item.uri
                }
            }
            // The all folder always comes first, even with no media, when its count is 0 and its
            // cover null.
            listOf(all) + folders.values
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it, it.size, false) }, { callback(null, 0, false) })
    }

    /**
     * Builds the selection from type (1 images, 2 videos, otherwise both) and binds the bucket id
     * as an argument rather than writing it into the SQL.
     */
    private fun query(bucketId: Long?): Cursor? {
        val mediaTypes = when (type) {
            1 -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE})"
            2 -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
            else -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE},${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}))"
        }
        val selection = if (bucketId == null) mediaTypes else "$mediaTypes AND ${MediaStore.MediaColumns.BUCKET_ID}=?"
        return resolver.query(
            FILES_URI, PROJECTION, selection, bucketId?.let { arrayOf(it.toString()) },
            "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
        )
    }

    /**
     * The item's uri is made from the Video or Images collection according to the row's media
     * type, so it differs from the Files uri that was queried.
     */
    private fun toItem(cursor: Cursor): MediaItem {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
        val isVideo = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)) ==
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        return MediaItem(
            id = id,
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) ?: "",
            uri = ContentUris.withAppendedId(
                if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
            ),
            mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)) ?: "",
            duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)),
            width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)),
            height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))
        )
    }

    companion object {
        /**
         * Rows per page in load(folderId, page, callback).
         */
        const val PAGE_SIZE = 60
        const val ALL_FOLDER_NAME = "所有"
        val FILES_URI = MediaStore.Files.getContentUri("external")
        private val PROJECTION = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MEDIA_TYPE
        )

        fun forAll(context: Context) = MediaLoader(context, 0)
        fun forImages(context: Context) = MediaLoader(context, 1)
        fun forVideos(context: Context) = MediaLoader(context, 2)
        /**
         * forOthers and get build the same kind of loader as forAll (type 0).
         */
        fun forOthers(context: Context) = MediaLoader(context, 0)
        fun get(context: Context) = forAll(context)
    }
}
