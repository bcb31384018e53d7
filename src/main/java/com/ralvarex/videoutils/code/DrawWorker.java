package com.ralvarex.videoutils.code;

import android.view.Surface;

import compose.VideoComposer;

/**
 * What the two drawing workers share: a GL context of the output size on their own thread, in
 * which the render engine draws the composed frames one after another.
 */
public abstract class DrawWorker extends AbstractWorker {
    protected final VideoConfig config;
    protected final EglSurface egl = new EglSurface();
    protected VideoComposer engine;

    protected DrawWorker(String name, VideoConfig config) {
        super(name);
        this.config = config;
    }

    public void setRenderBridgeEngine(VideoComposer engine) {
        this.engine = engine;
    }

    /** Makes the context current on the window (null: off-screen) and sizes the engine's view. */
    protected boolean setUpDrawing(Surface window) {
        if (!egl.create(window, config.videoOutputWidth, config.videoOutputHeight)) {
            return false;
        }
        engine.onSurfaceCreated();
        engine.onSurfaceChanged(config.videoOutputWidth, config.videoOutputHeight);
        return true;
    }

    /** Draws frame number frame and returns its time in the video (microseconds). */
    protected long drawFrame(long frame) {
        engine.drawFrame();
        currentPresentationMs = frame * 1000 / config.frameRate;
        return frame * 1000000 / config.frameRate;
    }
}
