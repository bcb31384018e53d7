package app.route;

import android.net.Uri;

import java.util.Map;

import z6.l_2;
import z6.q_2;
import z6.r_2;

/**
 * Stateless router shared through INSTANCE; routing is handed to q_2 with this router as the route
 * source.
 */
public final class UriRouter implements r_2 {

    public static final UriRouter INSTANCE = new UriRouter();

    @Override
    public l_2[] b(Uri uri, Map queryMap) {
        return q_2.a(this, uri, queryMap);
    }

    @Override
    public final l_2[] a() {
        // Delegates to RouteFactory on every call; nothing is cached here.
        return RouteFactory.createRoutes();
    }
}
