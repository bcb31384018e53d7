package com.ralvarex.videoutils.code.readpix;

import android.media.MediaCodecInfo;
import android.opengl.GLES20;

import com.ralvarex.videoutils.code.Bridge;
import com.ralvarex.videoutils.code.DrawWorker;
import com.ralvarex.videoutils.code.VideoConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The memory path of the compose: draws each frame off-screen, reads its pixels back, converts
 * them to the encoder's YUV layout (planar I420 or semi-planar NV12) in a pooled buffer of the
 * bridge and queues it with its time. After the last frame the bridge is marked done and an empty
 * frame closes the queue.
 */
public class VideoCommonDecodeWorker extends DrawWorker {
    private final Bridge.EncodeBridge bridge;
    private ByteBuffer rgba;

    public VideoCommonDecodeWorker(VideoConfig config, Bridge.EncodeBridge bridge) {
        super("VideoCommonDecodeWorker", config);
        this.bridge = bridge;
    }

    @Override
    public boolean setUp() {
        rgba = ByteBuffer.allocateDirect(config.videoOutputWidth * config.videoOutputHeight * 4).order(ByteOrder.nativeOrder());
        return setUpDrawing(null);
    }

    @Override
    public void run() {
        try {
            if (!bridge.waitToStart() || !setUp()) {
                return;
            }
            boolean last = false;
            for (long frame = 0; !isInterrupted() && !last; frame++) {
                long timeUs = drawFrame(frame);
                last = engine.isFinished();
                rgba.clear();
                GLES20.glReadPixels(0, 0, config.videoOutputWidth, config.videoOutputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
                ByteBuffer yuv = bridge.getEmpytBuffer();
                if (yuv == null) {
                    return;
                }
                toYuv(rgba, yuv, bridge.getColorformat() == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                bridge.addDecodedFrame(yuv, timeUs);
            }
        } finally {
            bridge.setDone();
            bridge.addDecodedFrame(null, -1);
            egl.release();
        }
    }

    /**
     * BT.601 limited range. GL rows start at the bottom, so row y of the image is row
     * (height - 1 - y) of the read pixels.
     */
    private void toYuv(ByteBuffer rgba, ByteBuffer yuv, boolean semiPlanar) {
        int width = config.videoOutputWidth;
        int height = config.videoOutputHeight;
        int frameSize = width * height;
        int chromaSize = frameSize / 4;
        yuv.clear();
        for (int y = 0; y < height; y++) {
            int row = (height - 1 - y) * width * 4;
            for (int x = 0; x < width; x++) {
                int p = row + x * 4;
                int r = rgba.get(p) & 0xff;
                int g = rgba.get(p + 1) & 0xff;
                int b = rgba.get(p + 2) & 0xff;
                yuv.put(y * width + x, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((y & 1) == 0 && (x & 1) == 0) {
                    byte u = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    byte v = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    int c = (y / 2) * (width / 2) + x / 2;
                    if (semiPlanar) {
                        yuv.put(frameSize + c * 2, u);
                        yuv.put(frameSize + c * 2 + 1, v);
                    } else {
                        yuv.put(frameSize + c, u);
                        yuv.put(frameSize + chromaSize + c, v);
                    }
                }
            }
        }
        yuv.limit(frameSize + chromaSize * 2);
    }
}
