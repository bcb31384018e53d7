package ui

/** The size, in dp, of a placeholder item in a template grid. */
data class ItemSize(val width: Int, val height: Int)
