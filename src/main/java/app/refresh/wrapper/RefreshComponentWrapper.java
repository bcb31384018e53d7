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

import we.a_2;
import we.d_2;
import we.e_2;
import we.f_2;

import xe.b_2;
import xe.c_2;

public abstract class RefreshComponentWrapper extends RelativeLayout implements a_2 {
    public View contentView;
    public a_2 wrappedComponent;
    public c_2 spinnerStyleCache;
    public RefreshComponentWrapper(View contentView){
        // The view becomes the wrapped component only when it implements a_2. Otherwise
        // wrappedComponent stays null and most calls below do nothing.
        this(contentView,(contentView instanceof a_2)?(a_2)contentView:null);
    }
    public RefreshComponentWrapper(View contentView,a_2 wrappedComponent){
        super(contentView.getContext(),null,0);
        this.contentView = contentView;
        this.wrappedComponent = wrappedComponent;
        // Flip the wrapped view vertically when it is used as the other kind of component
        if (this instanceof we.c_2
                && wrappedComponent instanceof d_2
                && wrappedComponent.getSpinnerStyle() == c_2.h) {
            wrappedComponent.getView().setScaleY(-1);
        } else if (this instanceof d_2) {
            // This branch is reached only when the first condition failed, so at most one flip is
            // applied.
            a_2 wrapper = this.wrappedComponent;
            if (wrapper instanceof we.c_2
                    && wrapper.getSpinnerStyle() == c_2.h) {
                wrappedComponent.getView().setScaleY(-1);
            }
        }
    }
    /**
     * This constructor leaves contentView and wrappedComponent null, so getView returns the
     * wrapper itself and every delegating call does nothing.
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
    public boolean h(boolean selected) {
        a_2 component = this.wrappedComponent;
        return component instanceof we.c_2 && ((we.c_2)component).h(selected);
    }
    @Override
    public c_2 getSpinnerStyle() {
        // Once cached, the style wins over both the wrapped component and later changes to the
        // layout params.
        if (this.spinnerStyleCache != null) {
            return this.spinnerStyleCache;
        }
        // The self check stops endless recursion if a component wraps itself. Styles read from the
        // wrapped component are not cached.
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        View view = contentView;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // The cache is assigned even when this style is null, in which case the height
                // rules below still run.
                this.spinnerStyleCache = ((SmartRefreshLayout.LayoutParams) lp).b;
                if (spinnerStyleCache != null) {
                    return spinnerStyleCache;
                }
            }
            if (lp != null) {
                // A height of 0 or MATCH_PARENT picks the first style in c_2.i whose c flag is
                // set. If none has it, the code falls through to c_2.d.
                if (lp.height == 0 || lp.height == LayoutParams.MATCH_PARENT) {
                    for (c_2 style : c_2.i) {
                        if (style.c) {
                            this.spinnerStyleCache = style;
                            return this.spinnerStyleCache;
                        }
                    }
                }
            }
        }
        // The fallback is cached too, so later calls skip the lookup.
        return this.spinnerStyleCache = c_2.d;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }
    @Override
    public boolean t() {
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.t();
    }
    @Override
    public void w(@NonNull f_2 kernel,@NonNull b_2 oldState,@NonNull b_2 newState) {
        if (wrappedComponent != null && wrappedComponent != this) {

            // Convert the states when this component and the wrapped one are of different kinds
            if (this instanceof we.c_2 && wrappedComponent instanceof d_2) {
                // Only states whose flag is set are converted. All other states pass through
                // unchanged.
                if (oldState.g) oldState = oldState.e();
                if (newState.g) newState = newState.e();
            } else if (this instanceof d_2 && wrappedComponent instanceof we.c_2) {
                if (oldState.f) oldState = oldState.a();
                if (newState.f) newState = newState.a();
            }
            a_2 wrapped = wrappedComponent;
            if (wrappedComponent != null) {
                wrapped.w(kernel, oldState, newState);
            }
        }
    }
    @Override
    public void o(@NonNull e_2 kernel,int width,int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.o(kernel,width,height);
        } else if (contentView != null) {
            // With nothing wrapped, the value a from the view's own SmartRefreshLayout params is
            // reported to the kernel. Any other params type reports nothing.
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                SmartRefreshLayout.LayoutParams glp = (SmartRefreshLayout.LayoutParams) lp;
                kernel.c(this,glp.a);
            }
        }
    }
    @Override
    public void c(@NonNull f_2 layout,int height,int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.c(layout, height, maxDragHeight);
        }
    }
    @Override
    public int p(@NonNull f_2 layout,boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.p(layout,success);
        }
        // Returns 0 when nothing is wrapped.
        return 0;
    }
    @Override
    public void q(@NonNull f_2 refreshLayout,int height,int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.q(refreshLayout,height,extendHeight);
        }
    }
    @Override
    public void r(boolean isDragging,float percent, int offset,int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.r(isDragging,percent,offset,height,extendHeight);
        }
    }
    @Override
    public boolean equals(@Nullable Object obj) {
        // Also counts as equal to any component exposing the same view, so a wrapper matches the
        // view it wraps.
        boolean equals = super.equals(obj);
        if (!equals && obj instanceof a_2) {
            a_2 component = ((a_2)obj);
            return getView() == component.getView();
        }
        return equals;
    }
    @Override
    public void n(float percent, int offset, int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.n(percent, offset, height);
        }
    }
}
