package testsupport

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds (network and disk answers arrive on other threads); fails after 10 s. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out")
}
