package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import io.reactivex.rxjava3.disposables.Disposable

/* The top-level forms in which screens call the helpers of DialogUtils. */

fun showCenteredToast(message: String?) = DialogUtils.showCenteredToast(message)

fun showToast(message: String?) = DialogUtils.showToast(message)

fun dismissSafely(disposable: Disposable?) = DialogUtils.dismissSafely(disposable)

fun Context.runIfActivityAlive(block: () -> Unit) = DialogUtils.runIfActivityAlive(this, block)

/** The app's page in the system settings, to grant a denied permission there. */
fun Activity.openAppSettings() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
}

fun Activity.showTwoActionDialog(
    title: String,
    message: String,
    primaryButtonText: String,
    secondaryButtonText: String,
    secondaryButtonClickListener: () -> Unit
) = DialogUtils.showTwoActionDialog(this, title, message, primaryButtonText, secondaryButtonText, secondaryButtonClickListener)
