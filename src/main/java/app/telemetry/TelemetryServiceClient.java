/*
 * Binds to the remote telemetry service for TelemetryClient and turns its binder into a
 * TelemetryServiceProxy. GmsClient calls these overrides while connecting: the start action and
 * descriptor locate the service, dynamic lookup and the minimum APK version control the binding,
 * and the stored options travel as request extras. TelemetryRequest later fetches the proxy
 * through getService().
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * The descriptor in getServiceDescriptor(), createServiceInterface() and TelemetryServiceProxy must stay identical, or the local lookup
 * and binder calls will not match.
 */
public final class TelemetryServiceClient extends GmsClient {

    public final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context,
                                  Looper looper,
                                  com.google.android.gms.common.internal.ClientSettings settings,
                                  TelemetryLoggingOptions options,
                                  com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallback,
                                  OnConnectionFailedListener connectionFailListener) {
        // The int argument is passed to GmsClient as this client's service id, along with the
        // caller's connection listeners.
        super(context, looper, 270, settings, connectionCallback, connectionFailListener);
        this.options = options;
    }

    @Override
    public final IInterface createServiceInterface(final IBinder iBinder) {
        // A null binder yields no interface instead of a proxy wrapped around null.
        if (iBinder == null) {
            return null;
        }
        // Prefer the in-process implementation, otherwise wrap the remote binder
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        // The minimum service APK version, handed unchanged to GmsClient.
        return 203400000;
    }

    @Override
    public final com.google.android.gms.common.Feature[] getApiFeatures() {
        return com.google.android.gms.internal.base.zaf.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // Returns the Bundle built from the constructor's options; null options would throw
        // NullPointerException here.
        return options.zaa();
    }
}
