/*
 * Binds the five child views of the photo item layout to typed fields. Only the three-argument
 * inflate is offered, so a caller always states the parent and whether to attach. bind then looks
 * up each child by id in order and throws on the first one missing.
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

import tellevo.xqys.videomake.R;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPreview;

  /**
   * Typed as TextView despite its iv prefix, so text calls work on it and image calls do not.
   */
  @NonNull
  public final TextView ivSelectedState;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * Typed as a plain View, so any view type under view_mask satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  public ItemPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPreview, @NonNull TextView ivSelectedState,
      @NonNull TextView tvVideoDuration, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPreview = ivPreview;
    this.ivSelectedState = ivSelectedState;
    this.tvVideoDuration = tvVideoDuration;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent here only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is added as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_selected_state;
      TextView ivSelectedState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedState == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's root is one; a different root
      // throws ClassCastException here.
      return new ItemPhotoBinding((ConstraintLayout) rootView, ivPhoto, ivPreview, ivSelectedState,
          tvVideoDuration, viewMask);
    }
    // For example, if view_mask is absent, id holds R.id.view_mask and its full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
