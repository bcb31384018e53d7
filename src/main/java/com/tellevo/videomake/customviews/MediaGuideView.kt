/*
 * Plays a looping media guide on a TextureView inside a layout that subclasses inflate. The base
 * init gets the binding first, then wires the cancel button and the texture listener. When the
 * texture becomes available, a new Surface is wrapped and preparePlayer builds a fresh MediaPlayer
 * for mediaPath, attaching that surface once prepared. When the texture is destroyed, or the
 * cancel button is clicked, resetPlayer stops playback. Attaching to the window swaps in a new
 * player, and detaching releases it.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import dialogs.findMediaGuideTypedView
import androidx.viewbinding.ViewBinding
import tellevo.xqys.videomake.R

abstract class MediaGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    var mySurface: Surface? = null
    var mediaPath: String? = null

    abstract fun getBindingView(): ViewBinding

    /**
     * Set true as soon as preparePlayer has a path, and cleared only when a reset succeeds.
     */
    var showing = false

    private var player: MediaPlayer =  MediaPlayer()

    init {
        // Must come before the lookups below, because the subclass inflates the layout holding
        // ib_cancel and sv_guide_surfaceView into this view.
        getBindingView()
        isClickable = true
        with(findMediaGuideTypedView<View>(R.id.ib_cancel)){
            setOnClickListener(DebouncedClickListener(target = this, guide = this@MediaGuideView))
        }
        with (findMediaGuideTypedView<TextureView>(R.id.sv_guide_surfaceView)) {
            isOpaque = false
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    // Releases the Surface wrapping any earlier texture before wrapping the new
                    // one, so only one Surface is held at a time.
                    mySurface?.release()
                    mySurface = Surface(surface)
                    preparePlayer()
                }
                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    resetPlayer()
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true
                }
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }

    /**
     * reset() returns the player to its idle state but keeps the same instance, so preparePlayer
     * can still release it. Any exception is swallowed, and showing then keeps its old value.
     */
    fun resetPlayer() {
        try {
            player.reset()
            showing = false
        } catch (e: Exception) {
        }
    }

    fun preparePlayer() {
        // With a null mediaPath nothing happens, and showing is left unchanged.
        mediaPath?.apply {
            showing = true
            try {
                // Each call discards the previous player, so a texture that comes back starts
                // playback on a new player from the beginning.
                player.release()
                player = MediaPlayer()
                player.setDataSource(context,Uri.parse(mediaPath))
                player.isLooping = true
                // the surface is attached only once the player is prepared
                player.setOnPreparedListener {
                    player.setSurface(mySurface)
                    player.start()
                }
                player.prepare()
            } catch (e: Exception) {
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching releases the player, so a new one is needed for a later attach.
        player.release()
        player = MediaPlayer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            player.release()
        } catch (e: Exception) {}
    }
}
