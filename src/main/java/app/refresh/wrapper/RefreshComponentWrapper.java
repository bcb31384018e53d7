/*
 * Adapts any view into a refresh header or footer component and forwards most callbacks to a
 * wrapped RefreshComponent when one exists. Each forwarding method first checks that the wrapped
 * component is non-null and not this object, so the wrapper never calls into itself. With nothing
 * wrapped, most callbacks do nothing and onFinish returns 0. When a subclass acting as footer
 * wraps a header, or the reverse, the constructor may mirror the wrapped view and onStateChanged
 * converts states to the wrapped side's kind. getSpinnerStyle caches the style it derives from the
 * content view.
 */
package app.refresh.wrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshComponent {
    public View contentView;
    public RefreshComponent wrappedComponent;
    /**
     * Null until getSpinnerStyle stores a derived style. Once set, it is returned before the
     * wrapped component or layout params are looked at again.
     */
    public SpinnerStyle spinnerStyleCache;
    public RefreshComponentWrapper(View contentView){
        // The view becomes the wrapped component only when it implements RefreshComponent. Otherwise
        // wrappedComponent stays null and most calls below do nothing.
        this(contentView,(contentView instanceof RefreshComponent)?(RefreshComponent)contentView:null);
    }
    public RefreshComponentWrapper(View contentView,RefreshComponent wrappedComponent){
        // The wrapper takes the content view's context, so contentView must not be null.
        super(contentView.getContext(),null,0);
        this.contentView = contentView;
        this.wrappedComponent = wrappedComponent;
        // Flip the wrapped view vertically when it is used as the other kind of component
        if (this instanceof com.scwang.smart.refresh.layout.api.RefreshFooter
                && wrappedComponent instanceof RefreshHeader
                && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // scaleY of -1 mirrors the view top to bottom. Only a wrapped component whose style is
            // MatchLayout is flipped; other styles keep their orientation.
            wrappedComponent.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader) {
            RefreshComponent wrapper = this.wrappedComponent;
            if (wrapper instanceof com.scwang.smart.refresh.layout.api.RefreshFooter
                    && wrapper.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
                wrappedComponent.getView().setScaleY(-1);
            }
        }
    }
    /**
     * Leaves contentView and wrappedComponent null, so getView returns this, getSpinnerStyle falls
     * back to Translate, and the forwarding methods do nothing.
     */
    public RefreshComponentWrapper(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @NonNull
    @Override
    public View getView() {
        return contentView == null ? this : contentView;
    }
    @SuppressLint("RestrictedApi")
    public boolean setNoMoreData(boolean selected) {
        RefreshComponent component = this.wrappedComponent;
        // Returns false unless the wrapped component is a footer, in which case the footer's own
        // result is returned.
        return component instanceof com.scwang.smart.refresh.layout.api.RefreshFooter && ((com.scwang.smart.refresh.layout.api.RefreshFooter)component).setNoMoreData(selected);
    }
    @Override
    public SpinnerStyle getSpinnerStyle() {
        if (this.spinnerStyleCache != null) {
            return this.spinnerStyleCache;
        }
        // A style taken from the wrapped component is not cached, so it is asked again on every
        // call.
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        View view = contentView;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // A style set in SmartRefreshLayout params wins over the height rule. If that
                // style is null, the cache stays null and the height check below runs.
                this.spinnerStyleCache = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyleCache != null) {
                    return spinnerStyleCache;
                }
            }
            if (lp != null) {
                // A height of 0 or MATCH_PARENT picks the first style in SpinnerStyle.values whose scale flag is
                // set. If none has it, the code falls through to SpinnerStyle.Translate.
                if (lp.height == 0 || lp.height == LayoutParams.MATCH_PARENT) {
                    for (SpinnerStyle style : SpinnerStyle.values) {
                        if (style.scale) {
                            this.spinnerStyleCache = style;
                            return this.spinnerStyleCache;
                        }
                    }
                }
            }
        }
        // Final fallback, also cached. For example, a WRAP_CONTENT view with no style in its
        // params gets Translate, and later calls return it from the cache.
        return this.spinnerStyleCache = SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }
    @Override
    public boolean isSupportHorizontalDrag() {
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }
    @Override
    public void onStateChanged(@NonNull RefreshLayout kernel,@NonNull RefreshState oldState,@NonNull RefreshState newState) {
        if (wrappedComponent != null && wrappedComponent != this) {

            // Convert the states when this component and the wrapped one are of different kinds
            if (this instanceof com.scwang.smart.refresh.layout.api.RefreshFooter && wrappedComponent instanceof RefreshHeader) {
                // Only the states that belong to the other kind are converted; a state that is not
                // a footer state is passed through unchanged.
                if (oldState.isFooter) oldState = oldState.toHeader();
                if (newState.isFooter) newState = newState.toHeader();
            } else if (this instanceof RefreshHeader && wrappedComponent instanceof com.scwang.smart.refresh.layout.api.RefreshFooter) {
                if (oldState.isHeader) oldState = oldState.toFooter();
                if (newState.isHeader) newState = newState.toFooter();
            }
            RefreshComponent wrapped = wrappedComponent;
            if (wrappedComponent != null) {
                wrapped.onStateChanged(kernel, oldState, newState);
            }
        }
    }
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel,int width,int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel,width,height);
        } else if (contentView != null) {
            // With nothing wrapped, the backgroundColor from the view's own SmartRefreshLayout params is
            // reported to the kernel. Any other params type reports nothing.
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                SmartRefreshLayout.LayoutParams glp = (SmartRefreshLayout.LayoutParams) lp;
                kernel.requestDrawBackgroundFor(this,glp.backgroundColor);
            }
        }
    }
    @Override
    public void onReleased(@NonNull RefreshLayout layout,int height,int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(layout, height, maxDragHeight);
        }
    }
    @Override
    public int onFinish(@NonNull RefreshLayout layout,boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.onFinish(layout,success);
        }
        // 0 is returned when nothing is wrapped or the wrapped component is this object.
        return 0;
    }
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout,int height,int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(refreshLayout,height,extendHeight);
        }
    }
    @Override
    public void onMoving(boolean isDragging,float percent, int offset,int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(isDragging,percent,offset,height,extendHeight);
        }
    }
    @Override
    public boolean equals(@Nullable Object obj) {
        // Falls back to view identity: two components are equal when their getView results are the
        // same object, so a wrapper equals another component that exposes the same view.
        boolean equals = super.equals(obj);
        if (!equals && obj instanceof RefreshComponent) {
            RefreshComponent component = ((RefreshComponent)obj);
            return getView() == component.getView();
        }
        return equals;
    }
    /**
     * Always returns false without consulting the wrapped component, so opening through this
     * method never starts.
     */
    @Override public boolean autoOpen(int duration, float dragRate, boolean animationOnly) { return false; }
    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHorizontalDrag(percent, offset, height);
        }
    }
}
