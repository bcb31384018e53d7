/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates refresh_header and moves along
 * with the content. It starts the loading view animation when the refresh is released and clears
 * it when the state returns to None. Most of the other callbacks do nothing. onFinish returns 500,
 * the delay in milliseconds before the header closes.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LoadingBinding
import tellevo.xqys.videomake.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

//自定义RefreshHeader
@Keep
class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {
    var binding: LoadingBinding

    var loading : Animation

    init {
        inflate(context, R.layout.refresh_header, this)
        binding = LoadingBinding.bind(this)
        // The animation is loaded once and reused for every refresh.
        loading = AnimationUtils.loadAnimation(context, R.anim.loading)
    }
    override fun getView(): View = this //真实的视图就是自己
    /**
     * Translate makes the header move together with the content instead of staying fixed behind
     * it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate //指定为平移
    /**
     * Theme primary colours are ignored.
     */
    override fun setPrimaryColors(@ColorInt vararg colors: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 500
    }

    override fun isSupportHorizontalDrag(): Boolean = false
    /**
     * Returning false means an automatic open request is not handled by this header.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
    override fun onMoving(dragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    /**
     * Only two states are handled. The animation runs from the moment the user lets go until the
     * layout returns to None, and every other state leaves it as it is.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None -> {
                binding.lottieLoading.clearAnimation()
            }
            RefreshState.RefreshReleased -> {
                binding.lottieLoading.startAnimation(loading)
            }
            else -> {
            }
        }

    }
}
