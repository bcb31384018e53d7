package app.refresh.wrapper;

import android.graphics.PointF;
import android.view.View;

import bf.b_2;
import ze.i_2;

/**
 * Lets a delegate override both scroll checks. When no delegate is set, the default checks read
 * touchPoint, and a() also reads strict.
 */
public class ContentScrollChecker implements i_2 {
    public PointF touchPoint;
    public boolean strict = true;
    public i_2 delegate;

    // A set delegate decides; otherwise the default check on the touch point is used.
    @Override
    public boolean a(View content) {
        if (delegate != null) {
            return delegate.a(content);
        }
        return b_2.a(content, touchPoint, strict);
    }

    /**
     * As in a(), a set delegate fully replaces the default check, so touchPoint is ignored.
     */
    @Override
    public boolean b(View content) {
        if (delegate != null) {
            return delegate.b(content);
        }
        return b_2.b(content, touchPoint);
    }
}
