/*
 * Drives MediaSelectActivity's permission flow. Each request method refreshes the panel at once
 * when its permissions are held, or else asks for them. The activity must forward the outcome to
 * onRequestPermissionsResult, which picks by request code between a refresh and a dialog, so each
 * code and its branch must stay paired.
 */
package mediaselect

import com.tellevo.videomake.activity.mediaselect.MediaSelectActivity
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// Request code 1 asks for storage permissions, 2 for media permissions.
object PermissionHelper {

    @JvmField
    val storagePermission = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    @JvmField
    val mediaPermission = arrayOf(
        "android.permission.READ_MEDIA_VIDEO",
        "android.permission.READ_MEDIA_IMAGES"
    )

    @JvmStatic
    fun requestMediaPermissions(activity: MediaSelectActivity) {
        // hasSelfPermissions needs every listed permission held; otherwise both are requested
        // together.
        if (PermissionUtils.hasSelfPermissions(activity, *mediaPermission)) {
            activity.resetPanelAgain()
        } else {
            ActivityCompat.requestPermissions(
                activity,
                mediaPermission,
                2
            )
        }
    }

    @JvmStatic
    fun requestStoragePermissions(activity: MediaSelectActivity) {
        if (PermissionUtils.hasSelfPermissions(activity, *storagePermission)) {
            activity.resetPanel()
        } else {
            ActivityCompat.requestPermissions(
                activity,
                storagePermission,
                1
            )
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(
        activity: MediaSelectActivity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Request codes other than 1 and 2 fall through with no effect.
        when (requestCode) {
            1 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    activity.resetPanel()
                } else {
                    // On denial, which dialog is shown depends on PermissionUtils.d over the same storage
                    // permissions that were requested.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *storagePermission)) {
                        // After a denial, a false rationale leads to dialog C, while a true
                        // rationale leads to the plain storage dialog.
                        activity.showStoragePermissionDialogC()
                    } else {
                        activity.showStoragePermissionDialog()
                    }
                }
            }
            2 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    activity.resetPanelAgain()
                } else {
                    // Same split for the media permissions: a false rationale shows dialog D and a
                    // true one shows dialog B, and a grant runs resetPanelAgain instead of
                    // resetPanel.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *mediaPermission)) {
                        activity.showStoragePermissionDialogD()
                    } else {
                        activity.showStoragePermissionDialogB()
                    }
                }
            }
        }
    }
}
