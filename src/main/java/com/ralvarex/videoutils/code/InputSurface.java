package com.ralvarex.videoutils.code;

import android.view.Surface;

/**
 * The hardware encoder's input surface, shared through Bridge.SurfaceBridge between the encoder
 * and decoder workers.
 */
public class InputSurface {
    public final Surface surface;

    public InputSurface(Surface surface) {
        this.surface = surface;
    }
}
