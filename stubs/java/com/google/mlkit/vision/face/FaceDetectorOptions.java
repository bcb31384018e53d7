// Stand-in for ML Kit face detection (not served on Maven Central): the detector's options,
// with only the builder calls the app makes.
package com.google.mlkit.vision.face;

import java.util.concurrent.Executor;

public class FaceDetectorOptions {
    final int landmarkMode;
    final int performanceMode;
    final Executor executor;

    FaceDetectorOptions(int landmarkMode, int performanceMode, Executor executor) {
        this.landmarkMode = landmarkMode;
        this.performanceMode = performanceMode;
        this.executor = executor;
    }

    public static class Builder {
        private int landmarkMode = 1;
        private int performanceMode = 1;
        private Executor executor;

        public Builder setLandmarkMode(int mode) { landmarkMode = mode; return this; }
        public Builder setPerformanceMode(int mode) { performanceMode = mode; return this; }
        public Builder setExecutor(Executor executor) { this.executor = executor; return this; }
        public FaceDetectorOptions build() { return new FaceDetectorOptions(landmarkMode, performanceMode, executor); }
    }
}
