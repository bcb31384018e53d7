/*
 * Static helpers around MediaExtractor and MediaCodec: find and select the first audio or video
 * track, read its format, find a codec for a format or an encoder for a MIME type, check whether a
 * file's video track is video/avc, rewrite an MP4 for fast start, and map PCM encodings to bytes
 * per sample. Helpers that take a path open their own extractor and release it in finally; those
 * that take an extractor select a track on it and leave it open. Failures come back as null, -1 or
 * false, except makeFaststart, which returns true for any non-zero fast-start result.
 */
package com.ralvarex.videoutils.code;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

public class MediaUtils {

    public static final String MIME_TYPE_AAC = "audio/mp4a-latm";

    /**
     * Scans tracks in order and selects the first audio one, so later reads on the extractor come
     * from it; returns its index, or -1 when there is none.
     */
    public static int getAndSelectAudioTrackIndex(MediaExtractor mediaExtractor) {
        int trackIndex = 0;
        while (trackIndex < mediaExtractor.getTrackCount()) {
            if (isAudioFormat(mediaExtractor.getTrackFormat(trackIndex))) {
                mediaExtractor.selectTrack(trackIndex);
                return trackIndex;
            }
            trackIndex++;
        }
        return -1;
    }

    /**
     * Same scan as for audio, for the first video track.
     */
    public static int getAndSelectVideoTrackIndex(MediaExtractor mediaExtractor) {
        for (int index = 0; index < mediaExtractor.getTrackCount(); ++index) {
            if (isVideoFormat(mediaExtractor.getTrackFormat(index))) {
                mediaExtractor.selectTrack(index);
                return index;
            }
        }
        return -1;
    }

