package app.telemetry;

import p9.m_2;

import x8.k_2;

import y8.t_2;

/**
 * Carries one request; a(...) expects a TelemetryServiceClient and an m_2 completion.
 */
public final class TelemetryRequest implements k_2 {

    public final t_2 request;

    public TelemetryRequest(t_2 request) {
        this.request = request;
    }

    @Override
    public final void a(Object obj, Object result) {
        t_2 request = this.request;
        TelemetryServiceClient client = (TelemetryServiceClient) obj;
        m_2 completion = (m_2) result;
        TelemetryServiceProxy proxy = (TelemetryServiceProxy) client.A();
        proxy.sendTelemetry(request);
        // Completion is signalled with null only after sendTelemetry returns; if it throws, c is
        // never reached.
        completion.c(null);
    }
}
