/*
 * Wraps one scrollable child inside a ViewPager2, so drags the child can handle are not taken by
 * the pager. On each intercept check it finds the nearest ViewPager2 ancestor and does nothing if
 * the child cannot scroll along the pager's axis. On a down it blocks parent interception. On a
 * move past touch slop it weighs the two axes and keeps that block only if the drag runs along the
 * pager's axis in a direction the child can still scroll.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Read once from ViewConfiguration, in pixels.
     */
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    /**
     * Walks up the parent chain to the nearest ViewPager2, giving null if none is found.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                val parent = v.parent
                v = if (parent is View) parent else null
            }
            return v as? ViewPager2
        }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Negated because content scrolls against the finger: a positive delta checks the
        // direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // Orientation 0 is horizontal and 1 is vertical. Any other value throws.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    fun updateParentIntercept(ev: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation
        // A child that cannot scroll either way leaves interception entirely to the parents.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            // Blocks the parents until the direction of the drag is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - downX
            val dy = ev.y - downY
            val isVpHorizontal = orientation == 0
            // The pager's own axis is halved, so a drag must clearly lean to one side. In a
            // horizontal pager, dx 30 and dy 20 become 15 and 20.
            val scaledDx = abs(dx) * (if (isVpHorizontal) .5f else 1f)
            val scaledDy = abs(dy) * (if (isVpHorizontal) 1f else .5f)
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // A drag leaning across the pager's axis gives false. In the example, 20 > 15 on a
                // horizontal pager releases the parents.
                val canScroll = if (isVpHorizontal == (scaledDy > scaledDx)) {
                    false
                } else if (isVpHorizontal) {
                    canChildScroll(orientation, dx)
                } else {
                    canChildScroll(orientation, dy)
                }
                if (canScroll) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // The drag crosses the pager's axis or the child cannot move further this way,
                    // so the parents may take over the drag.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        // Only adjusts the parents' permission; the host's own intercept result stays
        // FrameLayout's default.
        return super.onInterceptTouchEvent(e)
    }
}
