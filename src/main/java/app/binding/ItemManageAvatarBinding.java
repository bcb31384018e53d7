/*
 * Binds an item layout made of a circular avatar image and a check icon under a ConstraintLayout
 * root. inflate creates R.layout.item_manage_avatar under the given parent and passes its root to
 * bind, which resolves both children and wraps them. There is no single-argument inflate, so
 * callers always name the parent and attachment explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tellevo.xqys.videomake.R;

public final class ItemManageAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.iv_avatar. It must be a CircleImageView from its library, not a plain
   * ImageView, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * Bound from R.id.iv_check.
   */
  @NonNull
  public final ImageView check;

  public ItemManageAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView check) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.check = check;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The root is attached separately below so that bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.item_manage_avatar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageAvatarBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ItemManageAvatarBinding((ConstraintLayout) rootView, avatar, check);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
