/*
 * Converts dp to pixels, rounded to nearest: 10 dp at density 1.5 gives 15.
 */
package util

import android.content.Context

object ScreenUtils {
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
