// Stand-in for ML Kit face detection (not served on Maven Central): hands out the stand-in detector.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {}

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
