/*
 * A RecyclerView whose two-argument smoothScrollBy always uses a 300 ms duration with the
 * interpolator 1 - |t - 1|^14, a strong ease-out.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.pow

class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0,
) : RecyclerView(context, attributeSet, defStyle) {
    val POW = 14.0
    /**
     * At t = 0.5 this gives 1 - 0.5^14, about 0.99994, so nearly the whole distance is covered in
     * the first half of the time.
     */
    val interpolator =
        Interpolator { t ->
            var t1 = t
            t1 -= 1.0f
            (1.0f - abs(t1).toDouble().pow(POW)).toFloat()
        }


    override fun smoothScrollBy(dx: Int, dy: Int) {
        super.smoothScrollBy(dx, dy, interpolator, 300)
    }
}
