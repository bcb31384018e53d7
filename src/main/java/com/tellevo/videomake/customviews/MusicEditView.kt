/*
 * Shows a horizontally scrolling waveform over a duration bar and turns the scroll offset into
 * positions on the duration scale. setRange stores the scale, resets the offset and sizes the wave
 * view after layout. Each scroll then reports the start and end of the visible window to the
 * listener. Touch dispatch pauses the duration view's playing state while a finger is down,
 * restores it on release, and reports drag start and end.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewEditMusicBinding
import kotlin.math.min
import ui.ScrollChangeListener

class MusicEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewEditMusicBinding
    private var width:Int = 0
    /**
     * A position on the duration scale, not in pixels.
     */
    private var scrollPosition: Float = 0.0f
    private var duration:Int = 0

    init {
        binding = ViewEditMusicBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.horScrollView.scrollChange = object : ScrollChangeListener {
            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                // The scroll fraction is scaled by duration: scrollX 200 over a 1000 px child with
                // duration 30000 gives 6000.
                scrollPosition = binding.horScrollView.scrollX.toFloat() /binding.horScrollView.getChildAt(0).width * duration
                // End of the visible window: adding a 500 px duration view's share,
                // 500/1000*30000, to 6000 gives 21000.
                visibleRange = scrollPosition + binding.videoDurationView.width.toFloat() / binding.horScrollView.getChildAt(0).width * duration
                // The listener's two arguments carry the window's start and end, truncated to Int.
                listener?.onScrolled(scrollPosition.toInt(),visibleRange.toInt())
            }

        }
    }

    private var visibleRange:Float = 0f

    interface OnMusicEditListener {
        fun onScrolled(range: Int, duration:Int)
        fun onDragStart()
        fun onDragEnd()
    }
    private var listener : OnMusicEditListener? = null
    var dragging = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // On every down the duration view stops playing and the listener hears
                // onDragStart, whether or not the touch lands on a handle.
                binding.videoDurationView.setPlaying(false)
                listener?.onDragStart()
                dragging = isTouchOnHandle(event.x)
                if(dragging) {
                    // Consumes the down, so children never see it.
                    return true
                }
            }

            MotionEvent.ACTION_MOVE ->Log.d("MusicEditView","dragging = $dragging")

            // ACTION_UP or ACTION_CANCEL ends the drag and resumes the playing state.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onDragEnd()
                dragging = false
                binding.videoDurationView.setPlaying(true)
            }
        }
        // All other events, and downs that are not consumed, pass on to children as usual, so the
        // scroll view still scrolls.
        return super.dispatchTouchEvent(event)
    }

    fun isTouchOnHandle(x: Float): Boolean {
        return false
    }

    fun setOnMusicEditListener(l : OnMusicEditListener?) {
        listener = l
    }

    /**
     * Resets the scroll state before the new layout is applied, so stale positions are not
     * reported against the new scale.
     */
    fun setRange(width: Int, duration: Int) {
        this.duration = duration
        this.width = width
        scrollPosition = 0.0f
        visibleRange = min(width,duration).toFloat()
        // The nested posts wait for layout, so videoDurationView.width is measured. A 500 px view
        // with width 10000 and duration 30000 makes the wave 1500 px wide.
        binding.videoDurationView.post {
            binding.waveView.post {
                val layoutParams = binding.waveView.layoutParams
                layoutParams.width = (binding.videoDurationView.width.toFloat() / width * duration).toInt()
                binding.waveView.layoutParams = layoutParams
                // Moves the view back to the start, to match the reset scrollPosition.
                binding.horScrollView.scrollTo(0,0)
            }
        }
    }

    fun setVisibleRange(width: Int, duration: Int) = setRange(width, duration)

    fun setCurrentPosition(currentPos: Float) {
        // The explicit invalidate makes the duration view redraw at the new position.
        binding.videoDurationView.setCurrentPos(currentPos)
        binding.videoDurationView.invalidate()
    }

}
