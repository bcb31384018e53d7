package app.route;

import android.net.Uri;

import java.util.Map;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

/**
 * Stateless router shared through INSTANCE; routing is handed to the interface default with this router as the route
 * source.
 */
public final class UriRouter implements ExtractorsFactory {

    public static final UriRouter INSTANCE = new UriRouter();

    @Override
    public Extractor[] createExtractors(Uri uri, Map queryMap) {
        return ExtractorsFactory.super.createExtractors(uri, queryMap);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Delegates to RouteFactory on every call; nothing is cached here.
        return RouteFactory.createRoutes();
    }
}
