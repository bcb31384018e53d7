/*
 * Gathers a background view, a bottom sheet, a SeekBar with its progress text, cancel and done
 * images and two text views into final fields. bind is the only way in. The caller inflates the
 * layout, passes its root, and gets either a complete binding or a NullPointerException naming the
 * first child ID that could not be found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * Gives access to the views of the volume dialog layout, found by their IDs,
 * and keeps the layout's root view.
 */
public final class VolumeDialogBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final ConstraintLayout root;

  /**
   * Kept as a plain View, so any view class under bg_view satisfies the lookup.
   */
  public final View bgView;

  public final ConstraintLayout bottomSheet;

  public final SeekBar volumeSeekBar;

  public final TextView progressText;

  public final ImageView cancelButton;

  public final ImageView doneButton;

  public final TextView headDesText;

  public final TextView titleText;

  public VolumeDialogBinding(@NonNull ConstraintLayout root, @NonNull View bgView,
      @NonNull ConstraintLayout bottomSheet, @NonNull SeekBar volumeSeekBar,
      @NonNull TextView progressText, @NonNull ImageView cancelButton, @NonNull ImageView doneButton,
      @NonNull TextView headDesText, @NonNull TextView titleText) {
    this.root = root;
    this.bgView = bgView;
    this.bottomSheet = bottomSheet;
    this.volumeSeekBar = volumeSeekBar;
    this.progressText = progressText;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.headDesText = headDesText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the layout's own root, since it is cast to ConstraintLayout. Each child is
   * searched for below it rather than matched against the root itself.
   */
  @NonNull
  public static VolumeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this fixed order, so bg_view is reported first when several children are
      // missing.
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.seek_bar_volume_progress;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_volume_seek_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.volume_cancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.volume_done;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.volume_head_des;
      TextView headDesText = ViewBindings.findChildViewById(rootView, id);
      if (headDesText == null) {
        break missingId;
      }

      id = R.id.volume_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight children are found; the arguments follow the constructor's
      // parameter order.
      return new VolumeDialogBinding((ConstraintLayout) rootView, bgView, bottomSheet, volumeSeekBar, progressText, cancelButton, doneButton, headDesText, titleText);
    }
    // Example: if volume_done is absent, the five earlier lookups succeed and id holds
    // R.id.volume_done; volume_head_des and volume_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
