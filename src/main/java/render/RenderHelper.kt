package render

import android.Manifest
import androidx.core.app.ActivityCompat
import com.tellevo.videomake.activity.render.PreviewActivity
import permissions.dispatcher.PermissionUtils

/**
 * 预览页保存到相册前的存储权限检查（API 33 以下）。
 */
object RenderHelper {

    private const val REQUEST_SAVE = 0
    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Saves at once when the permission is held; otherwise asks for it and saves on the result. */
    fun saveToGallery(activity: PreviewActivity, path: String) {
        if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions)) {
            activity.saveMediaToAlbum(path)
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_SAVE)
        }
    }

    /** The path waiting for the permission is the screen's resultPath. */
    fun onPermissionsResult(activity: PreviewActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_SAVE) return
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            activity.saveMediaToAlbum(activity.resultPath)
        } else {
            activity.showSaveFailed()
        }
    }
}
