/*
 * Deletes everything inside the cache directory on a new background thread and returns without
 * waiting for it.
 */
package app.cache

import app.storage.StoragePaths
import com.blankj.utilcode.util.FileUtils
import kotlin.concurrent.thread

/**
 * 缓存管理功能，目前只有清除缓存
 */

object CacheCleaner {

    fun clearCache() {
        thread {
            FileUtils.deleteAllInDir(StoragePaths.cachePath)
        }
    }
}
