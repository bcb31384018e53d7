package download

/** A view that shows a template's download: its mode and the progress (0 to 1). */
interface DownloadUi {
    fun getUIMode(): UIMode

    fun setUIMode(mode: UIMode)

    fun setProgress(progress: Float)
}
