package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import x8.j_2;

import y8.g_2;
import y8.w_2;

/**
 * The descriptor in B(), p() and TelemetryServiceProxy must stay identical, or the local lookup
 * and binder calls will not match.
 */
public final class TelemetryServiceClient extends g_2 {

    public final w_2 options;

    public TelemetryServiceClient(Context context,
                                  Looper looper,
                                  y8.d_2 settings,
                                  w_2 options,
                                  x8.d_2 connectionCallback,
                                  j_2 connectionFailListener) {
        super(context, looper, 270, settings, connectionCallback, connectionFailListener);
        this.options = options;
    }

    @Override
    public final IInterface p(final IBinder iBinder) {
        // A null binder yields a null interface rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // Prefer the in-process implementation, otherwise wrap the remote binder
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final String B() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String C() {
        // Intent action used to bind the service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean F() {
        return true;
    }

    @Override
    public final int g() {
        return 203400000;
    }

    @Override
    public final v8.c_2[] s() {
        return g9.d_2.b;
    }

    @Override
    public final Bundle x() {
        // Options must be non-null, or building the bundle throws.
        return options.d();
    }
}
