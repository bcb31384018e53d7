package app.refresh.wrapper;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * Lets a delegate override both scroll checks. When no delegate is set, the default checks read
 * touchPoint, and canLoadMore() also reads strict.
 */
public class ContentScrollChecker implements ScrollBoundaryDecider {
    public PointF touchPoint;
    public boolean strict = true;
    public ScrollBoundaryDecider delegate;

    // A set delegate decides; otherwise the default check on the touch point is used.
    @Override
    public boolean canLoadMore(View content) {
        if (delegate != null) {
            return delegate.canLoadMore(content);
        }
        return SmartUtil.canLoadMore(content, touchPoint, strict);
    }

    /**
     * As in canLoadMore(), a set delegate fully replaces the default check, so touchPoint is ignored.
     */
    @Override
    public boolean canRefresh(View content) {
        if (delegate != null) {
            return delegate.canRefresh(content);
        }
        return SmartUtil.canRefresh(content, touchPoint);
    }
}
