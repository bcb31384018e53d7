package audio

/** The preview screen's name for the editor's music player: one player, [AudioPreview]. */
typealias AudioController = AudioPreview
