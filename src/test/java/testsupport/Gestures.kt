package testsupport

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A finger dragged [dy] px down (up if negative) from the middle of [view], then lifted. */
fun drag(view: View, dy: Float) {
    val x = view.width / 2f
    val y = view.height / 2f
    val down = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    for (i in 1..10) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0))
    }
    view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0))
}

/** Like [waitFor], letting the main looper's clock run on (animations, delayed posts) meanwhile. */
fun waitWithClock(condition: () -> Boolean) = waitFor {
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    condition()
}
