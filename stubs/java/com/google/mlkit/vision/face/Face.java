// Stand-in for ML Kit face detection (com.google.mlkit:face-detection is not served on Maven Central):
// a detected face. The stand-in detector finds none, so this holds nothing.
package com.google.mlkit.vision.face;

public class Face {
}
