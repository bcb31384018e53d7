/*
 * Landscape variant of the guide view: it inflates GhostMediaLandscapeBinding into the base layout
 * and locks both frame layouts to a 16:9 width-to-height ratio. That ratio then shapes the zoom
 * target and the card width derived from it.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

import app.binding.GhostMediaLandscapeBinding

import ext.findGhostTypedView

import tellevo.xqys.videomake.R

class GhostMediaGuideViewLandscape @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GhostMediaGuideView(context, attrs, defStyleAttr) {
    override fun getBindingView(): ViewBinding = GhostMediaLandscapeBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Runs after the base init, so the binding is already inflated and these views can be
        // found.
        findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).setAspectRatio(16f / 9f)
        findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_wrap_content).setAspectRatio(16f / 9f)
    }
}
