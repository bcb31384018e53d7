package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;

import y8.t_2;

/**
 * The descriptor passed to super must match the remote service's interface token.
 */
public final class TelemetryServiceProxy extends g9.a_2 {

    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    /**
     * Writes the request into the parcel and sends it as transaction 1.
     */
    public final void sendTelemetry(t_2 request) {
        Parcel request2 = e();
        g9.c_2.b(request2, request);
        u(1, request2);
    }
}
