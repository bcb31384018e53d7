/*
 * Reads media for display and selection: a scaled thumbnail from the picture embedded in a media
 * source, a list of device audio tracks filtered to usable MP3 and AAC files, the music rows
 * stored in the app database, and a fresh timestamped path for a new AAC file. The functions share
 * no state; listMusicFiles and getAllMusicFiles both return MusicFile lists but read them from
 * different sources.
 */
package app.media

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import com.blankj.utilcode.util.FileUtils
import com.tellevo.videomake.models.MusicFile
import app.db.AppDatabaseHolder
import java.io.File
import app.storage.StoragePaths

object MediaLoader {
    /**
     * Returns null when the source has no embedded picture or any step throws; the retriever is
     * released in every case.
     */
    fun loadThumbnail(context: Context, mediaUri: Uri, targetSize: Size): Bitmap? {
        val retriever = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        try {
            retriever.setDataSource(context, mediaUri)
            val bytes = retriever.embeddedPicture
            val options = BitmapFactory.Options()
            // The first decode reads only the bounds, so the picture's dimensions are known before
            // any pixels are allocated.
            options.inJustDecodeBounds = true
            if (bytes != null) {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

                val originalImageSize = Size(options.outWidth, options.outHeight)
                val originalRatio = originalImageSize.width.toFloat() / originalImageSize.height
                val targetRatio = targetSize.width.toFloat() / targetSize.height;
                // A picture smaller than the target in both dimensions is decoded at full size.
                bitmap = if (originalImageSize.width < targetSize.width && originalImageSize.height < targetSize.height) {
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size);
                } else {
                    var ratio: Float = 1.0f
                    // Scales by the side that overflows more: for 4000x2000 into 400x400,
                    // originalRatio 2.0 exceeds targetRatio 1.0, so ratio is 4000/400 = 10 and
                    // inSampleSize is 10.
                    if (originalRatio > targetRatio) {
                        ratio = originalImageSize.width.toFloat() / targetSize.width
                    } else {
                        ratio = originalImageSize.height.toFloat() / targetSize.height
                    }
                    val inSampleSize = ratio.toInt();
                    val decodeOptions = BitmapFactory.Options()
                    decodeOptions.inSampleSize = inSampleSize
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOptions);
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return bitmap
    }


    /**
     * 获取本地音乐
     */
    fun listMusicFiles(context: Context): List<MusicFile> {
        // Queries every column of external audio ordered by the IS_MUSIC column, and keeps tracks
        // whose file exists, whose name ends in .mp3 or .aac and whose duration is at least 1000
        // ms; spaces are removed from names and duration is stored in whole seconds, so 61500 ms
        // becomes 61. A null cursor gives an empty list.
        val musicFileList: MutableList<MusicFile> = mutableListOf()
        val projection = null;//所有的列
        val selection = null//筛选条件
        val selectArgs = null;//筛选条件的参数
        val sortOrder = MediaStore.Audio.Media.IS_MUSIC//排序方式
        val cursor =
            context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectArgs, sortOrder)
        //遍历游标，获取音频文件信息
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            while (it.moveToNext()) {
                val data = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                val name =
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                val duration = it.getInt(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                val id = it.getLong(idColumn)
                val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                if (FileUtils.isFileExists(data) && duration != 0) {//排除不存在文件
                    if (name.endsWith(".mp3") || name.endsWith(".aac")) {//只取mp3和aac
                        if (duration < 1000) {//排除小于1秒的音频
                            continue
                        }
                        musicFileList.add(
                            MusicFile(
                                uri.toString(),
                                name.replace(" ", ""),
                                duration / 1000,
                                false
                            )
                        )
                    }
                }
            }
        }
        return musicFileList
    }

    fun getAllMusicFiles(): MutableList<MusicFile> {
        // A null result from the DAO becomes an empty mutable list.
        val list = AppDatabaseHolder.database.musicFileDao.getAll()
        return list?.let {
            list.toMutableList()
        } ?: mutableListOf()
    }


    fun newAacFilePath(): String {
        // Builds the LocalMusic subdirectory path plus the current time in milliseconds and .aac;
        // the file itself is not created here.
        return StoragePaths.getExternalSubdir("LocalMusic") + File.separator + System.currentTimeMillis() + ".aac"
    }
}
