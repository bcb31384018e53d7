/*
 * Gives typed access to the action frame, preview image, selection radio button and download image
 * of R.layout.item_font_selection. inflate creates the tree and passes its root to bind. bind
 * searches the ids in a fixed order: btn_action, iv_font_preview, rb_select, tv_download. It stops
 * at the first one that is absent and throws a NullPointerException naming it. A binding exists
 * only when all four children are found, so every field is set once the constructor returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class FontSelectionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout btnAction;

    @NonNull
    public final ImageView ivFontPreview;

    @NonNull
    public final RadioButton rbSelect;

    @NonNull
    public final ImageView tvDownload;

    public FontSelectionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout btnAction, @NonNull ImageView ivFontPreview,
            @NonNull RadioButton rbSelect, @NonNull ImageView tvDownload) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivFontPreview = ivFontPreview;
        this.rbSelect = rbSelect;
        this.tvDownload = tvDownload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so the call returns it rather than parent. It is
        // added by hand only on request, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.item_font_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontSelectionItemBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById scans the descendants of rootView, not rootView itself. It returns
        // null when rootView is not a ViewGroup, and that case goes straight to the error for
        // btn_action.
        missingId: {
            id = R.id.btn_action;
            FrameLayout btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.iv_font_preview;
            ImageView ivFontPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivFontPreview == null) {
                break missingId;
            }
            id = R.id.rb_select;
            RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
            if (rbSelect == null) {
                break missingId;
            }
            id = R.id.tv_download;
            // The generic result is cast to ImageView at this assignment, so a view of another
            // class under tv_download throws ClassCastException instead of breaking out.
            ImageView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }
            // The root cast requires a ConstraintLayout. The four children are passed in
            // constructor order.
            return new FontSelectionItemBinding((ConstraintLayout) rootView, btnAction,
                    ivFontPreview, rbSelect, tvDownload);
        }
        // With btn_action and iv_font_preview present but rb_select absent, id equals
        // R.id.rb_select here. The message then ends with that resource's name, and tv_download is
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
