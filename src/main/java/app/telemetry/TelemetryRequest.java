package app.telemetry;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Carries one request; accept(...) expects a TelemetryServiceClient and a TaskCompletionSource completion.
 */
public final class TelemetryRequest implements RemoteCall {

    public final TelemetryData request;

    public TelemetryRequest(TelemetryData request) {
        this.request = request;
    }

    @Override
    public final void accept(Object obj, Object result) throws android.os.RemoteException {
        TelemetryData request = this.request;
        TelemetryServiceClient client = (TelemetryServiceClient) obj;
        TaskCompletionSource completion = (TaskCompletionSource) result;
        TelemetryServiceProxy proxy = (TelemetryServiceProxy) client.getService();
        proxy.sendTelemetry(request);
        // Completion is signalled with null only after sendTelemetry returns; if it throws, setResult is
        // never reached.
        completion.setResult(null);
    }
}
