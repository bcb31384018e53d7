/*
 * Wraps a face detector client that is built once, at construction, from the given options or from
 * defaults. It passes each image straight to that client and returns the asynchronous Task that
 * yields the detected faces.
 */
package app.vision

import android.content.Context
import java.util.concurrent.Executors
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

class VisionDetector(
    context: Context,
    options: FaceDetectorOptions?
) {
    companion object {
        /**
         * This executor is created once per process and is never shut down here.
         */
        private val defaultExecutor = Executors.newSingleThreadExecutor()
    }

    private val detector: FaceDetector

    init {
        // Without options, the defaults use one single-thread executor shared by every detector
        // built this way.
        val opts: FaceDetectorOptions = options
            ?: FaceDetectorOptions.Builder()
                .setLandmarkMode(2)
                .setPerformanceMode(1)
                .setExecutor(defaultExecutor)
                .build()

        detector = FaceDetection.getClient(opts)
    }

    /**
     * Each call starts a separate detection, and its results are delivered through the listeners
     * attached to the returned Task.
     */
    fun process(image: com.google.mlkit.vision.common.InputImage): Task<List<com.google.mlkit.vision.face.Face>> {
        return detector.process(image)
    }

}
