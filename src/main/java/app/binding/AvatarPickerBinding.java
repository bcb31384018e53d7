/*
 * Wraps six child views of a layout whose root must be a ConstraintLayout. Only bind is offered,
 * so the caller inflates or obtains the view tree first and passes its root in. bind looks the
 * children up in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding holds no null views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * Has no inflate methods, so it never creates views; it only attaches typed references to a tree
 * built elsewhere.
 */
public final class AvatarPickerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout flAddContainer;

  /**
   * Must be a CircleImageView; any other class under iv_add makes bind fail with
   * ClassCastException.
   */
  public final CircleImageView ivAdd;

  public final ImageView ivCancel;

  public final RecyclerView rvAvatar;

  public final TextView tvConfirm;

  public final TextView tvTitle;

  public AvatarPickerBinding(ConstraintLayout rootView,
      FrameLayout flAddContainer, CircleImageView ivAdd, ImageView ivCancel,
      RecyclerView rvAvatar, TextView tvConfirm, TextView tvTitle) {
    this.rootView = rootView;
    this.flAddContainer = flAddContainer;
    this.ivAdd = ivAdd;
    this.ivCancel = ivCancel;
    this.rvAvatar = rvAvatar;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given View to AvatarPickerBinding.
   *
   * @param rootView The view which should be bound
   * @return instance of AvatarPickerBinding
   */
  public static AvatarPickerBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.fl_add_container;
      // Searches rootView's descendants only; lookups stop at the first null.
      FrameLayout flAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAddContainer == null) {
        break missingId;
      }

      id = R.id.iv_add;
      CircleImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rv_avatar;
      RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast needs a ConstraintLayout root.
      return new AvatarPickerBinding((ConstraintLayout) rootView, flAddContainer, ivAdd, ivCancel,
          rvAvatar, tvConfirm, tvTitle);
    }
    // Example: without rv_avatar in the tree, id is R.id.rv_avatar and the message ends with
    // :id/rv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
