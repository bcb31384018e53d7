/*
 * Gives ExportActivity a write-storage permission flow. requestPermission saves media at once when
 * access is already granted and otherwise asks with request code 0. handlePermissionResult saves
 * on grant or shows the save-failed toast on denial. The overloads that take an explicit activity
 * act on that argument, not on the receiver.
 */
package app.template3

import android.Manifest
import androidx.core.app.ActivityCompat
import com.tellevo.videomake.activity.export.ExportActivity
import permissions.dispatcher.PermissionUtils

@JvmField
val writeStoragePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun ExportActivity.requestPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *writeStoragePermissions)) {
        saveMedia()
    } else {
        // Request code 0 must match the branch in handlePermissionResult.
        ActivityCompat.requestPermissions(
            this,
            writeStoragePermissions,
            0
        )
    }
}

fun ExportActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        0 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveMedia()
            } else {
                showSaveFailed()
            }
        }
    }
}

/** The call forms that hand the screen in explicitly. */
fun ExportActivity.requestPermission(activity: ExportActivity) = activity.requestPermission()

/**
 * The receiver is not used; the result is handled on the activity argument.
 */
fun ExportActivity.handlePermissionResult(activity: ExportActivity, requestCode: Int, grantResults: IntArray) =
    activity.handlePermissionResult(requestCode, grantResults)

fun ExportActivity.showSaveFailed() = showSaveFailedToast()
