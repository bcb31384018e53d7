package app.provider;

import n8.h0_2;

public final class ProviderRegistry implements h0_2.b_2<Object> {

    /**
     * Fixed at class initialization to the DefaultProvider singleton.
     */
    public static final Provider PROVIDER = DefaultProvider.INSTANCE;
}
