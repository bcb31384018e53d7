package com.ralvarex.videoutils.code.muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.ralvarex.videoutils.code.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The MPEG-4 muxer shared by the encoder threads ("cross" thread): it starts once every expected
 * track (video, audio) is added, drops samples before the start or after the stop, and stop waits
 * (at most 5 s) until each started track is finished, so the last frames still reach the file.
 */
public class VideoCrossMuxer2 {
    private static final long FINISH_WAIT_MS = 5000;

    private final String outputPath;
    private final int expectedTracks;
    private MediaMuxer mediaMuxer;
    private int addedTracks;
    private int finishedTracks;
    private boolean started;
    private boolean stopped;

    public VideoCrossMuxer2(String outputPath, boolean hasVideo, boolean hasAudio) {
        this.outputPath = outputPath;
        this.expectedTracks = (hasVideo ? 1 : 0) + (hasAudio ? 1 : 0);
        File parent = new File(outputPath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            throw new IllegalStateException("can't write " + outputPath, e);
        }
    }

    public String getOutputPath() {
        return outputPath;
    }

    /** Returns the track index; the muxer starts when the last expected track is added. */
    public synchronized int addTrack(MediaFormat format) {
        int track = mediaMuxer.addTrack(format);
        if (++addedTracks == expectedTracks) {
            mediaMuxer.start();
            started = true;
        }
        return track;
    }

    public synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (!started || stopped || info.size == 0) {
            return;
        }
        mediaMuxer.writeSampleData(track, data, info);
    }

    /** One track has written its last sample. */
    public synchronized void finish() {
        finishedTracks++;
        notifyAll();
    }

    /** Closes the file; a second call does nothing. */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        long end = System.currentTimeMillis() + FINISH_WAIT_MS;
        while (started && finishedTracks < addedTracks && System.currentTimeMillis() < end) {
            try {
                wait(Math.max(1, end - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        stopped = true;
        if (started) {
            mediaMuxer.stop();
        }
        mediaMuxer.release();
        if (started) {
            MediaUtils.makeFaststart(outputPath);
        }
    }
}
