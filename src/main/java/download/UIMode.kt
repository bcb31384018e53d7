package download

/** The state a download control shows: nothing yet, the progress, or done. */
enum class UIMode {
    IDLE,
    PROGRESS,
    COMPLETE
}
