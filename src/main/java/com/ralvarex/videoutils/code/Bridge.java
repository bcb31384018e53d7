/*
 * Hand-off objects shared by pipeline threads. EncodeBridge is a bounded pool: initCycleBuffers
 * puts three direct buffers in the empty queue, a producer takes one with getEmpytBuffer, fills it
 * and queues it with addDecodedFrame, and a consumer takes frames with getDecodedFrame and returns
 * their buffers with recycleBuffer, so at most three frames are in flight. It also carries a start
 * status that setStarted publishes and waitToStart waits on, an end flag and a color format.
 * SurfaceBridge only holds a decoder, an encoder and an InputSurface for the hardware path.
 */
package com.ralvarex.videoutils.code;

import android.media.MediaCodec;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public interface Bridge {
    /**
     * 小于0都是失败
     */
    int START_STATUS_FAIL = -1;
    /**
     * 等于1才是成功
     */
    int START_STATUS_OK = 1;

    class EncodeBridge {
        /**
         * Capacity of both queues; put and take block when a queue is full or empty.
         */
        private static final int TOTALBUFFERS = 3;
        private final Object startLocker = new Object();
        // 输出的yuv数据的格式
        private int colorformat = 808596553;
        private LinkedBlockingQueue<VideoFrame> mDecodedBuffer = new LinkedBlockingQueue<VideoFrame>(TOTALBUFFERS);
        private LinkedBlockingQueue<ByteBuffer> mEmptyBuffer = new LinkedBlockingQueue<ByteBuffer>(TOTALBUFFERS);

        private volatile boolean isEnd = false;
        /**
         * 0 until setStarted runs; only START_STATUS_OK counts as started.
         */
        private volatile int startStatus = 0;

        public void addDecodedFrame(ByteBuffer byteBuffer, long timeStamp) {
            Log.w("wlbwlb"," addDecodedFrame ");
            try {
                mDecodedBuffer.put(new VideoFrame(byteBuffer, timeStamp));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Blocks until a frame is queued; on interrupt it returns null, so callers must handle
         * null.
         */
        public VideoFrame getDecodedFrame() {
            try {
                return mDecodedBuffer.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        public ByteBuffer getEmpytBuffer() {
            try {
                return mEmptyBuffer.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * clear resets position and limit so the next producer writes from index 0. If put is
         * interrupted, offer retries once without blocking and the thread's interrupt flag is
         * restored.
         */
        public void recycleBuffer(ByteBuffer byteBuffer) {
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer).position(0);
            try {
                mEmptyBuffer.put(byteBuffer);
            } catch (InterruptedException e) {
                e.printStackTrace();
                mEmptyBuffer.offer(byteBuffer);
                Thread.currentThread().interrupt();
            }
        }

        public void setStarted(int status) {
            startStatus = status;
            synchronized (startLocker) {
                startLocker.notifyAll();
            }
        }

        /**
         * Returns at once if already started; otherwise waits at most 5000 ms once and reports
         * whether the status is now START_STATUS_OK, so a timeout or a failure status gives false.
         */
        public boolean waitToStart() {
            if (startStatus == START_STATUS_OK)
                return true;
            synchronized (startLocker) {
                try {
                    startLocker.wait(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return startStatus == START_STATUS_OK;
        }

        public int getColorformat() {
            return colorformat;
        }

        /**
         * Must run before the first getEmpytBuffer, or that call blocks forever. Each buffer gets
         * the given capacity; a second call without draining makes add throw
         * IllegalStateException, since the queue holds at most three.
         */
        public void initCycleBuffers(int capacity) {
            for (int i = 0; i < TOTALBUFFERS; ++i) {
                mEmptyBuffer.add(ByteBuffer.allocateDirect(capacity));
            }
        }

        public boolean isDone() {
            return isEnd;
        }

        public void setColorformat(int colorformat) {
            this.colorformat = colorformat;
        }

        public void setDone() {
            isEnd = true;
        }
    }

    /**
     * glsurface 的编码器
     */
    class SurfaceBridge {
        private InputSurface inputSurface;
        private MediaCodec decoder;
        private MediaCodec encoder;
        private boolean isLast;

        public MediaCodec getDecoder() {
            return decoder;
        }

        public MediaCodec getEncoder() {
            return encoder;
        }

        public InputSurface getInputSurface() {
            return inputSurface;
        }

        public boolean getIsLast() {
            return isLast;
        }

        public void setDecoder(MediaCodec decoder) {
            this.decoder = decoder;
        }

        public void setEncoder(MediaCodec encoder) {
            this.encoder = encoder;
        }

        public void setInputSurface(InputSurface inputSurface) {
            this.inputSurface = inputSurface;
        }

        public void setIsLast(boolean last) {
            isLast = last;
        }
    }

    /**
     * Pairs a filled buffer with its timestamp as it crosses the decoded-frame queue.
     */
    class VideoFrame {
        public final ByteBuffer byteBuffer;
        public final long timeStamp;

        public VideoFrame(ByteBuffer byteBuffer, long timeStamp) {
            this.byteBuffer = byteBuffer;
            this.timeStamp = timeStamp;
        }
    }
}
