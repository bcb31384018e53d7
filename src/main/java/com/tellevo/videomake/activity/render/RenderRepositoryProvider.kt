/*
 * Builds a new MusicEditFragment through newInstance each time it is invoked, so no instance is
 * reused.
 */
package com.tellevo.videomake.activity.render

import app.music.MusicEditFragment

object RenderRepositoryProvider : () -> MusicEditFragment {
    override fun invoke(): MusicEditFragment =
        MusicEditFragment.newInstance()
}
