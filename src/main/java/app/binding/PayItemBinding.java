/*
 * Maps an already inflated pay item layout to four typed child views. There are no inflate methods
 * here, so a caller inflates the layout elsewhere and passes its root to bind. bind checks the
 * children in order and throws for the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class PayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final AppCompatTextView tvPayTitle;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  public PayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull ImageView ivCheck,
      @NonNull AppCompatTextView tvPayTitle, @NonNull AppCompatTextView tvTotalPrice) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.ivCheck = ivCheck;
    this.tvPayTitle = tvPayTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // csl_container is looked up as a child, separate from the root that is cast below, so the
      // layout needs both ConstraintLayouts.
      id = R.id.csl_container;
      ConstraintLayout cslContainer = ViewBindings.findChildViewById(rootView, id);
      if (cslContainer == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      AppCompatTextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new PayItemBinding((ConstraintLayout) rootView, cslContainer, ivCheck, tvPayTitle,
          tvTotalPrice);
    }
    // For example, if iv_check is missing, the message names iv_check's full resource name, and
    // tv_pay_title and tv_total_price are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
