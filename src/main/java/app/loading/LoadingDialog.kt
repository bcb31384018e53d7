package app.loading

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** A spinner over the screen while work runs; the back key doesn't close it. */
class LoadingDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(ProgressBar(activity))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
