/*
 * Maps a ConstraintLayout root to seven child views: a nested ConstraintLayout, three ImageViews,
 * a MusicEditView and two TextViews. Only bind is offered, so the root view has to come from
 * elsewhere. bind looks the children up in a fixed order and returns an instance only when all are
 * present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellevo.videomake.customviews.MusicEditView;

import tellevo.xqys.videomake.R;

public final class MusicVolumeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by the bottom_sheet ID under the bound view, so it is a separate object from root, which
   * is the bound view itself.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView done;

  @NonNull
  public final ImageView ivControl;

  /**
   * bind casts the view under music_trim_view to MusicEditView, so the layout must declare that
   * class or a subclass for this ID.
   */
  @NonNull
  public final MusicEditView musicTrimView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView volumeTitle;

  /**
   * Stores the views unchecked; callers that go through bind get the non-null guarantee, and
   * direct callers must supply it themselves.
   */
  public MusicVolumeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomSheet, @NonNull ImageView cancel, @NonNull ImageView done,
      @NonNull ImageView ivControl, @NonNull MusicEditView musicTrimView, @NonNull TextView tvDes,
      @NonNull TextView volumeTitle) {
    this.root = root;
    this.bottomSheet = bottomSheet;
    this.cancel = cancel;
    this.done = done;
    this.ivControl = ivControl;
    this.musicTrimView = musicTrimView;
    this.tvDes = tvDes;
    this.volumeTitle = volumeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicVolumeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // bottom_sheet is checked first and volume_title last, so with several IDs missing the error
      // names the earliest in this order.
      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.music_trim_view;
      MusicEditView musicTrimView = ViewBindings.findChildViewById(rootView, id);
      if (musicTrimView == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.volume_title;
      TextView volumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (volumeTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new MusicVolumeBinding((ConstraintLayout) rootView, bottomSheet, cancel, done,
          ivControl, musicTrimView, tvDes, volumeTitle);
    }
    // The ID left in id is turned into its resource name, so a missing tv_des produces a message
    // ending in id/tv_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
