/*
 * Stand-in for AndroidAutoSize's AutoSizeLog (me.jessyan:autosize is not served by the registries
 * here): the library's debug log. Only the members the app calls.
 */
package me.jessyan.autosize.utils;

import android.util.Log;

public final class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";

    private AutoSizeLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
