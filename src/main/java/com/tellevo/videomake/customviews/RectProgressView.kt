/*
 * Draws a white stroke along the view's rectangular edge, clockwise from the top-left corner,
 * covering the fraction progress of the perimeter. onSizeChanged builds the perimeter path and
 * measures it, and onDraw cuts out the leading segment. Setting progress also reports, through
 * progressStageChange, each time the end of the stroke moves onto a different edge.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils

class RectProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
	View(context, attrs, defStyleAttr) {
	//进度，阶段
	val path = Path()
	private val segmentPath = Path()
	private val pathMeasure = PathMeasure()
	val paint = Paint()
	/**
	 * The value is a fraction of the perimeter, from 0 to 1.
	 */
	var progress: Float = 0f
		set(value) {
			field = value
			// stage is the edge the progress end lies on: top, right, bottom, left
			when {
				// For a 300 x 100 view, widthProgress is 0.375 and heightProgress is 0.125, so the
				// stages start at 0, 0.375, 0.5 and 0.875; a value on a boundary takes the earlier
				// stage because the first matching branch wins.
				0f <= value && value <= widthProgress -> {
					setProgressStage(0)
				}
				widthProgress <= value && value <= widthProgress + heightProgress -> {
					setProgressStage(1)
				}
				widthProgress + heightProgress <= value && value <= widthProgress * 2 + heightProgress -> {
					setProgressStage(2)
				}
				else -> {
					setProgressStage(3)
				}
			}
			invalidate()
		}
	private var progressStage: Int = 0
	private fun setProgressStage(value: Int) {
		if (value != progressStage) {
			// The callback fires only on a change and before progressStage is updated; because the
			// stage starts at 0, a first value in stage 0 does not fire it.
			progressStageChange?.invoke(value)
			progressStage = value
		}
	}
	var progressStageChange: ((Int) -> Unit)? = null
	/**
	 * This is the share of the perimeter taken by one horizontal edge.
	 */
	val widthProgress: Float
		get() = width.toFloat() / (2 * width.toFloat() + 2 * height.toFloat())
	val heightProgress: Float
		get() = height.toFloat() / (2 * width.toFloat() + 2 * height.toFloat())
	
	init {
		paint.apply {
			this.color = Color.WHITE
			strokeWidth = SizeUtils.dp2px(6f).toFloat()
			style = Paint.Style.STROKE
		}
	}
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		segmentPath.reset()
		// Passing true starts the segment with a moveTo at the top-left corner; before
		// onSizeChanged the measured length is 0, so nothing is drawn.
		pathMeasure.getSegment(0f, pathMeasure.length * progress, segmentPath, true)
		canvas.drawPath(segmentPath, paint)
	}
	
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		path.apply {
			reset()
			moveTo(0f, 0f)
			lineTo(width.toFloat(), 0f)
			lineTo(width.toFloat(), height.toFloat())
			lineTo(0f, height.toFloat())
			lineTo(0f, 0f)
		}
		// The path already returns to its origin, so the measured length is the full perimeter, 2w
		// + 2h.
		pathMeasure.setPath(path, false)
	}
}
