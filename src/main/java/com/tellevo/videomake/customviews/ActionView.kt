/*
 * Draws one vertical rounded bar per ActionModel at its timeFraction across the padded width, with
 * the selected bar in a highlight colour. A touch down selects the bar under the finger. Moves
 * then drag that bar, clamped between its list neighbours. Every touch event reports the selected
 * bar's fraction through progressChange. The clamp uses neighbours by list index, so it keeps the
 * bars in order only when actionWords is sorted by timeFraction.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.tellevo.videomake.models.ActionModel

class ActionView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    val indicatorSize = SizeUtils.dp2px(19f)
    var lineHeight = SizeUtils.dp2px(70f)
    val lineWidth = SizeUtils.dp2px(4f)
    val indicatorLineGap = SizeUtils.dp2px(5f)
    val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }
    var progressChange: ((timeFraction: Float) -> Unit)? = null
    /**
     * For example, a width of 400 px with 20 px padding on each side gives 360.
     */
    val contentWidth: Int get() = width - paddingStart - paddingEnd

    var actionWords: List<ActionModel>? = null
        set(value) {
            field = value
            invalidate()
        }
    var selectWord: ActionModel? = null
        set(value) {
            field = value
            selectWordChange?.invoke(value)
            invalidate()
        }
    var selectWordChange: ((action: ActionModel?) -> Unit)? = null


    /**
     * The bar is centred on paddingStart + contentWidth * timeFraction. With padding 20, content
     * 360 and fraction 0.5, its centre is at x = 200 and its left edge at 200 - lineWidth / 2.
     */
    fun drawAction(canvas: Canvas, action: ActionModel) {
        canvas.save()
        canvas.translate(paddingStart.toFloat(), 0f)
        canvas.translate(contentWidth * action.timeFraction - lineWidth / 2f, 0f)
        if (selectWord == action) {
            paint.color = Color.parseColor("#CE9B5E")
            canvas.drawRoundRect(0f, 0f, lineWidth * 1f, lineHeight * 1f, lineWidth * 1f, lineWidth * 1f, paint)
        } else {
            paint.color = Color.parseColor("#FFFFFF")
            canvas.drawRoundRect(0f, 0f, lineWidth * 1f, lineHeight * 1f, lineWidth * 1f, lineWidth * 1f, paint)
        }
        canvas.restore()
    }

    /**
     * Returns the previous action's fraction plus half the indicator width, as a fraction of
     * contentWidth. With indicatorSize 60 px and contentWidth 300, that adds 0.1. The first
     * action, or no selection (index 0 or -1), returns 0 with no gap added.
     */
    private fun getMinProgressFraction(): Float {
        val fraction = actionWords?.let {
            val selectedWordIndex = it.indexOf(selectWord)
            when {
                selectedWordIndex <= 0 -> return 0f
                else -> it[selectedWordIndex - 1].timeFraction
            }
        } ?: 0f
        return fraction + indicatorSize * 1f / contentWidth / 2
    }

    /**
     * Mirrors the minimum: the next action's fraction minus half the indicator width. It returns 1
     * when the selection is the last action or is not in the list.
     */
    private fun getMaxProgressFraction(): Float {
        val fraction = actionWords?.let {
            val selectedWordIndex = it.indexOf(selectWord)
            when {
                selectedWordIndex < 0 || selectedWordIndex == it.size - 1 -> return 1f
                else -> it[selectedWordIndex + 1].timeFraction
            }
        } ?: 1f
        return fraction - indicatorSize * 1f / contentWidth / 2
    }

    /**
     * The hit zone spans half the indicator width plus 5 dp on each side of a bar's centre. The
     * first match in list order wins, and a null x or a miss returns null.
     */
    private fun findActionAt(x: Int?): ActionModel? {
        actionWords?.forEach {
            if (x != null && x >= it.timeFraction * contentWidth - indicatorSize / 2f + paddingStart - SizeUtils.dp2px(
                    5f
                ) &&
                x <= it.timeFraction * contentWidth + indicatorSize / 2f + paddingStart + SizeUtils.dp2px(5f)
            )
                return it
        }
        return null
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        actionWords?.forEach {
            drawAction(canvas, it)
        }
    }

    /**
     * lineHeight follows the view height, so the bars always span the full height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        lineHeight = h
    }

    /**
     * Returning true for every event keeps the MOVE and UP events coming after DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A tap that hits no bar sets selectWord to null, which clears the selection and
                // also notifies selectWordChange.
                selectWord = findActionAt(event.x.toInt())
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                selectWord?.let {
                    val minProgressFraction = getMinProgressFraction()
                    val maxProgressFraction = getMaxProgressFraction()
                    // For example, with padding 20 and contentWidth 300, x = 170 gives 0.5. That
                    // value is then clamped into the min to max range.
                    val progressFraction = (event.x - paddingStart) / contentWidth
                    when {
                        progressFraction < minProgressFraction -> it.timeFraction =
                            minProgressFraction
                        progressFraction > maxProgressFraction -> it.timeFraction =
                            maxProgressFraction
                        else -> it.timeFraction = progressFraction
                    }
                }
            }
        }
        // This runs for DOWN, MOVE, UP and every other action whenever a bar is selected, not only
        // while dragging.
        selectWord?.timeFraction?.let {
            progressChange?.invoke(it)
        }
        invalidate()
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
