/*
 * Landscape form of the media guide: it inflates the landscape layout and fixes the video frame at
 * 16:9.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import app.binding.ViewMediaGuideLandscapeBinding
import dialogs.findMediaGuideTypedView
import androidx.viewbinding.ViewBinding
import tellevo.xqys.videomake.R

class MediaGuideViewLandscape @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
: MediaGuideView(context, attrs,defStyleAttr) {

    init {
        // Subclass init runs after the base init has already called getBindingView, so
        // aspect_ratio exists by now.
        findMediaGuideTypedView<AspectRatioFrameLayout>(R.id.aspect_ratio).setAspectRatio(16f / 9)
    }

    /**
     * Attaches the inflated layout directly to this view, and the base class looks its children up
     * there.
     */
    override fun getBindingView() : ViewBinding {
        return ViewMediaGuideLandscapeBinding.inflate(LayoutInflater.from(context),this,true)
    }
}
