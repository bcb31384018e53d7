/*
 * Base thread for codec workers: it holds one MediaCodec, a reusable BufferInfo and the last
 * presentation time, which is -1 until a subclass sets it. Helpers open a MediaExtractor on a path
 * and fetch codec buffers by index from the legacy getInputBuffers and getOutputBuffers arrays.
 * Subclasses implement setUp and return false when their codec can't be prepared;
 * NewRecordActivity switches to software encoding on that result.
 */
package com.ralvarex.videoutils.code;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class AbstractWorker extends Thread {
    /**
     * 10000 microseconds, i.e. 10 ms.
     */
    public static final long DEFAULT_TIMEOUT_US = 10000;

    public MediaCodec mediaCodec;

    public final boolean UseNewApi;

    public MediaCodec.BufferInfo info;

    public long currentPresentationMs;

    public AbstractWorker(String threadName) {
        super(threadName);
        this.info = new MediaCodec.BufferInfo();
        UseNewApi = true;
        this.currentPresentationMs = -1;
    }

    public MediaExtractor createExtractor(String inputVideoPath) throws IOException {
        MediaExtractor mediaExtractor = new MediaExtractor();
        mediaExtractor.setDataSource(inputVideoPath);
        return mediaExtractor;
    }

    public ByteBuffer getInputBuffer(int index) {
        return mediaCodec.getInputBuffers()[index];
    }

    public ByteBuffer getOutputBuffer(MediaCodec codec, int index) {
        return codec.getOutputBuffers()[index];
    }

    public ByteBuffer getInputBuffer(MediaCodec codec, int index) {
        return codec.getInputBuffers()[index];
    }

    public ByteBuffer getOutputBuffer(int index) {
        return mediaCodec.getOutputBuffers()[index];
    }

    public abstract boolean setUp();
}
