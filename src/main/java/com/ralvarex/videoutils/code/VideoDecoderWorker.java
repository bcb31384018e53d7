package com.ralvarex.videoutils.code;

/**
 * Draws the composed frames into the encoder's input surface, each stamped with its time (frame
 * index / frame rate); after the engine's last frame it signals the encoder's end of stream.
 */
public class VideoDecoderWorker extends DrawWorker {
    private final Bridge.SurfaceBridge bridge;

    public VideoDecoderWorker(VideoConfig config, Bridge.SurfaceBridge bridge) {
        super("VideoDecoderWorker", config);
        this.bridge = bridge;
    }

    @Override
    public boolean setUp() {
        return setUpDrawing(bridge.getInputSurface().surface);
    }

    @Override
    public void run() {
        try {
            if (!setUp()) {
                return;
            }
            for (long frame = 0; !isInterrupted() && !bridge.getIsLast(); frame++) {
                egl.swap(drawFrame(frame));
                bridge.setIsLast(engine.isFinished());
            }
            if (bridge.getIsLast()) {
                bridge.getEncoder().signalEndOfInputStream();
            }
        } finally {
            egl.release();
        }
    }
}
