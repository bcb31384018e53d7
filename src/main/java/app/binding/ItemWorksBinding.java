/*
 * Binds the item_works layout: a ConstraintLayout root holding a check image and a shapeable cover
 * image. The single inflate overload makes the caller choose the parent and attach flag, then
 * hands the root to bind. bind throws a NullPointerException naming whichever of its two ids is
 * not found first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class ItemWorksBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivCheck;

  public final ShapeableImageView ivWorkCover;

  public ItemWorksBinding(ConstraintLayout rootView, AppCompatImageView ivCheck,
      ShapeableImageView ivWorkCover) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivWorkCover = ivWorkCover;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload; pass null and false to get a detached root.
   */
  public static ItemWorksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the item root, not parent, is returned; attaching with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWorksBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      // Reached only when both views are found; the root must be a ConstraintLayout.
      return new ItemWorksBinding((ConstraintLayout) rootView, ivCheck, ivWorkCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
