/*
 * Gives typed access to R.layout.view_media_guide, whose root is a CardView, and to its
 * aspect-ratio frame, cancel button and TextureView. inflate creates the tree and hands the root
 * to bind. bind looks up the three children in order and throws a NullPointerException naming the
 * first one missing. The root card is not looked up but cast, so the same object fills both
 * rootView and cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import tellevo.xqys.videomake.R;

public final class MediaGuideBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AspectRatioFrameLayout aspectRatio;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageButton cancel;

    @NonNull
    public final TextureView surface;

    public MediaGuideBinding(@NonNull CardView rootView,
            @NonNull AspectRatioFrameLayout aspectRatio, @NonNull CardView cardView,
            @NonNull ImageButton cancel, @NonNull TextureView surface) {
        this.rootView = rootView;
        this.aspectRatio = aspectRatio;
        this.cardView = cardView;
        this.cancel = cancel;
        this.surface = surface;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached during inflation, so the returned view is the layout's own
        // CardView. It is added to parent only on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.view_media_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.aspect_ratio;
            AspectRatioFrameLayout aspectRatio = ViewBindings.findChildViewById(rootView, id);
            if (aspectRatio == null) {
                break missingId;
            }
            // The card is taken from the root by a cast because findChildViewById scans only
            // descendants and would never return the root itself. A root that is not a CardView
            // throws ClassCastException here, before ib_cancel is checked.
            CardView cardView = (CardView) rootView;
            id = R.id.ib_cancel;
            ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.sv_guide_surfaceView;
            TextureView surface = ViewBindings.findChildViewById(rootView, id);
            if (surface == null) {
                break missingId;
            }
            // The cast root goes in twice, once as rootView and once as cardView, to match the
            // constructor.
            return new MediaGuideBinding((CardView) rootView, aspectRatio, cardView, cancel,
                    surface);
        }
        // If aspect_ratio is found but ib_cancel is not, id is R.id.ib_cancel here and
        // sv_guide_surfaceView is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
