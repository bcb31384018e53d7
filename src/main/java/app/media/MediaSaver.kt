/*
 * Copies an existing image or video file into the shared DCIM collection so the system gallery
 * shows it. Both functions follow the same steps: pick a timestamped name, obtain an output stream
 * either through a MediaStore insert on API 29 and up or through a plain file under the public
 * DCIM directory below that, copy the source in 1 KB chunks, then ask the media scanner to index
 * the result. They return false when no stream can be opened or the copy throws.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/*
 * 描述:保存媒体文件到系统相册
 */

object MediaSaver {
    /**
     *  @param String mediaPath :保存的图片，或者视频路径
     */
    fun saveImageToGallery(context: Context, mediaPath: String): Boolean {
        // The copy is byte for byte, so the .jpg name and image/jpg type are set here rather than
        // taken from the source; mediaPath must be a readable file path.
        var outputStream: OutputStream? = null
        val imageFileName = "${System.currentTimeMillis()}.jpg"
        var imagePath = ""
        // From API 29 the file is written through MediaStore with RELATIVE_PATH set to DCIM, so no
        // direct file access to shared storage is needed.
        if (Build.VERSION.SDK_INT >= 29) {
            val resolver = context.contentResolver
            if (resolver != null) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // A failed insert leaves uri null, so outputStream stays null and the function
                // returns false below.
                outputStream = uri?.let { resolver.openOutputStream(it) }
                imagePath = uri?.path ?: ""
            }
        } else {
            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
            val imageFile = File(imagesDir, imageFileName)
            // Creates the file, and its parent directory if absent, before a stream is opened on
            // it.
            FileUtils.createOrExistsFile(imageFile)
            outputStream = FileOutputStream(imageFile)
            imagePath = imageFile.absolutePath
        }
        if (outputStream == null) return false
        outputStream.use { stream ->
            try {
                FileInputStream(mediaPath).use { fis ->
                    val buffer = ByteArray(1024)
                    var len = fis.read(buffer)
                    // read returns -1 at end of file; only the len bytes actually read are
                    // written.
                    while (len != -1) {
                        stream.write(buffer, 0, len)
                        len = fis.read(buffer)
                    }
                }
                stream.close()
                // The scan runs asynchronously with a null callback, so the method returns before
                // indexing finishes.
                MediaScannerConnection.scanFile(context, arrayOf(imagePath), arrayOf("image/jpg"), null)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * Same flow as saveImageToGallery, but named with .mp4 and inserted into the video collection;
     * an IOException from opening the file stream in the pre-29 branch propagates, while copy
     * failures return false.
     */
    @Throws(IOException::class)
    fun saveVideoToGallery(context: Context, mediaPath: String): Boolean {
        var outputStream: OutputStream? = null
        val imageFileName = "${System.currentTimeMillis()}.mp4"
        var imagePath = ""
        if (Build.VERSION.SDK_INT >= 29) {
            val resolver = context.contentResolver
            if (resolver != null) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                outputStream = uri?.let { resolver.openOutputStream(it) }
                imagePath = uri?.path ?: ""
            }
        } else {
            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
            val imageFile = File(imagesDir, imageFileName)
            FileUtils.createOrExistsFile(imageFile)
            outputStream = FileOutputStream(imageFile)
            imagePath = imageFile.absolutePath
        }
        if (outputStream == null) return false
        outputStream.use { stream ->
            try {
                FileInputStream(mediaPath).use { fis ->
                    val buffer = ByteArray(1024)
                    var len = fis.read(buffer)
                    while (len != -1) {
                        stream.write(buffer, 0, len)
                        len = fis.read(buffer)
                    }
                }
                stream.close()
                MediaScannerConnection.scanFile(context, arrayOf(imagePath), arrayOf("video/mp4"), null)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }
}
