/*
 * Builds its layout in code: a 240 by 240 image above a spinner, in a dialog the back key can't
 * close; setUri swaps the picture.
 */
package app.upload

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

/** Shows the picture being uploaded, with a spinner, until the upload ends. */
class UploadDialog(activity: Activity) : Dialog(activity) {
    private val image = ImageView(activity)

    init {
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        // 240 is in pixels, not dp, so the image's size on screen varies with density.
        content.addView(image, LinearLayout.LayoutParams(240, 240))
        content.addView(ProgressBar(activity))
        setContentView(content)
        setCancelable(false)
    }

    fun setUri(uri: Uri) {
        image.setImageURI(uri)
    }
}
