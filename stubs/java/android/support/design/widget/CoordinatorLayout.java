/*
 * Stand-in for the old design support library's CoordinatorLayout (com.android.support:design,
 * whose resources clash with Material's when linked here). SmartRefreshLayout, built against the
 * support library, only asks whether its content is one; the app uses none.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
