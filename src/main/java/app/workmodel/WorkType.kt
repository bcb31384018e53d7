package app.workmodel

/**
 * The two lists of My works, one pager page each: the finished videos and the image works.
 */
enum class WorkType {
    WORKS, IMAGE_WORKS
}
