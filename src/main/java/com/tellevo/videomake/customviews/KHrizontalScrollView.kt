/*
 * A HorizontalScrollView that forwards every scroll offset change, after the platform's own
 * handling, to an optional listener.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

import ui.ScrollChangeListener

class KHrizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    var scrollChange: ScrollChangeListener? = null

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Passes new and previous offsets unchanged; with no listener set, nothing is forwarded.
        scrollChange?.onScrollChanged(l, t, oldl, oldt)
    }
}
