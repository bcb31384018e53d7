// Stand-in for ML Kit face detection (not served on Maven Central): there is no detection model
// here, so every image completes with no faces.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;
import java.util.List;

public class FaceDetector {
    final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forResult(Collections.<Face>emptyList());
    }
}
