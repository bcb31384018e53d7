/*
 * Gives typed access to seven views of R.layout.view_ghost_media_landscape: two
 * AspectRatioFrameLayouts, a CardView, a ConstraintLayout Group, a scale button, a guide image and
 * a TextureView. inflate does not create a detached root. It attaches the layout straight into a
 * caller-supplied parent and then binds that parent, so getRoot returns the parent itself. bind
 * checks each id in a fixed order and throws a NullPointerException naming the first one absent.
 * bind makes no cast of the root, so a root of any View type is accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.util.Objects;

import tellevo.xqys.videomake.R;

public final class GhostMediaLandscapeBinding implements ViewBinding {
    /**
     * This is whatever view bind was given. After inflate it is the parent passed in, which may
     * also hold children that did not come from this layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AspectRatioFrameLayout arflResultSize;

    @NonNull
    public final AspectRatioFrameLayout arflWrapContent;

    @NonNull
    public final CardView cvWrapGhost;

    @NonNull
    public final Group groupTopTools;

    @NonNull
    public final ImageButton ibScale;

    @NonNull
    public final ImageView ivGhostGuide;

    @NonNull
    public final TextureView textureViewGhost;

    public GhostMediaLandscapeBinding(@NonNull View rootView,
            @NonNull AspectRatioFrameLayout arflResultSize,
            @NonNull AspectRatioFrameLayout arflWrapContent, @NonNull CardView cvWrapGhost,
            @NonNull Group groupTopTools, @NonNull ImageButton ibScale,
            @NonNull ImageView ivGhostGuide, @NonNull TextureView textureViewGhost) {
        this.rootView = rootView;
        this.arflResultSize = arflResultSize;
        this.arflWrapContent = arflWrapContent;
        this.cvWrapGhost = cvWrapGhost;
        this.groupTopTools = groupTopTools;
        this.ibScale = ibScale;
        this.ivGhostGuide = ivGhostGuide;
        this.textureViewGhost = textureViewGhost;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GhostMediaLandscapeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor and jump to the shared
        // error path, with id still set to the lookup that failed.
        missingId: {
            id = R.id.arfl_result_size;
            // findChildViewById scans only descendants of rootView. A rootView that is not a
            // ViewGroup yields null here and an error naming arfl_result_size.
            AspectRatioFrameLayout arflResultSize = ViewBindings.findChildViewById(rootView, id);
            if (arflResultSize == null) {
                break missingId;
            }
            id = R.id.arfl_wrap_content;
            AspectRatioFrameLayout arflWrapContent = ViewBindings.findChildViewById(rootView, id);
            if (arflWrapContent == null) {
                break missingId;
            }
            id = R.id.cv_wrap_ghost;
            CardView cvWrapGhost = ViewBindings.findChildViewById(rootView, id);
            if (cvWrapGhost == null) {
                break missingId;
            }
            id = R.id.group_top_tools;
            // The Group is looked up like any other view, so it must also be a descendant of the
            // root.
            Group groupTopTools = ViewBindings.findChildViewById(rootView, id);
            if (groupTopTools == null) {
                break missingId;
            }
            id = R.id.ib_scale;
            ImageButton ibScale = ViewBindings.findChildViewById(rootView, id);
            if (ibScale == null) {
                break missingId;
            }
            id = R.id.iv_ghost_guide;
            ImageView ivGhostGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGhostGuide == null) {
                break missingId;
            }
            id = R.id.texture_view_ghost;
            TextureView textureViewGhost = ViewBindings.findChildViewById(rootView, id);
            if (textureViewGhost == null) {
                break missingId;
            }
            // arflResultSize and arflWrapContent share a type, so swapping them here would still
            // compile but bind the wrong views. Arguments must follow the constructor's parameter
            // order.
            return new GhostMediaLandscapeBinding(rootView, arflResultSize, arflWrapContent, cvWrapGhost, groupTopTools, ibScale, ivGhostGuide, textureViewGhost);
        }
        // getResourceName gives the "package:type/entry" form, such as
        // "tellevo.xqys.videomake:id/ib_scale" when ib_scale is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GhostMediaLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast, before any inflation, with a NullPointerException whose message is "parent".
        // parent is mandatory because the layout is attached to it directly.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the layout to parent and returns parent, so its result
        // is not needed. The layout's views become descendants of parent, which is where bind
        // looks for them.
        inflater.inflate(R.layout.view_ghost_media_landscape, parent);
        // Children of parent are scanned in order and the first match wins. If parent already
        // holds a view with one of these ids, that earlier view is the one bound.
        return bind(parent);
    }
}
