/*
 * A GMS GoogleApi client sends TelemetryData to the client telemetry service. API ties the name
 * "ClientTelemetry.API" to CLIENT_BUILDER, which builds a TelemetryServiceClient stored under
 * CLIENT_KEY. log wraps each request in a TelemetryRequest inside a TaskApiCall and submits it as
 * a best-effort write. The returned Task completes when TelemetryRequest reports success after the
 * binder call.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryClient extends com.google.android.gms.common.api.GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {

    public static final int VERSION = 0;
    public static final com.google.android.gms.common.api.Api.ClientKey<TelemetryServiceClient> CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> CLIENT_BUILDER = new TelemetryClientBuilder();
    public static final com.google.android.gms.common.api.Api<TelemetryLoggingOptions> API = new com.google.android.gms.common.api.Api<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData request) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(com.google.android.gms.internal.base.zaf.zaa);
        // Missing-feature resolution stays off for the feature list set above.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryRequest(request));
        // The GoogleApi base schedules the call; the Task completes only when
        // TelemetryRequest.accept calls setResult.
        return doBestEffortWrite(builder.build());
    }
}
