/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan:autosize is not served by the
 * registries here): scales the display metrics so that the design size in dp fills the screen.
 * Only the members the app calls.
 */
package me.jessyan.autosize;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

public final class AutoSizeCompat {
    private static final String DESIGN_WIDTH = "design_width_in_dp";

    private AutoSizeCompat() {
    }

    /** Scales by the design width of the manifest's meta-data, if the app declares one. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        try {
            ApplicationInfo info = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(DESIGN_WIDTH)) {
                autoConvertDensity(resources, info.metaData.getInt(DESIGN_WIDTH), true);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no meta-data: the metrics stay as they are
        }
    }

    /** Sets the density so that [sizeInDp] covers the screen's width or height. */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int pixels = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (sizeInDp <= 0 || pixels <= 0) {
            return;
        }
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = pixels / sizeInDp;
        metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = metrics.density * fontScale;
    }
}
