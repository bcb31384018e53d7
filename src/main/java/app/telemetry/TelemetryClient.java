package app.telemetry;

import android.content.Context;

import p9.l_2;

import x8.m_2;

import y8.t_2;
import y8.v_2;
import y8.w_2;

public final class TelemetryClient extends w8.e_2<w_2> implements v_2 {

    public static final int VERSION = 0;
    public static final w8.a_2.g_2<TelemetryServiceClient> CLIENT_KEY = new w8.a_2.g_2<>();
    public static final w8.a_2.a_3<TelemetryServiceClient, w_2> CLIENT_BUILDER = new TelemetryClientBuilder();
    /**
     * Ties the client builder and key together under the "ClientTelemetry.API" name.
     */
    public static final w8.a_2<w_2> API = new w8.a_2<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

    public TelemetryClient(Context context, w_2 options) {
        super(context, API, options, w8.e_2.a_2.c);
    }

    /**
     * The returned task completes with null once TelemetryRequest has passed the request to the
     * proxy.
     */
    @Override
    public final l_2<Void> a(t_2 request) {
        m_2.a_2 builder = m_2.a();
        builder.d(g9.d_2.a);
        builder.c(false);
        builder.b(new TelemetryRequest(request));
        return c(builder.a());
    }
}
