/*
 * Sizes the video view inside the top container to the template's aspect ratio. It clones the
 * container's constraints into a ConstraintSet, changes them and applies them back. It reads the
 * container's measured width and height, so it gives useful sizes only after the container has
 * been laid out.
 */
package com.tellevo.videomake.activity.render

import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet

import tellevo.xqys.videomake.R

class RatioLayoutRunnable(
    private val view: View,
    private val activity: RenderActivity
) : Runnable {
    override fun run() {
        Log.e(
            "TAG",
            "${activity.renderManager.template?.width} ${activity.renderManager.template?.height} "
        )
        // A missing width or height counts as 1, so an absent template gives a ratio of 1.
        val ratio =
            (activity.renderManager.template?.width?.toFloat() ?: 1f) / (activity.renderManager.template?.height?.toFloat()
                ?: 1f)
        // fit the video view into the container with the template's aspect ratio
        val cs = ConstraintSet()
        cs.clone(activity.binding.topContainer)
        // A template wider than the container fills the width and sets height to width/ratio. For
        // example, a 16:9 template (about 1.78) in a 1080x1200 container gets a height of 607.
        // Otherwise the height fills and the width becomes height*ratio.
        if (ratio > activity.binding.topContainer.width.toFloat() / activity.binding.topContainer.height) {
            cs.constrainWidth(R.id.video, ViewGroup.LayoutParams.MATCH_PARENT)
            cs.constrainHeight(R.id.video, (activity.binding.topContainer.width / ratio).toInt())
        } else {
            cs.constrainHeight(R.id.video, ViewGroup.LayoutParams.MATCH_PARENT)
            cs.constrainWidth(R.id.video, (activity.binding.topContainer.height * ratio).toInt())
        }
        cs.applyTo(activity.binding.topContainer)
    }
}
