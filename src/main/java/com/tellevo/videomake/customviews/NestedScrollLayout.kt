/*
 * Lets the outer scroll view move its own content before an inner RecyclerView with id
 * swipe_target scrolls. It takes the drag only while that list sits at offset zero.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import tellevo.xqys.videomake.R

//嵌套滑动
class NestedScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Moves this view by the whole dy when it takes the drag, and otherwise leaves consumed
     * untouched so the target scrolls normally.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // 获取子视图的滚动范围
        val scrollRange = getChildAt(0).height - height + 0
        val nestedRecyclerView = target.findViewById<RecyclerView>(R.id.swipe_target)
        // If no swipe_target is found the offset defaults to 1, which fails both <= 0 checks, so
        // nothing is consumed.
        val recyclerViewScrollY = nestedRecyclerView?.computeVerticalScrollOffset() ?: 1

        // dy > 0 表示向上滑动，dy < 0 表示向下滑动
        if ((dy > 0 && scrollY < scrollRange && recyclerViewScrollY <= 0) ||
            (dy < 0 && scrollY > 0 && !target.canScrollVertically(-1) && recyclerViewScrollY <= 0)) {
            // 当滚动方向和嵌套视图可以滚动的方向相同时，消费掉滚动事件
            scrollBy(0, dy)
            // Reporting the full dy as consumed leaves none for the target. For example, a child
            // 3000 px tall in a 2000 px view has a range of 1000.
            consumed[1] = dy
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val nestedScrollView = super.onInterceptTouchEvent(ev)
        val nestedRecyclerView = findViewById<RecyclerView>(R.id.swipe_target)
        val recyclerViewScrollY = nestedRecyclerView?.computeVerticalScrollOffset() ?: 1
        // Intercepts only when NestedScrollView would and the list is at its top offset.
        return nestedScrollView && recyclerViewScrollY <= 0
    }
}
