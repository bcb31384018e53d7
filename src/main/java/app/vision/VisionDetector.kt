package app.vision

import android.content.Context
import java.util.concurrent.Executors
import p9.l_2
import sb.c_2
import sb.d_2
import sb.e_2

class VisionDetector(
    context: Context,
    options: e_2?
) {
    companion object

    private val detector: d_2

    init {
        // Without options, the defaults get their own single-thread executor, so each detector
        // built this way creates a new thread.
        val opts: e_2 = options
            ?: e_2.a_2()
                .c(2)
                .d(1)
                .b(Executors.newSingleThreadExecutor())
                .a()

        detector = c_2.a(opts)
    }

    fun process(image: qb.a_2): l_2<List<sb.a_2>> {
        return detector.m(image)
    }

}
