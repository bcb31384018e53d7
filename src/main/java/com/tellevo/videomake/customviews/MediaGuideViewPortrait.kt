/*
 * Portrait form of the media guide: it inflates its own layout and fixes the video frame at 9:16.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import app.binding.MediaGuideBinding
import dialogs.findMediaGuideTypedView
import androidx.viewbinding.ViewBinding
import tellevo.xqys.videomake.R

class MediaGuideViewPortrait @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : MediaGuideView(context, attrs,defStyleAttr) {

    init {
        // Runs after the base init has inflated the layout, so the lookup finds aspect_ratio.
        findMediaGuideTypedView<AspectRatioFrameLayout>(R.id.aspect_ratio).setAspectRatio(9f / 16)
    }

    /**
     * Inflates with attachToParent true, so the base class can find its views among this view's
     * children.
     */
    override fun getBindingView() :ViewBinding {
        return MediaGuideBinding.inflate(LayoutInflater.from(context),this,true)
    }
}
