/*
 * Trims a video on the io scheduler and reports on the main thread: trim calls onStartTrim at
 * once, then onEndTrim with the output path on success or an empty path if cutting throws, passing
 * cropParams through unchanged in both cases.
 */
package media

import android.content.Context
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer

/**
 * Cuts [startPoint, startPoint + duration) ms of a video into outputPath by copying its samples
 * (MediaExtractor to MediaMuxer, no re-encoding). The crop of the frame is not applied here: it
 * goes back to the caller as cropParams (frameW:frameH:x:y:w:h) for the renderer.
 */
object VideoTrimmer {
    fun trim(
        context: Context,
        videoPath: String,
        outputPath: String,
        startPoint: Int,
        duration: Int,
        callback: TrimCallback,
        outputRect: Rect,
        cropParams: String
    ) {
        callback.onStartTrim()
        // startPoint and duration are ms; startPoint 2000 with duration 3000 copies samples from
        // 2,000,000 to 5,000,000 µs.
        Single.fromCallable { cut(videoPath, outputPath, startPoint * 1000L, (startPoint + duration) * 1000L) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onEndTrim(outputPath, cropParams) }, { callback.onEndTrim("", cropParams) })
    }

    private fun cut(source: String, output: String, startUs: Long, endUs: Long) {
        val extractor = MediaExtractor()
        val muxer = MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            extractor.setDataSource(source)
            // Every source track is added to the muxer before start, which MediaMuxer requires.
            val tracks = (0 until extractor.trackCount).associateWith { muxer.addTrack(extractor.getTrackFormat(it)) }
            muxer.start()
            val buffer = ByteBuffer.allocate(4 * 1024 * 1024)
            val info = MediaCodec.BufferInfo()
            for ((track, muxerTrack) in tracks) {
                extractor.selectTrack(track)
                // Tracks are copied one after another; the seek goes back to the sync frame before
                // the start, so the cut can begin a little early and still decode.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                while (true) {
                    val size = extractor.readSampleData(buffer, 0)
                    if (size < 0 || extractor.sampleTime > endUs) break
                    // Timestamps are shifted so the cut starts at 0; samples from before the
                    // start, such as a sync frame at 1,800,000 µs, are clamped to 0.
                    info.set(0, size, maxOf(0L, extractor.sampleTime - startUs), extractor.sampleFlags)
                    muxer.writeSampleData(muxerTrack, buffer, info)
                    extractor.advance()
                }
                extractor.unselectTrack(track)
            }
            muxer.stop()
        } finally {
            muxer.release()
            extractor.release()
        }
    }
}
