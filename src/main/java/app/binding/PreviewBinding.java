/*
 * Gives typed access to R.layout.activity_preview through nine child views. They are a header and
 * a top container, a Group, back and thumbnail images, effect-name, save and share texts, and a
 * GLSurfaceView. Both inflate overloads end in bind, which looks up each id in the same order as
 * the fields. bind stops at the first one missing and throws a NullPointerException carrying that
 * view's resource name. Only when all nine exist is the binding built, with the root cast to
 * ConstraintLayout.
 */
package app.binding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class PreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHeader;

    /**
     * A ConstraintLayout Group found as an ordinary descendant. Like every other field, it must be
     * present in the layout.
     */
    @NonNull
    public final Group groupAction;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final TextView tvEffectName;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvShare;

    /**
     * The view under R.id.video must be a GLSurfaceView or a subclass. Otherwise the assignment in
     * bind throws ClassCastException rather than breaking out.
     */
    @NonNull
    public final GLSurfaceView video;

    public PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHeader,
            @NonNull Group groupAction, @NonNull ImageView ivBack, @NonNull ImageView ivThumbnail,
            @NonNull ConstraintLayout topContainer, @NonNull TextView tvEffectName,
            @NonNull TextView tvSave, @NonNull TextView tvShare, @NonNull GLSurfaceView video) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.groupAction = groupAction;
        this.ivBack = ivBack;
        this.ivThumbnail = ivThumbnail;
        this.topContainer = topContainer;
        this.tvEffectName = tvEffectName;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
        this.video = video;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent and no attachment, so the root's own layout_ attributes get no
        // parent-generated LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root is returned. parent is used only for
        // LayoutParams and, when attachToParent is true, must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById scans only descendants of rootView. If rootView is not a ViewGroup,
        // every lookup would return null, and the first one, cl_header, is reported.
        missingId: {
            id = R.id.cl_header;
            // clHeader and topContainer are both nested ConstraintLayouts, and each is found by
            // its own id below the root.
            ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }
            id = R.id.group_action;
            Group groupAction = ViewBindings.findChildViewById(rootView, id);
            if (groupAction == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }
            id = R.id.top_container;
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }
            id = R.id.tv_effect_name;
            TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectName == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                // If tv_save and video are both missing, the block exits at tv_save. The message
                // names tv_save, and video is never searched.
                break missingId;
            }
            id = R.id.video;
            GLSurfaceView video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }
            // clHeader and topContainer share a type, and so do the three TextViews. A reordering
            // of these arguments would still compile but bind the wrong views, so the order must
            // match the constructor.
            return new PreviewBinding((ConstraintLayout) rootView, clHeader, groupAction, ivBack,
                    ivThumbnail, topContainer, tvEffectName, tvSave, tvShare, video);
        }
        // id holds the lookup that failed. getResourceName turns it into the text appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
