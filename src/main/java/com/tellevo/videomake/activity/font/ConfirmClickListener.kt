/*
 * Returns the chosen font to the caller: the id, name and local file path go into the result
 * intent with RESULT_OK, and then the picker finishes.
 */
package com.tellevo.videomake.activity.font

import android.app.Activity
import android.content.Intent
import android.view.View

class ConfirmClickListener(private val target: View, private val delay: Long,private val activity: FontSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false

        // With no font selected, nothing happens beyond the click block; the path is built from
        // the id whether or not the file exists.
        activity.selectedFont?.let { font ->
            val intent = Intent().apply {
                putExtra(FontSelectionActivity.RESULT_FONT_ID, font.id)
                putExtra(FontSelectionActivity.RESULT_FONT_NAME, font.name)
                putExtra(FontSelectionActivity.RESULT_FONT_PATH, activity.getFontPath(font))
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
        
        // re-enable the button
        target.postDelayed(ConfirmClickResetRunnable(target), delay)
    }
}
