package app.helper

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window set-up shared by the screens: content under transparent system bars, or full screen. */
object ActivityHelper {

    /** Lays the content out under the system bars; [transparent] clears the bars' colour. */
    fun setupWindow(activity: Activity, transparent: Boolean = true) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (transparent) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
    }

    /** Dark status bar icons over the screens' light backgrounds. */
    fun initWindow(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = true
    }

    /** The launch screen is shown full screen, without system bars. */
    fun setupLaunchWindow(activity: Activity) {
        setupWindow(activity)
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .hide(WindowInsetsCompat.Type.systemBars())
    }

    fun setStatusBarTransparent(activity: Activity, transparent: Boolean) = setupWindow(activity, transparent)

    fun setFullScreen(activity: Activity) = setupLaunchWindow(activity)
}
