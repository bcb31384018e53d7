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
import we.d_2
import we.e_2
import we.f_2
import xe.b_2
import xe.c_2

//自定义RefreshHeader
@Keep
class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttr), d_2 {
    var binding: LoadingBinding

    var loading : Animation

    init {
        inflate(context, R.layout.refresh_header, this)
        binding = LoadingBinding.bind(this)
        // Loaded once and reused; startAnimation restarts the same instance on each refresh.
        loading = AnimationUtils.loadAnimation(context, R.anim.loading)
    }
    override fun getView(): View = this //真实的视图就是自己
    override fun getSpinnerStyle(): c_2 = c_2.d //指定为平移
    override fun setPrimaryColors(@ColorInt vararg colors: Int) {}

    override fun o(kernel: e_2, height: Int, maxDragHeight: Int) {
    }

    override fun q(refreshLayout: f_2, height: Int, maxDragHeight: Int) {

    }

    override fun n(percent: Float, offset: Int, height: Int) {
    }

    override fun c(refreshLayout: f_2, height: Int, maxDragHeight: Int) {
    }

    /**
     * Returns 500 on both success and failure.
     */
    override fun p(refreshLayout: f_2, success: Boolean): Int {
        return 500
    }

    override fun t(): Boolean = false
    override fun r(dragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    /**
     * Only None stops the animation and only RefreshReleased starts it; every other state leaves
     * it running or stopped as it was.
     */
    override fun w(refreshLayout: f_2, oldState: b_2, newState: b_2) {
        when (newState) {
            b_2.None -> {
                binding.lottieLoading.clearAnimation()
            }
            b_2.RefreshReleased -> {
                binding.lottieLoading.startAnimation(loading)
            }
            else -> {
            }
        }

    }
}
