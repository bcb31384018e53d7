/*
 * Binds a card layout that holds a cancel button and a TextureView inside an
 * AspectRatioFrameLayout from ExoPlayer's UI library. inflate builds view_media_guide_landscape
 * and passes its root to bind. bind resolves the three child ids in order and throws, naming the
 * first one that is missing. The card itself is taken from the root rather than from a lookup.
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

public final class ViewMediaGuideLandscapeBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AspectRatioFrameLayout aspectRatio;

  /**
   * Refers to the same CardView object as root, because the layout's root is the card.
   */
  @NonNull
  public final CardView guideCard;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final TextureView surfaceView;

  public ViewMediaGuideLandscapeBinding(@NonNull CardView root,
      @NonNull AspectRatioFrameLayout aspectRatio, @NonNull CardView guideCard,
      @NonNull ImageButton cancelButton, @NonNull TextureView surfaceView) {
    this.root = root;
    this.aspectRatio = aspectRatio;
    this.guideCard = guideCard;
    this.cancelButton = cancelButton;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewMediaGuideLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the CardView root rather than the parent; the
    // add to the parent is done separately below.
    View root = inflater.inflate(R.layout.view_media_guide_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediaGuideLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.aspect_ratio;
      AspectRatioFrameLayout aspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, because findChildViewById searches only
      // descendants and would never match the root. This cast, like the one at the constructor
      // call, requires the root to be a CardView.
      CardView guideCard = (CardView) rootView;

      id = R.id.ib_cancel;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The field is named surfaceView, but the view under this id must be a TextureView for the
      // assignment's cast to succeed.
      id = R.id.sv_guide_surfaceView;
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new ViewMediaGuideLandscapeBinding((CardView) rootView, aspectRatio, guideCard,
          cancelButton, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
