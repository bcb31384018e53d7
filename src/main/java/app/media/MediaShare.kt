/*
 * Shares text or a video with other apps through ACTION_SEND. For video, copyMediaToGallery first
 * copies the file into DCIM and returns a Uri, grantUriPermissions then grants read and write
 * access on it to every activity that can handle the share intent, and the chooser is started. The
 * share functions return false when the activity is null or anything throws, and true once the
 * chooser has been launched.
 */
package app.media

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import tellevo.xqys.videomake.R

object MediaShare {

    /**
     * 将视频或图片数据保存到公共目录，并返回此文件的Uri 地址
     * 1.API 23及以前返回文件的 file://
     * 2.API 24-28返回FileProvider的 content://
     * 3.API 29及以后返回媒体库的 content://
     */
    @Throws(IOException::class)
    fun copyMediaToGallery(context: Context, contentResolver: ContentResolver, mediaPath: String, isVideo: Boolean): Uri? {
        // On API 29 and up a single MediaStore insert yields both the Uri and the stream; a failed
        // insert returns null and copies nothing.
        var photoContentValues = ContentValues()
        var uri: Uri? = null
        var outputStream: OutputStream? = null
        val imageFileName = "${System.currentTimeMillis()}" + "" + if (isVideo) ".mp4" else ".png"
        val mimeType = if (isVideo) "video/mp4" else "image/png"
        if (Build.VERSION.SDK_INT >= 29) {
            photoContentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName) //文件名
            photoContentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)  //文件类型
            photoContentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM) //存储路径
            if (isVideo) {
                uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, photoContentValues)
            } else {
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoContentValues)
            }
            outputStream = uri?.let { contentResolver.openOutputStream(it) }
        } else {
            var imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + "ClipStudio" //存储路径
            val image = File(imagesDir, imageFileName)
            FileUtils.createOrExistsFile(image)
            if (Build.VERSION.SDK_INT >= 24) {
                // The authority string must match the FileProvider declared for this app,
                // otherwise getUriForFile throws.
                uri = FileProvider.getUriForFile(context, context.getString(R.string.provider_name), image)
            } else {
                uri = Uri.fromFile(image)
            }
            outputStream = FileOutputStream(image)
        }
        // A null stream skips the copy, and the Uri is still returned.
        outputStream?.use { bos ->
            val fis = FileInputStream(mediaPath)
            val buffer = ByteArray(1024)
            try {
                var len: Int = fis.read(buffer)
                while (len != -1) {
                    bos.write(buffer, 0, len)
                    len = fis.read(buffer)
                }
                bos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // The failure is rethrown after logging so callers such as shareVideo see it; the
                // input stream is closed in finally either way.
                throw e
            } finally {
                fis.close()
            }
        }
        return uri
    }

    fun grantUriPermissions(photoURI: Uri, intent: Intent, activity: Activity?) {
        val resInfoList = activity?.packageManager?.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        if (resInfoList != null) {
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                // Both grants go to each package that resolves the intent; a null activity or null
                // query result grants nothing.
                activity?.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                activity?.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    }

    fun shareText(activity: Activity?, text: String, packageName: String, from: String): Boolean {
        if (null == activity) return false
        try {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/*"
            // The value "more" leaves the intent open to every app through the chooser; any other
            // value targets that one package.
            if ("more" != packageName) {
                share.setPackage(packageName)
            }
            share.putExtra(Intent.EXTRA_TEXT, text)
            // The chooser is started with request code 1.
            activity.startActivityForResult(Intent.createChooser(share, "share to"), 1)
            return true
        } catch (e: Exception) {
            return false
        }
    }


    fun shareVideo(activity:Activity?, text : String, previewFile: File, packageName : String, from : String) : Boolean {
        if (null == activity) return false
        try {
            // Any exception from the copy, including rethrown copy errors, makes shareVideo return
            // false before an intent is built.
            val videoUri = copyMediaToGallery(activity, activity.contentResolver, previewFile.path, true )
            val share = Intent(Intent.ACTION_SEND)
            share.type = "video/mp4"
            if ("more" != packageName) {
                share.setPackage(packageName)

            }
            share.putExtra(Intent.EXTRA_STREAM, videoUri)
            share.putExtra(Intent.EXTRA_TEXT, text)
            // A null Uri from the copy still sends the intent, only without granted permissions.
            videoUri?.let { grantUriPermissions(videoUri, share, activity) }
            activity.startActivityForResult( Intent.createChooser(share, "share to"),1)

            return true
        } catch (e: Exception) {
            return false
        }
    }

}
