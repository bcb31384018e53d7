/*
 * Remuxes selected tracks of a file. Each matching track is selected in a MediaExtractor and added
 * to a MediaMuxer that is created on first need. Samples are then read one at a time and written
 * under their muxer track until the source ends or the end time is passed. The extractor and any
 * muxer are released on every path, including on errors.
 */
package utils

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Copies the audio and/or video track of a media file into a new MP4 container (an AAC track
 * gives an .aac/.m4a file), without re-encoding. startMs/endMs of -1 take the whole file.
 */
class AudioExtractor {
    fun extract(srcPath: String, dstPath: String, startMs: Int, endMs: Int, useAudio: Boolean, useVideo: Boolean) {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(srcPath)
            val tracks = HashMap<Int, Int>()
            // The buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE of the chosen
            // tracks, so one sample always fits.
            var bufferSize = 1024 * 1024
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if ((useAudio && mime.startsWith("audio/")) || (useVideo && mime.startsWith("video/"))) {
                    extractor.selectTrack(i)
                    // The muxer, and so the output file, is created only once a track matches; a
                    // source with no matching track leaves no file and throws below.
                    if (muxer == null) muxer = MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                    // Maps each source track index to its muxer track index, which the write loop
                    // looks up for every sample.
                    tracks[i] = muxer.addTrack(format)
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                    }
                }
            }
            if (muxer == null) throw IOException("no track to extract in $srcPath")
            // SEEK_TO_CLOSEST_SYNC can land on a sync sample slightly before or after startMs.
            // Sample times are written as read from the source, not shifted by startMs.
            if (startMs > 0) extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            muxer.start()
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                info.offset = 0
                info.presentationTimeUs = extractor.sampleTime
                // With endMs 5000, a sample at 5,000,000 µs is still written. The first sample
                // after that ends the loop for all tracks.
                if (endMs > 0 && info.presentationTimeUs > endMs * 1000L) break
                // A source sync sample is marked as a key frame for the muxer; every other sample
                // gets no flags.
                info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                muxer.writeSampleData(tracks.getValue(extractor.sampleTrackIndex), buffer, info)
                extractor.advance()
            }
            // stop runs only when copying completes; after an exception the finally block releases
            // without stopping.
            muxer.stop()
        } finally {
            muxer?.release()
            extractor.release()
        }
    }
}
