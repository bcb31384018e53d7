/*
 * Builds the connection-level client for TelemetryClient.API. buildClient receives the options
 * object that GoogleApi was constructed with and passes it, together with the looper, settings and
 * connection listeners, into a new TelemetryServiceClient, which later sends those options as
 * service-request extras.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Options must be a TelemetryLoggingOptions, or the cast throws ClassCastException.
 */
public final class TelemetryClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object options,
                              com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallback, OnConnectionFailedListener connectionFailListener) {
        return new TelemetryServiceClient(context, looper, settings, (TelemetryLoggingOptions) options, connectionCallback, connectionFailListener);
    }
}
