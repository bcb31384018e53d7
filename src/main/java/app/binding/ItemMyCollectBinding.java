/*
 * Wraps a view that the caller already inflated, with a RelativeLayout root, into a binding with
 * two required children. bind finds both children by id and casts them and the root, and a missing
 * child ends in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class ItemMyCollectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvMyCollect;

  public ItemMyCollectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvMyCollect) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvMyCollect = tvMyCollect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so rootView must come from the caller's own inflation and must
   * be a RelativeLayout.
   */
  @NonNull
  public static ItemMyCollectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_my_collect;
      TextView tvMyCollect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyCollect == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemMyCollectBinding((RelativeLayout) rootView, ivCheck, tvMyCollect);
    }
    // Example: if iv_check is found but tv_my_collect is not, the message ends in
    // id/tv_my_collect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