    public static MediaFormat getAudioFormat(String mediaFilePath) {
        if (TextUtils.isEmpty(mediaFilePath)) {
            return null;
        }
        MediaExtractor mediaExtractor = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(mediaFilePath);
            int audioTrackIndex = getAndSelectAudioTrackIndex(mediaExtractor);
            if (audioTrackIndex < 0) {
                return null;
            }
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(audioTrackIndex);
            if (mediaFormat == null) {
                return null;
            }
            // A negative sample track index means the selected track has no sample to read, so the
            // format is not returned.
            if (mediaExtractor.getSampleTrackIndex() < 0) {
                return null;
            }
            return mediaFormat;
        } catch (Exception e) {
            return null;
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
        }
    }

    /**
     * Leaves the given extractor open with its first audio track selected.
     */
    public static MediaFormat getAudioFormort(MediaExtractor mex) {
        if (mex != null) {
            int audioTrackIndex = getAndSelectAudioTrackIndex(mex);
            if (audioTrackIndex < 0) {
                return null;
            }

            MediaFormat mediaFormat = mex.getTrackFormat(audioTrackIndex);
            return mediaFormat;
        }
        return null;
    }

    /**
     * Rounds odd dimensions down to even and writes them back into the caller's format, e.g.
     * 1081x721 becomes 1080x720. It then walks the regular codec list, skips codecs that don't
     * support the format, creates each remaining one by name and returns the first that configures
     * with the given surface, or null if none does.
     */
    public static MediaCodec getDecoder(MediaFormat format, Surface surface) {
        if (format == null) return null;

        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        if (width % 2 != 0) {
            width--;
        }
        if (height % 2 != 0) {
            height--;
        }
        format.setInteger(MediaFormat.KEY_WIDTH, width);
        format.setInteger(MediaFormat.KEY_HEIGHT, height);

        String mediaFormatString = format.getString(MediaFormat.KEY_MIME);
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo codecInfo : codecList.getCodecInfos()) {

            MediaCodecInfo.CodecCapabilities codecCapabilities;

            try {
                codecCapabilities = codecInfo.getCapabilitiesForType(mediaFormatString);
                // getCapabilitiesForType throws IllegalArgumentException for codecs that lack the
                // MIME type; that is caught below and the codec skipped.
                if (!codecCapabilities.isFormatSupported(format)) {
                    continue;
                }
            } catch (IllegalArgumentException e) {
                // type is not supported
                continue;
            }

            MediaCodec codec;
            try {
                codec = MediaCodec.createByCodecName(codecInfo.getName());
            } catch (IOException | MediaCodec.CodecException e) {
                continue;
            }

            try {
                codec.configure(format, surface, null, 0);
                return codec;
            } catch (IllegalArgumentException | IllegalStateException e) {
                // A codec that fails to configure is released before the next one is tried.
                codec.release();
            }
        }

        return null;
    }

    public static MediaFormat getVideoFormat(MediaExtractor mex) {
        if (mex != null) {
            int audioTrackIndex = getAndSelectVideoTrackIndex(mex);
            if (audioTrackIndex < 0) {
                return null;
            }
            MediaFormat mediaFormat = mex.getTrackFormat(audioTrackIndex);
            return mediaFormat;
        }
        return null;
    }

    /**
     * True only when the first video track's MIME equals video/avc, ignoring case; an empty path,
     * no video track or any exception gives false.
     */
    public static boolean isH264Decoder(String mediaFilePath) {
        if (TextUtils.isEmpty(mediaFilePath)) {
            return false;
        }
        MediaExtractor mex = null;
        try {
            mex = new MediaExtractor();
            mex.setDataSource(mediaFilePath);
            int videoTrackIndex = getAndSelectVideoTrackIndex(mex);
            if (videoTrackIndex < 0) {
                return false;
            }

            MediaFormat mediaFormat = mex.getTrackFormat(videoTrackIndex);
            if (mediaFormat == null)
                return false;
            String mediaFormatString = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (MIME_TYPE.equalsIgnoreCase(mediaFormatString)) {
                return true;
            }
        } catch (Exception e) {
        } finally {
            if (mex != null) {
                mex.release();
            }
        }
        return false;
    }

    /**
     * 将视频转换成faststart格式的视频,Overwrites the given file
     * Example input file: /aa/b.mp4
     * Temporary file: /aa/bfaststart.mp4
     *
     * @param path the absolute path of an MPEG-4 file
     * @return false only if an exception was thrown
     */
    public static boolean makeFaststart(String path) {
        // The temp name puts "faststart" before the last dot, or appends it when the only dot is
        // at index 0 or there is none, e.g. /aa/b with no dot gives /aa/bfaststart. A result of 0
        // replaces the original with the temp file; any other result deletes the temp file and
        // leaves the original as it was.
        try {
            File file = new File(path);
            int dotPos = path.lastIndexOf('.');
            String fastStartTempPath = (dotPos > 0) ? (path.substring(0, dotPos) + "faststart" + path.substring(dotPos)) : (path + "faststart");
            File fastStartTempFile = new File(fastStartTempPath);
            int faststartResult = VideoUtils.fastStart(file, fastStartTempFile);
            if (faststartResult == 0) {
                file.delete();
                fastStartTempFile.renameTo(file);
                return true;
            } else if (faststartResult == 1) {
                if (fastStartTempFile.exists()) {
                    fastStartTempFile.delete();
                }
                return true;
            } else {
                if (fastStartTempFile.exists()) {
                    fastStartTempFile.delete();
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Walks the index-based codec list and returns the first encoder whose supported types include
     * the MIME type, ignoring case; null when none matches.
     */
    public static MediaCodecInfo selectCodec(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        return codecInfo;
                    }
                }
            }
        }
        return null;
    }

    private static final String MIME_TYPE = "video/avc";

    /**
     * ENCODING_PCM_8BIT gives 1 byte per sample; every other value, e.g. ENCODING_PCM_16BIT, gives
     * 2.
     */
    public static int getAudioByteNumber(int audioEncodeType) {
        int audioByteNumer;
        switch (audioEncodeType) {
            case AudioFormat.ENCODING_PCM_8BIT:
                audioByteNumer = 1;
                break;
            default:
                audioByteNumer = 2;
        }
        return audioByteNumer;
    }

    /**
     * Classifies a track by its MIME prefix; the track scans above use this and isVideoFormat.
     */
    public static boolean isAudioFormat(MediaFormat mediaFormat) {
        String mimeTypeFor = getMimeTypeFor(mediaFormat);
        return mimeTypeFor.startsWith("audio/");
    }

    public static boolean isVideoFormat(MediaFormat mediaFormat) {
        String mimeTypeFor = getMimeTypeFor(mediaFormat);
        return mimeTypeFor.startsWith("video/");
    }

    public static String getMimeTypeFor(MediaFormat mediaFormat) {
        return mediaFormat.getString(MediaFormat.KEY_MIME);
    }

    public static final String VIDEOCODECNAME = "video/avc";

}
