/*
 * A client-side binder stub for the telemetry service: sendTelemetry writes one TelemetryData into
 * a Parcel from the base class and sends it as transaction 1 under the service descriptor.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryServiceProxy extends com.google.android.gms.internal.base.zaa {

    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    public final void sendTelemetry(TelemetryData request) throws android.os.RemoteException {
        Parcel request2 = zaa();
        com.google.android.gms.internal.base.zac.zad(request2, request);
        zad(1, request2);
    }
}
