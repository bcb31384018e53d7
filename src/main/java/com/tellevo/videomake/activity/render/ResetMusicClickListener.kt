/*
 * Asks for confirmation before resetting the music. The dialog shows cancel and reset buttons, and
 * choosing reset reapplies the template.
 */
package com.tellevo.videomake.activity.render

import android.view.View

import app.dialogs.DialogUtils

import tellevo.xqys.videomake.R

class ResetMusicClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        // applyTemplate runs only from the dialog's confirm action. Because this call only shows
        // the dialog, the view is re-enabled after delayMs whether or not the user confirms.
        DialogUtils.showTwoActionDialog(
            activity,
            activity.getString(R.string.reset_music_title),
            activity.getString(R.string.reset_confirm_des),
            activity.getString(R.string.cancel),
            activity.getString(R.string.reset)
        ) { activity.applyTemplate() }
        view.postDelayed(ResetMusicClickRunnable(view), delayMs)
    }
}
