/*
 * Gives typed access to R.layout.activity_myworks and to its back image, ViewPager2, TabLayout and
 * manage text. The one-argument inflate forwards a null parent and no attachment to the
 * three-argument form. That form inflates the layout, adds it to a parent if asked, and passes the
 * root to bind. bind searches the ids in the order back, pager, tab, manage, and reports the first
 * absent one by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tellevo.xqys.videomake.R;

/**
 * Binding for the works screen. All four children are required; any missing one makes bind throw.
 */
public final class MyWorksBinding implements ViewBinding {
    /**
     * Named root rather than rootView. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final TextView manage;

    public MyWorksBinding(@NonNull ConstraintLayout root, @NonNull ImageView back,
        @NonNull ViewPager2 pager, @NonNull TabLayout tab, @NonNull TextView manage) {
        this.root = root;
        this.back = back;
        this.pager = pager;
        this.tab = tab;
        this.manage = manage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyWorksBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no LayoutParams from a parent. Its own
        // layout_width and layout_height attributes take effect only once it is added to a
        // container that creates params for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyWorksBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root and not parent.
        View root = inflater.inflate(R.layout.activity_myworks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyWorksBinding bind(@NonNull View rootView) {
        int id;
        // If pager is missing, the break leaves id at R.id.pager, so tab and manage are never
        // searched.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.tab;
            // TabLayout and ViewPager2 are only found here. Nothing in this class connects them,
            // so callers must link the two themselves.
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }
            id = R.id.manage;
            TextView manage = ViewBindings.findChildViewById(rootView, id);
            if (manage == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the root is a ConstraintLayout.
            return new MyWorksBinding((ConstraintLayout) rootView, back, pager, tab, manage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
