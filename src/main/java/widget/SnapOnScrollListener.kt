package widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Follows the page that the snap helper settles on and reports each new one once, when the
 * scrolling stops.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val listener: OnSnapPositionListener
) : RecyclerView.OnScrollListener() {
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listener.onScrollStateChange(newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            listener.onSnapPositionChange(position)
        }
        listener.onScrollStopped()
    }
}
