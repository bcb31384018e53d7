/*
 * Binds views already inflated from the item layout that contains these ids; no inflate method
 * exists, so the caller creates the view and passes its ConstraintLayout root to bind. bind checks
 * seven required children in order, casts each to its field type, and throws a
 * NullPointerException naming the first id it does not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class ItemDownloadProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgDownloadProgress;

  @NonNull
  public final View bgDownloadProgressMask;

  @NonNull
  public final RoundCornerProgressBar downloadProgress;

  @NonNull
  public final FrameLayout flAction;

  @NonNull
  public final Group groupProgress;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final TextView tvDownload;

  public ItemDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgDownloadProgress, @NonNull View bgDownloadProgressMask,
      @NonNull RoundCornerProgressBar downloadProgress, @NonNull FrameLayout flAction,
      @NonNull Group groupProgress, @NonNull AppCompatTextView tvAction,
      @NonNull TextView tvDownload) {
    // The constructor assigns the views unchanged and checks nothing; only bind ensures the fields
    // are non-null.
    this.rootView = rootView;
    this.bgDownloadProgress = bgDownloadProgress;
    this.bgDownloadProgressMask = bgDownloadProgressMask;
    this.downloadProgress = downloadProgress;
    this.flAction = flAction;
    this.groupProgress = groupProgress;
    this.tvAction = tvAction;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bg_download_progress;
      // Both background views are taken as plain View with no cast, so any view class under these
      // ids is accepted.
      View bgDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgDownloadProgress == null) {
        break missingId;
      }

      id = R.id.bg_download_progress_mask;
      View bgDownloadProgressMask = ViewBindings.findChildViewById(rootView, id);
      if (bgDownloadProgressMask == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // Requires a RoundCornerProgressBar under this id; any other class fails the cast with
      // ClassCastException.
      RoundCornerProgressBar downloadProgress = (RoundCornerProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.fl_action;
      FrameLayout flAction = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAction == null) {
        break missingId;
      }

      id = R.id.group_progress;
      // A ConstraintLayout Group is a View subclass and so can be found by id like the other
      // children.
      Group groupProgress = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and it fails with ClassCastException even after
      // every child was found.
      return new ItemDownloadProgressBinding((ConstraintLayout) rootView, bgDownloadProgress,
          bgDownloadProgressMask, downloadProgress, flAction, groupProgress, tvAction, tvDownload);
    }
    // For example, if fl_action is missing, the three earlier ids were found, id equals
    // R.id.fl_action, and the message ends in id/fl_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
