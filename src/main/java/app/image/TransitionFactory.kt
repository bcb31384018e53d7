package app.image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Glide transitions for the list covers.
 */
object TransitionFactory {
    /** Cross-fades a loaded cover in over [duration] ms. */
    fun crossFade(duration: Int): DrawableTransitionOptions =
        DrawableTransitionOptions.withCrossFade(duration)
}
