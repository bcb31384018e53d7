package com.ralvarex.videoutils.code;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.ralvarex.videoutils.code.muxer.VideoCrossMuxer2;

import java.nio.ByteBuffer;

/**
 * What the two H.264 encoder workers share: the encoder set up from the config, and the drain
 * that writes its output to the muxer.
 */
public abstract class EncoderWorker extends AbstractWorker {
    protected final VideoConfig config;
    protected final VideoCrossMuxer2 muxer;
    private int track = -1;

    protected EncoderWorker(String name, VideoConfig config, VideoCrossMuxer2 muxer) {
        super(name);
        this.config = config;
        this.muxer = muxer;
    }

    /** Creates and configures (not starts) the encoder taking frames in the given color format. */
    protected void configureEncoder(int colorFormat) throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat(MediaUtils.VIDEOCODECNAME, config.videoOutputWidth, config.videoOutputHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.frameInterval);
        mediaCodec = MediaCodec.createEncoderByType(MediaUtils.VIDEOCODECNAME);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    protected void releaseEncoder() {
        if (mediaCodec != null) {
            mediaCodec.release();
            mediaCodec = null;
        }
    }

    /**
     * Writes what the encoder has ready; with untilEnd it waits for the end of stream. Returns true
     * at the end of stream.
     */
    protected boolean drain(boolean untilEnd) {
        while (true) {
            int index = mediaCodec.dequeueOutputBuffer(info, DEFAULT_TIMEOUT_US);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(mediaCodec.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer data = getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && track >= 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(track, data, info);
                    currentPresentationMs = info.presentationTimeUs / 1000;
                }
                mediaCodec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return true;
                }
            } else if (!untilEnd || isInterrupted()) {
                return false;
            }
        }
    }

    /** The track is complete in the muxer and the encoder is let go. */
    protected void finishEncoding() {
        muxer.finish();
        try {
            if (mediaCodec != null) {
                mediaCodec.stop();
            }
        } catch (IllegalStateException e) {
            // already stopped
        }
        releaseEncoder();
    }
}
