/*
 * Gives typed access to the cover image, the see-more row and the name text of
 * R.layout.item_collection. inflate builds the view tree and hands its root to bind. bind can also
 * be called alone on a root that was inflated elsewhere. bind finds the three children and wraps
 * them with the root. If any child is absent, no binding is made and a NullPointerException names
 * the missing view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tellevo.xqys.videomake.R;

public final class CollectionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final LinearLayout seeMore;

    @NonNull
    public final AppCompatTextView name;

    public CollectionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView cover, @NonNull LinearLayout seeMore,
            @NonNull AppCompatTextView name) {
        this.rootView = rootView;
        this.cover = cover;
        this.seeMore = seeMore;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout's own root rather than parent,
        // while a non-null parent still supplies LayoutParams for that root. When attachToParent
        // is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectionItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching. On a break, id therefore holds the first child not
        // found, and the children after it are never searched.
        missingId: {
            id = R.id.iv_collect_cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.id.ll_click_see_more;
            LinearLayout seeMore = ViewBindings.findChildViewById(rootView, id);
            if (seeMore == null) {
                break missingId;
            }
            id = R.id.tv_collect_name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the root is a ConstraintLayout.
            return new CollectionItemBinding((ConstraintLayout) rootView, cover, seeMore, name);
        }
        // Reached only through a break. With cover present and see-more absent, id is
        // R.id.ll_click_see_more here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
