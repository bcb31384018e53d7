package com.ralvarex.videoutils.code;

import android.media.MediaCodecInfo;
import android.view.Surface;

import com.ralvarex.videoutils.code.muxer.VideoCrossMuxer2;

/**
 * The hardware H.264 encoder fed through its input surface: setUp configures it and hands the
 * surface to the bridge, the thread drains the encoded frames into the muxer until the end of
 * stream that the drawing worker signals.
 */
public class VideoEncoderWorker extends EncoderWorker {
    private final Bridge.SurfaceBridge bridge;

    public VideoEncoderWorker(VideoConfig config, Bridge.SurfaceBridge bridge, VideoCrossMuxer2 muxer) {
        super("VideoEncoderWorker", config, muxer);
        this.bridge = bridge;
    }

    /** False when no encoder takes the format or it gives no input surface. */
    @Override
    public boolean setUp() {
        try {
            configureEncoder(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            Surface surface = mediaCodec.createInputSurface();
            if (surface == null) {
                releaseEncoder();
                return false;
            }
            mediaCodec.start();
            bridge.setEncoder(mediaCodec);
            bridge.setInputSurface(new InputSurface(surface));
            return true;
        } catch (Exception e) {
            releaseEncoder();
            return false;
        }
    }

    @Override
    public void run() {
        try {
            drain(true);
        } catch (IllegalStateException e) {
            // the codec was stopped under the thread
        } finally {
            finishEncoding();
        }
    }
}
