package widget

/** Told by [SnapOnScrollListener] when the snapped page changes and when scrolling stops. */
interface OnSnapPositionListener {
    fun onSnapPositionChange(newIndex: Int)

    fun onScrollStopped()

    fun onScrollStateChange(scrolls: Int)
}
