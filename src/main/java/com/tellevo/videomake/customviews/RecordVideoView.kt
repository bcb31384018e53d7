/*
 * Draws a round record button with a progress ring: a track circle, a gradient arc sweeping
 * clockwise from 12 o'clock by currentProgress, and a gradient-filled centre shape. While
 * recording, a white disc is drawn beneath the centre, and the centre shrinks from a circle to a
 * small rounded square so that a white ring appears around it. Setting currentState drives a 300
 * ms ValueAnimator that rewrites roundRectBounds and cornerRadius on each frame, and onDraw
 * chooses drawNormal or drawRecording from the stored state. onSizeChanged must run before
 * drawing, because it sets all the bounds and triggers creation of the gradient. A single Paint is
 * shared by every step.
 */
package com.tellevo.videomake.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import record.RecordState
import tellevo.xqys.videomake.R

class RecordVideoView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
	private var state: RecordState = RecordState.NORMAL
	private var progress = 0f
	/**
	 * Each write redraws the view; the arc sweeps progress * 360 degrees, so values from 0 to 1
	 * cover one turn.
	 */
	var currentProgress: Float
		get() {
			return progress
		}
		set(value) {
			progress = value
			invalidate()
		}
	private var initialRatio = 0.5F
	private var backgroundFillColor: Int = 0
	private var accentColor = Color.parseColor("#ff5a37")
	private val gradientStartColor = resources.getColor(R.color.gradient_start)
	private val gradientEndColor = resources.getColor(R.color.gradient_end)
	private var strokeWidth = SizeUtils.dp2px(4F).toFloat()
	private var outerScale = 0.8F
	/**
	 * Recording shrinks the centre to a quarter of the view, for example 25 px in a 100 px view,
	 * down from the 80 px idle size.
	 */
	private var innerScale = 0.25F
	private var boundsScale = 0.8F
	private var cornerRadius = SizeUtils.dp2px(4F).toFloat()
	
	/**
	 * Both transitions reuse this one animator, cancelling it and swapping its listeners each
	 * time.
	 */
	var valueAnimator = ValueAnimator()
	/**
	 * The gradient runs from (0,0) to (0,width), that is top to bottom over a length equal to the
	 * width, mirrored beyond that length; it is created on first read, inside onSizeChanged.
	 */
	private val gradientProvider = lazy {
		val gradientColors = intArrayOf(gradientStartColor, gradientEndColor)
		LinearGradient(
			0F,
			0F,
			0F,
			width.toFloat(),
			gradientColors,
			null,
			Shader.TileMode.MIRROR
		)
	}
	
	var currentState: RecordState
		get() {
			return state
		}
		set(value) {
			// state still holds the previous value here, because it is assigned only after the
			// when.
			when (value) {
				RecordState.NORMAL -> {
					// Only leaving RECORDING animates back to the large circle; any other route
					// into NORMAL keeps the current centre bounds.
					if (state == RecordState.RECORDING) {
						valueAnimator.cancel()
						// Clearing the listeners keeps the earlier transition's lambda from
						// running alongside the new one.
						valueAnimator.removeAllUpdateListeners()
						valueAnimator.setFloatValues(1f, 0f)
						valueAnimator.duration = 300
						valueAnimator.addUpdateListener {
							// The size is inner + (outer - inner) * (1 - value); as the value goes
							// from 1 to 0 in a 100 px view, 25 px grows to 80 px, centred on both
							// axes.
							roundRectBounds = RectF(
								(width - ((innerScale * width) + ((outerScale * width) - (innerScale * width)) * (1.0F - (it.animatedValue as Float)))) / 2,
								(height - ((innerScale * height) + ((outerScale * height) - (innerScale * height)) * (1.0F - (it.animatedValue as Float)))) / 2,
								(width + ((innerScale * width) + ((outerScale * width) - (innerScale * width)) * (1.0F - (it.animatedValue as Float)))) / 2,
								(height + ((innerScale * height) + ((outerScale * height) - (innerScale * height)) * (1.0F - (it.animatedValue as Float)))) / 2
							)
							
							// The radius is 4 dp at value 1 and half the outer size at 0, which is
							// 40 px in a 100 px view, rounding the rectangle into a circle.
							cornerRadius = (outerScale * width) / 2 + (-(outerScale * width) / 2 + SizeUtils.dp2px(4F)) * (it.animatedValue as Float)
							
							invalidate()
						}
						valueAnimator.start()
					}
					backgroundFillColor = Color.TRANSPARENT
				}
				RecordState.RECORDING -> {
					backgroundFillColor = Color.parseColor("#2CFFFFFF")
					// Setting RECORDING always restarts the animation, even when the view is
					// already recording.
					valueAnimator.cancel()
					valueAnimator.removeAllUpdateListeners()
					valueAnimator.setFloatValues(0f, 1f)
					valueAnimator.duration = 300
					valueAnimator.addUpdateListener {
						// In a 100 px view the centre shrinks from 80 px at value 0 to 25 px at
						// value 1.
						roundRectBounds = RectF(
							(width - ((innerScale * width) + ((outerScale * width) - (innerScale * width)) * (1.0F - (it.animatedValue as Float)))) / 2,
							(height - ((innerScale * height) + ((outerScale * height) - (innerScale * height)) * (1.0F - (it.animatedValue as Float)))) / 2,
							(width + ((innerScale * width) + ((outerScale * width) - (innerScale * width)) * (1.0F - (it.animatedValue as Float)))) / 2,
							(height + ((innerScale * height) + ((outerScale * height) - (innerScale * height)) * (1.0F - (it.animatedValue as Float)))) / 2
						)
						
						// The radius goes from half the outer size at 0 down to 4 dp at 1, the
						// reverse of the NORMAL radius.
						cornerRadius = SizeUtils.dp2px(4F).toFloat() + (1.0F - (it.animatedValue as Float)) * ((outerScale * width) / 2 - SizeUtils.dp2px(4F))
						
						invalidate()
					}
					valueAnimator.start()
				}
				else -> {
				}
			}
			// States other than NORMAL and RECORDING are stored unchanged, and onDraw draws
			// nothing for them.
			state = value
			invalidate()
		}
	
	private val paint = Paint()
	
	private val linearGradient by gradientProvider
	
	init {
		paint.isAntiAlias = true
		paint.isDither = true
	}
	
	private fun drawDot(canvas: Canvas) {
		paint.apply {
			color = backgroundFillColor
			style = Paint.Style.FILL
		}
		// The radius is half the width, so the disc spans the full width and is centred
		// vertically.
		canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
	}
	
	private var arcBounds = RectF()
	private var roundRectBounds = RectF()
	private var recordingDotBounds = RectF()
	private var outerBounds = RectF()
	
	private fun drawNormal(canvas: Canvas) {
		drawDot(canvas)
		
		paint.apply {
			color = Color.parseColor("#B3FFFFFF")
			shader = null
			style = Paint.Style.STROKE
			strokeWidth = this@RecordVideoView.strokeWidth
		}
		// Shrinking the radius by one stroke width keeps the centred stroke inside the view.
		canvas.drawCircle(width / 2f, height / 2f, (width - this.strokeWidth) / 2f, paint)
		
		//画进度
		paint.apply {
			color = accentColor
			// The gradient shader takes over from accentColor for the arc's colour.
			shader = linearGradient
			style = Paint.Style.STROKE
			strokeWidth = this@RecordVideoView.strokeWidth
			strokeCap = Paint.Cap.ROUND
		}
		
		// The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise by progress * 360.
		canvas.drawArc(arcBounds, -90f, progress * 360, false, paint)
		
		
		//画录制器
		paint.apply {
			color = accentColor
			style = Paint.Style.FILL
		}
		
		// The shader is still set from the arc step, so the centre is filled with the gradient.
		canvas.drawRoundRect(roundRectBounds, cornerRadius, cornerRadius, paint)
	}
	
	private fun drawRecording(canvas: Canvas) {
		paint.apply {
			color = Color.parseColor("#B3FFFFFF")
			shader = null
			style = Paint.Style.STROKE
			strokeWidth = this@RecordVideoView.strokeWidth
		}
		canvas.drawCircle(width / 2f, height / 2f, (width - this.strokeWidth) / 2f, paint)
		
		
		paint.apply {
			// The shader was cleared for the track above, so it has to be set again for the arc.
			shader = linearGradient
			color = accentColor
			style = Paint.Style.STROKE
			strokeWidth = this@RecordVideoView.strokeWidth
			strokeCap = Paint.Cap.ROUND
		}
		
		canvas.drawArc(arcBounds, -90f, progress * 360, false, paint)
		
	
		paint.apply {
			// The shader is cleared so that the disc comes out plain white.
			color = Color.WHITE
			shader = null
			style = Paint.Style.FILL
		}
		
		// Radii of half the width and half the height make this a circle in a square view and an
		// ellipse otherwise, spanning outerScale of the view.
		canvas.drawRoundRect(recordingDotBounds, recordingDotBounds.width() / 2, recordingDotBounds.height() / 2, paint)
		
		paint.apply {
			shader = linearGradient
			color = accentColor
			style = Paint.Style.FILL
		}
		
		// Drawn last, the gradient shape covers the middle of the white disc; as it shrinks, a
		// white ring grows around it, for example an 80 px disc around a 25 px centre in a 100 px
		// view.
		canvas.drawRoundRect(roundRectBounds, cornerRadius, cornerRadius, paint)
		
	}
	
	override fun onDraw(canvas: Canvas) {
		when (state) {
			RecordState.NORMAL -> {
				drawNormal(canvas)
			}
			RecordState.RECORDING -> {
				drawRecording(canvas)
			}
			else -> {}
		}
	}
	
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		
		// Insetting by half the stroke keeps the arc's stroke within the view.
		arcBounds = RectF(strokeWidth / 2 + 0, strokeWidth / 2 + 0, w.toFloat() - strokeWidth / 2, h.toFloat() - strokeWidth / 2)
		
		roundRectBounds = RectF(
			(width - outerScale * width) / 2, (height - outerScale * height) / 2, (width + outerScale * width) / 2,
			(height + outerScale * height) / 2
		)
		
		// These bounds match the idle centre but are never animated, so the white disc keeps its
		// full outerScale size while recording.
		recordingDotBounds = RectF(
			(width - outerScale * width) / 2, (height - outerScale * height) / 2, (width + outerScale * width) / 2,
			(height + outerScale * height) / 2
		)
		
		// a radius far larger than the rect draws it as a circle
		cornerRadius = (width - outerScale * width) * 100
		
		outerBounds = RectF(
			(width - boundsScale * width) / 2, (height - boundsScale * height) / 2,
			(width + boundsScale * width) / 2, (height + boundsScale * height) / 2
		)
		// Reading the lazy gradient here creates it with the current width and height.
		paint.shader = linearGradient
	}
	
}
