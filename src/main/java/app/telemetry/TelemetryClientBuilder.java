package app.telemetry;

import android.content.Context;
import android.os.Looper;

import x8.j_2;

import y8.w_2;

/**
 * Options must be a w_2, or the cast throws ClassCastException.
 */
public final class TelemetryClientBuilder extends w8.a_2.a_3 {

    @Override
    public final w8.a_2.f_2 b(Context context, Looper looper, y8.d_2 settings, Object options,
                              x8.d_2 connectionCallback, j_2 connectionFailListener) {
        return new TelemetryServiceClient(context, looper, settings, (w_2) options, connectionCallback, connectionFailListener);
    }
}
