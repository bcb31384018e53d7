package ui

/** Told of each scroll of a scroll view: the new offsets (x, y) and the previous ones. */
interface ScrollChangeListener {
    fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int)
}
