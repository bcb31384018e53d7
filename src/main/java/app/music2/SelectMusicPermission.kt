/*
 * Gives SelectMusicActivity a read-storage permission flow. requestPermission loads music at once
 * when access is already granted and otherwise asks with request code 4. handlePermissionResult,
 * fed from the activity's result callback, loads on grant or shows one of two settings dialogs on
 * denial.
 */
package app.music2

import android.Manifest
import androidx.core.app.ActivityCompat
import com.tellevo.videomake.activity.selectmusic.SelectMusicActivity
import permissions.dispatcher.PermissionUtils

@JvmField
val readStoragePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

fun SelectMusicActivity.requestPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *readStoragePermissions)) {
        loadMusic()
    } else {
        // Request code 4 must match the branch in handlePermissionResult, or the result is
        // ignored.
        ActivityCompat.requestPermissions(
            this,
            readStoragePermissions,
            4
        )
    }
}

fun SelectMusicActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        4 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                loadMusic()
            } else if (
                !PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *readStoragePermissions
                )
            ) {
                // Denied with no rationale to show, as after the user chose not to be asked again,
                // so only the settings screen can grant it.
                showStorageSettingsDialog()
            } else {
                showStorageSettingsRetryDialog()
            }
        }
    }
}
