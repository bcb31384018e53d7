/*
 * Draws a round record button on a canvas: a track circle in trackColor, a gradient arc sweeping
 * clockwise from 12 o'clock by currentProgress, and an accent-filled shape in the centre.
 * onSizeChanged must run before drawing, because it builds the arc and centre bounds and first
 * reads the gradient. Setting currentState runs a 300 ms ValueAnimator that morphs the centre
 * between a large circle and a smaller rounded square, and onDraw picks drawNormal or
 * drawRecording from the stored state. One Paint is shared by every drawing step, so each step
 * sets the paint fields it relies on.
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

class RecordProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
	View(context, attrs, defStyleAttr) {
	
	private var progress = 0f
	/**
	 * Setting this redraws the view; onDraw multiplies it by 360 for the sweep, so 0 to 1 covers
	 * one full turn and 0.5 draws half a ring.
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
	private var trackColor: Int = Color.parseColor("#80ffffff")
	private val gradientEndColor = resources.getColor(R.color.gradient_end)
	private val gradientStartColor = resources.getColor(R.color.gradient_start)
	private var strokeWidth = SizeUtils.dp2px(8F).toFloat()
	private var outerScale = 0.8F
	/**
	 * With outerScale this sets the centre shape's range: in a 100 px wide view it is 80 px across
	 * when idle and about 42.9 px while recording.
	 */
	private var innerScale = 0.42857143F
	private var boundsScale = 0.71428573F
	private var cornerRadius = SizeUtils.dp2px(5F).toFloat()
	
	/**
	 * Both state transitions share this animator; each one cancels it and replaces its listeners
	 * before restarting it.
	 */
	var valueAnimator = ValueAnimator()
	/**
	 * The gradient is built on first read from the width and height at that moment, which is
	 * inside onSizeChanged; as a lazy value it then keeps that gradient.
	 */
	private val gradientProvider = lazy {
		val gradientColors = intArrayOf(gradientEndColor, gradientStartColor)
		LinearGradient(
			0F,
			0F,
			width.toFloat(),
			height.toFloat(),
			gradientColors,
			null,
			Shader.TileMode.MIRROR
		)
	}
	
	private val paint = Paint()
	
	private val linearGradient by gradientProvider
	
	private var state: RecordState = RecordState.NORMAL
	var currentState: RecordState
		get() {
			return state
		}
		set(value) {
			// The branches read state before it is reassigned at the end of the setter, so they
			// see the previous state.
			when (value) {
				RecordState.NORMAL -> {
					// Only a change from RECORDING to NORMAL animates; entering NORMAL from any
					// other state leaves the centre bounds as they are.
					if (state == RecordState.RECORDING) {
						valueAnimator.cancel()
						// Without this, each transition would add one more listener, and all of
						// them would write the bounds on every frame.
						valueAnimator.removeAllUpdateListeners()
						valueAnimator.setFloatValues(1f, 0f)
						valueAnimator.duration = 300
						valueAnimator.addUpdateListener {
							// The size is inner + (outer - inner) * (1 - value); as the value
							// falls from 1 to 0 in a 100 px view, the centred shape grows from
							// about 42.9 px to 80 px.
							roundRectBounds = RectF(
								(width - ((innerScale * width) + ((outerScale * width) - (innerScale * width)) * (1.0F - (it.animatedValue as Float)))) / 2,
								(height - ((innerScale * height) + ((outerScale * height) - (innerScale * height)) * (1.0F - (it.animatedValue as Float)))) / 2,
								(width + ((innerScale * width) + ((outerScale * width) - (innerScale * width)) * (1.0F - (it.animatedValue as Float)))) / 2,
								(height + ((innerScale * height) + ((outerScale * height) - (innerScale * height)) * (1.0F - (it.animatedValue as Float)))) / 2
							)
							
							// The radius is 5 dp at value 1 and reaches half the outer size at 0,
							// which is 40 px in a 100 px view, turning the rounded square back
							// into a circle.
							cornerRadius = (outerScale * width) / 2 + (-(outerScale * width) / 2 + SizeUtils.dp2px(5F)) * (it.animatedValue as Float)
							
							invalidate()
						}
						valueAnimator.start()
					}
					backgroundFillColor = Color.TRANSPARENT
				}
				RecordState.RECORDING -> {
					// This is the fill that drawDot paints behind the ring.
					backgroundFillColor = Color.parseColor("#2CFFFFFF")
					// RECORDING restarts the animation every time it is set, even when the view is
					// already recording.
					valueAnimator.cancel()
					valueAnimator.removeAllUpdateListeners()
					valueAnimator.setFloatValues(0f, 1f)
					valueAnimator.duration = 300
					valueAnimator.addUpdateListener {
						// As the value rises from 0 to 1, the centre shrinks from outerScale to
						// innerScale of the view.
						roundRectBounds = RectF(
							(width - ((innerScale * width) + ((outerScale * width) - (innerScale * width)) * (1.0F - (it.animatedValue as Float)))) / 2,
							(height - ((innerScale * height) + ((outerScale * height) - (innerScale * height)) * (1.0F - (it.animatedValue as Float)))) / 2,
							(width + ((innerScale * width) + ((outerScale * width) - (innerScale * width)) * (1.0F - (it.animatedValue as Float)))) / 2,
							(height + ((innerScale * height) + ((outerScale * height) - (innerScale * height)) * (1.0F - (it.animatedValue as Float)))) / 2
						)
						
						// The radius runs from half the outer size (a circle) at 0 down to 5 dp at
						// 1, the reverse of the NORMAL transition.
						cornerRadius = SizeUtils.dp2px(5F).toFloat() + (1.0F - (it.animatedValue as Float)) * ((outerScale * width) / 2 - SizeUtils.dp2px(5F))
						
						invalidate()
					}
					valueAnimator.start()
				}
				else -> {}
			}
			// Any other RecordState is stored as well, but onDraw then draws nothing for it.
			state = value
			invalidate()
		}
	
	init {
		paint.isAntiAlias = true
		paint.isDither = true
	}
	
	private fun drawDot(canvas: Canvas) {
		paint.apply {
			color = backgroundFillColor
			style = Paint.Style.FILL
		}
		// The radius is half the width, so the disc touches the left and right edges whatever the
		// height is.
		canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
	}
	
	private var arcBounds = RectF()
	private var roundRectBounds = RectF()
	private var outerBounds = RectF()
	
	private fun drawNormal(canvas: Canvas) {
		paint.apply {
			color = trackColor
			shader = null
			style = Paint.Style.STROKE
			strokeWidth = this@RecordProgressView.strokeWidth
		}
		// The radius is reduced by one stroke width, so the stroke, which is centred on the
		// circle, stays inside the view.
		canvas.drawCircle(width / 2f, height / 2f, (width - this.strokeWidth) / 2f, paint)
		
		//画进度
		paint.apply {
			color = accentColor
			// While a shader is set on the paint, the gradient colours the arc instead of
			// accentColor.
			shader = linearGradient
			style = Paint.Style.STROKE
			strokeWidth = this@RecordProgressView.strokeWidth
			strokeCap = Paint.Cap.ROUND
		}
		
		// A start of -90 degrees is 12 o'clock, and a positive sweep runs clockwise.
		canvas.drawArc(arcBounds, -90f, progress * 360, false, paint)
		
		
		//画录制器
		paint.apply {
			color = accentColor
			style = Paint.Style.FILL
		}
		
		// The gradient shader set for the arc is still on the paint, so it fills the centre shape
		// too.
		canvas.drawRoundRect(roundRectBounds, cornerRadius, cornerRadius, paint)
	}
	
	private fun drawRecording(canvas: Canvas) {
		// Neither this method nor drawDot clears paint.shader, so the shader left by onSizeChanged
		// or an earlier drawNormal applies to every shape drawn here.
		drawDot(canvas)
		
		//画进度
		paint.apply {
			color = accentColor
			style = Paint.Style.STROKE
			strokeWidth = this@RecordProgressView.strokeWidth
			strokeCap = Paint.Cap.ROUND
		}
		
		canvas.drawArc(arcBounds, -90f, progress * 360, false, paint)
		
		
		//画录制器
		paint.apply {
			color = accentColor
			style = Paint.Style.FILL
		}
		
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
		// The rectangle is inset by half the stroke on each side, so the arc's stroke lies fully
		// within the view.
		arcBounds =
			RectF(strokeWidth / 2 + 0, strokeWidth / 2 + 0, w.toFloat() - strokeWidth / 2, h.toFloat() - strokeWidth / 2)
		// This resets the centre to its idle size, outerScale of the view and centred (10 to 90 in
		// a 100 px view), replacing any animated bounds.
		roundRectBounds = RectF(
			(width - outerScale * width) / 2, (height - outerScale * height) / 2, (width + outerScale * width) / 2,
			(height + outerScale * height) / 2
		)
		
		// a radius far larger than the rect draws it as a circle
		cornerRadius = (width - outerScale * width) * 100
		
		outerBounds = RectF(
			(width - boundsScale * width) / 2, (height - boundsScale * height) / 2,
			(width + boundsScale * width) / 2, (height + boundsScale * height) / 2
		)
		// This is the first read of the lazy gradient, so it is created here with the new size.
		paint.shader = linearGradient
	}
}
