/*
 * Writes a bitmap to a file at quality 100 and creates the file first if it is absent. savePng
 * always writes PNG. saveBitmap writes PNG for a path ending in ".png" and JPEG otherwise, and
 * save forwards to saveBitmap. Each returns true once the stream is flushed and false for a null
 * bitmap or any exception; the stream is closed in every case.
 */
package app.media

import android.graphics.Bitmap
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 保存
 */
object ImageSaver {
    fun savePng(mSaveBitmap: Bitmap?, file: File): Boolean {
        if (!file.exists()) {
            FileUtils.createOrExistsFile(file)
        }
        if (mSaveBitmap == null) {
            return false
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            mSaveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            // Returning here still runs the finally block, so the stream is closed before the
            // caller sees true.
            return true
        } catch (e: Exception) {
            Log.e("TAG", "save Failed" + e.localizedMessage)
            e.printStackTrace()
        } finally {
            try {
                // A failed close is only printed and does not change the returned result.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }
    fun saveBitmap(mSaveBitmap: Bitmap?, file: File): Boolean {
        if (!file.exists()) {
            FileUtils.createOrExistsFile(file)
        }
        if (mSaveBitmap == null) {
            return false
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // The extension check is case-sensitive: "photo.PNG" is written as JPEG.
            if (file.absolutePath.endsWith(".png")) {
                mSaveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } else {
                mSaveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }

            fos.flush()
            return true
        } catch (e: Exception) {
            Log.e("TAG", "save Failed" + e.localizedMessage)
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun save(bitmap: Bitmap?, file: File) = saveBitmap(bitmap, file)
}
