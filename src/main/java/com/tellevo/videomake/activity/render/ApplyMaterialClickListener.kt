/*
 * Handles the apply tap on the render screen by locking the view and then choosing a path. One
 * path logs each material's media type and starts the music export. The other opens the purchase
 * screen. Either way, ApplyMaterialClickRunnable makes the view clickable again after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.view.View

import app.analytics.AnalyticsTracker
import app.prefs.AppPreferences
import app.prefs.isVip

import com.tellevo.videomake.activity.purchase.PurchaseActivity
import app.render3.RenderAdapter as MaterialAdapter

class ApplyMaterialClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        // Purchase is required only when the template's vip value is above 0 and the user is not
        // VIP. A null template or null vip falls through to the export branch. Example: vip 2 for
        // a non-VIP user gives true, so the purchase branch runs.
        if (activity.viewModel.templateLive.value?.vip?.let {
                !AppPreferences.isVip
                        && it > 0
            } != true) {
            val adapter = activity.binding.rvMaterials.adapter as MaterialAdapter
            adapter.items?.forEach { info ->
                AnalyticsTracker.instance.logFinishReplaceContent(if (info.storyIsVideo) "Video" else "Picture")
            }
            activity.binding.cslSaveGuide.visibility = View.GONE
            activity.exportMusic()
        } else {
            PurchaseActivity.start(activity, "", "")
        }
        // This runs after both branches, so the lock is released whichever path was taken.
        view.postDelayed(ApplyMaterialClickRunnable(view), delayMs)
    }
}
