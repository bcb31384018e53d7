/*
 * Exposes typed references to the item_photo_selected layout: a CardView holder, two ImageViews,
 * two TextViews and two plain View overlays under a ConstraintLayout root. inflate builds the
 * layout from that resource and passes it to bind, and bind can also be called directly on an
 * existing item view. Either way the instance exists only if all seven children are found, so
 * every field can be used without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class PhotoSelectedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cvHolder;

  @NonNull
  public final ImageView ivPhotoSelected;

  @NonNull
  public final ImageView ivUnselected;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIndex;

  /**
   * viewMask and viewSelectedMask are typed as plain View, so any widget class under those IDs
   * satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewSelectedMask;

  public PhotoSelectedItemBinding(@NonNull ConstraintLayout root, @NonNull CardView cvHolder,
      @NonNull ImageView ivPhotoSelected, @NonNull ImageView ivUnselected,
      @NonNull TextView tvDuration, @NonNull TextView tvIndex, @NonNull View viewMask,
      @NonNull View viewSelectedMask) {
    this.root = root;
    this.cvHolder = cvHolder;
    this.ivPhotoSelected = ivPhotoSelected;
    this.ivUnselected = ivUnselected;
    this.tvDuration = tvDuration;
    this.tvIndex = tvIndex;
    this.viewMask = viewMask;
    this.viewSelectedMask = viewSelectedMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * There is no single-argument overload, so callers always give the parent and the flag; a null
   * parent with attachToParent false still inflates, but the root gets no layout params from a
   * container.
   */
  @NonNull
  public static PhotoSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of this call so the inflated root, not parent, is returned;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_photo_selected, parent, false);
    // Adding the view here requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSelectedItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_holder;
      CardView cvHolder = ViewBindings.findChildViewById(rootView, id);
      if (cvHolder == null) {
        break missingId;
      }

      // Each lookup first stores its ID in id, so a break leaves the block holding the ID that
      // just failed.
      id = R.id.iv_photo_selected;
      ImageView ivPhotoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelected == null) {
        break missingId;
      }

      id = R.id.iv_unselected;
      ImageView ivUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ivUnselected == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // Because the requested type is View, this lookup fails only when the ID is absent, never
      // because of the widget class.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_selected_mask;
      View viewSelectedMask = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedMask == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root type throws ClassCastException
      // after the child checks have passed.
      return new PhotoSelectedItemBinding((ConstraintLayout) rootView, cvHolder, ivPhotoSelected,
          ivUnselected, tvDuration, tvIndex, viewMask, viewSelectedMask);
    }
    // A missing tv_index, for instance, yields a message ending in id/tv_index, since
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
