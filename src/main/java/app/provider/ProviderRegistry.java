/*
 * Fixes the app-wide Provider to DefaultProvider.INSTANCE, resolved once at class initialization.
 */
package app.provider;

public final class ProviderRegistry {

    public static final Provider PROVIDER = DefaultProvider.INSTANCE;
}
