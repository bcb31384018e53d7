/*
 * Exposes one shared DefaultProvider through INSTANCE; it declares no other members.
 */
package app.provider;

public final class DefaultProvider implements Provider {

    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
