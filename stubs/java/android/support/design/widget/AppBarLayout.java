/*
 * Stand-in for the old design support library's AppBarLayout (see CoordinatorLayout here):
 * SmartRefreshLayout listens to one inside a CoordinatorLayout content; the app has none.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
