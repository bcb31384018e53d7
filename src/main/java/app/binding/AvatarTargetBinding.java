/*
 * Wraps seven child views of a layout with a ConstraintLayout root: a cancel image, two separate
 * RecyclerViews, and four text views. There is no inflate method, so the caller supplies an
 * existing root to bind. bind resolves the ids in order, constructs the binding only if every one
 * is found, and otherwise throws a NullPointerException with the first missing id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * Provides bind only; creating the view tree is left to the caller.
 */
public final class AvatarTargetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivCancel;

  /**
   * Bound from rv_avatar, a different id from rvAvatarTarget's rv_avatar_target, so the two lists
   * are distinct views.
   */
  public final RecyclerView rvAvatar;

  public final RecyclerView rvAvatarTarget;

  public final TextView tvConfirm;

  public final TextView tvRecentUse;

  public final TextView tvTarget;

  public final TextView tvTitle;

  public AvatarTargetBinding(ConstraintLayout rootView,
      ImageView ivCancel, RecyclerView rvAvatar,
      RecyclerView rvAvatarTarget, TextView tvConfirm, TextView tvRecentUse,
      TextView tvTarget, TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.rvAvatar = rvAvatar;
    this.rvAvatarTarget = rvAvatarTarget;
    this.tvConfirm = tvConfirm;
    this.tvRecentUse = tvRecentUse;
    this.tvTarget = tvTarget;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given View to AvatarTargetBinding.
   *
   * @param rootView The view which should be bound
   * @return instance of AvatarTargetBinding
   */
  public static AvatarTargetBinding bind(View rootView) {
    // Set before each lookup so the failing id is still held when the block is exited.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      // Looks only below rootView; a view of the wrong class under this id throws
      // ClassCastException rather than the missing-id error.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rv_avatar;
      RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.rv_avatar_target;
      RecyclerView rvAvatarTarget = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarTarget == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_recent_use;
      TextView tvRecentUse = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentUse == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven views are found; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new AvatarTargetBinding((ConstraintLayout) rootView, ivCancel, rvAvatar, rvAvatarTarget,
          tvConfirm, tvRecentUse, tvTarget, tvTitle);
    }
    // Example: if tv_recent_use is absent, the block breaks with id equal to R.id.tv_recent_use
    // and the message ends with its :id/tv_recent_use name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
