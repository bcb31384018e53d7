/*
 * Binds an existing photo selection view to an image, a RecyclerView and three text views; it has
 * no inflate method. bind looks up each child by id in order and, at the first one absent, throws
 * a NullPointerException naming it by resource name. When all are found, it casts the root to
 * ConstraintLayout and builds the holder.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class SelectedPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarGuide;

  @NonNull
  public final RecyclerView photoSelectedList;

  @NonNull
  public final TextView finishSelected;

  @NonNull
  public final TextView selectSubTitle;

  @NonNull
  public final TextView selectTitle;

  /**
   * Three TextView parameters in a row means a swapped argument still compiles, so bind's call
   * must keep this order.
   */
  public SelectedPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarGuide,
      @NonNull RecyclerView photoSelectedList, @NonNull TextView finishSelected,
      @NonNull TextView selectSubTitle, @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.avatarGuide = avatarGuide;
    this.photoSelectedList = photoSelectedList;
    this.finishSelected = finishSelected;
    this.selectSubTitle = selectSubTitle;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedPhotoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // id is set before each lookup; e.g. with tv_finish_selected absent, the first two views are
    // found, id is R.id.tv_finish_selected, and the two title lookups are skipped.
    missingId: {
      id = R.id.avatar_guide;
      ImageView avatarGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarGuide == null) {
        break missingId;
      }

      id = R.id.rv_photo_selected;
      // A view under rv_photo_selected that is not a RecyclerView throws ClassCastException here,
      // since the generic lookup casts to the declared type.
      RecyclerView photoSelectedList = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectedList == null) {
        break missingId;
      }

      id = R.id.tv_finish_selected;
      TextView finishSelected = ViewBindings.findChildViewById(rootView, id);
      if (finishSelected == null) {
        break missingId;
      }

      id = R.id.tv_select_sub_title;
      TextView selectSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast without a prior type check.
      return new SelectedPhotoBinding((ConstraintLayout) rootView, avatarGuide, photoSelectedList,
          finishSelected, selectSubTitle, selectTitle);
    }
    // Runs only after a break, naming the one id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
