package app.route

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor

/** The media extractors that UriRouter hands to ExoPlayer: ExoPlayer's default set. */
object RouteFactory {
    @JvmStatic
    fun createRoutes(): Array<Extractor> = DefaultExtractorsFactory().createExtractors()
}
