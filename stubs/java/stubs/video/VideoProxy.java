/*
 * Stand-in for the app's video caching proxy (a local HTTP server that caches preview videos on
 * disk; that library is not served here). It hands the player an address it can open: the
 * address it is given, unchanged, with no cache in between.
 */
package stubs.video;

public final class VideoProxy {
    public String getProxyUrl(String url) {
        return url;
    }
}
