package com.tellevo.videomake.customviews

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A staggered grid that survives a list replaced under a pending layout: RecyclerView's
 * "Inconsistency detected" IndexOutOfBoundsException is dropped and the next layout pass
 * draws the new items.
 */
class FixedStaggerLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
