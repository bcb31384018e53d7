package com.ralvarex.videoutils.code.readpix;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;

import com.ralvarex.videoutils.code.Bridge;
import com.ralvarex.videoutils.code.EncoderWorker;
import com.ralvarex.videoutils.code.MediaUtils;
import com.ralvarex.videoutils.code.VideoConfig;
import com.ralvarex.videoutils.code.muxer.VideoCrossMuxer2;

import java.nio.ByteBuffer;

/**
 * The memory path's H.264 encoder: takes the YUV frames that the drawing worker queues on the
 * bridge, encodes them and writes them to the muxer; the empty frame after the last one ends the
 * stream, and isEnd turns true once everything is written.
 */
public class VideoCommonEncoderWorker extends EncoderWorker {
    private final Bridge.EncodeBridge bridge;
    private volatile boolean end;

    public VideoCommonEncoderWorker(VideoConfig config, VideoCrossMuxer2 muxer, Bridge.EncodeBridge bridge) {
        super("VideoCommonEncoderWorker", config, muxer);
        this.bridge = bridge;
    }

    public boolean isEnd() {
        return end;
    }

    /** Starts the encoder in the YUV layout it takes (planar if it lists it, else semi-planar). */
    @Override
    public boolean setUp() {
        try {
            int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
            MediaCodecInfo codecInfo = MediaUtils.selectCodec(MediaUtils.VIDEOCODECNAME);
            if (codecInfo != null) {
                for (int format : codecInfo.getCapabilitiesForType(MediaUtils.VIDEOCODECNAME).colorFormats) {
                    if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                        colorFormat = format;
                    }
                }
            }
            configureEncoder(colorFormat);
            mediaCodec.start();
            bridge.setColorformat(colorFormat);
            bridge.initCycleBuffers(config.videoOutputWidth * config.videoOutputHeight * 3 / 2);
            return true;
        } catch (Exception e) {
            releaseEncoder();
            return false;
        }
    }

    @Override
    public void run() {
        boolean started = setUp();
        bridge.setStarted(started ? Bridge.START_STATUS_OK : Bridge.START_STATUS_FAIL);
        try {
            boolean inputEnded = !started;
            while (started && !isInterrupted()) {
                if (!inputEnded) {
                    Bridge.VideoFrame frame = bridge.getDecodedFrame();
                    if (frame == null) {
                        break;
                    }
                    inputEnded = queue(frame);
                }
                if (drain(inputEnded)) {
                    break;
                }
            }
        } catch (IllegalStateException e) {
            // the codec was stopped under the thread
        } finally {
            finishEncoding();
            end = true;
        }
    }

    /** Hands one frame to the encoder; the empty frame queues the end of stream. */
    private boolean queue(Bridge.VideoFrame frame) {
        int index;
        do {
            index = mediaCodec.dequeueInputBuffer(DEFAULT_TIMEOUT_US);
            if (index < 0) {
                drain(false);
            }
        } while (index < 0 && !isInterrupted());
        if (index < 0) {
            return true;
        }
        if (frame.byteBuffer == null) {
            mediaCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return true;
        }
        ByteBuffer input = getInputBuffer(index);
        input.clear();
        int size = frame.byteBuffer.remaining();
        input.put(frame.byteBuffer);
        bridge.recycleBuffer(frame.byteBuffer);
        mediaCodec.queueInputBuffer(index, 0, size, frame.timeStamp, 0);
        return false;
    }
}
