/*
 * Binds the views of a price layout under a root that has already been inflated; only bind exists,
 * so the caller supplies the view. bind resolves seven ids in order and throws with the name of
 * the first missing one. Otherwise it casts the root to ConstraintLayout and stores every
 * reference in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class VipPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from the csl_container id, even though the field is called clContainer.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A ConstraintLayout Group. Its visibility is applied to the views it references rather than to
   * an area of its own.
   */
  @NonNull
  public final Group groupVip;

  /**
   * Typed as a plain View, so a view of any class under the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceVipOrigin;

  public VipPriceBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clContainer,
      @NonNull Group groupVip, @NonNull View line, @NonNull TextView tvSymbol,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPriceVipOrigin) {
    this.root = root;
    this.clContainer = clContainer;
    this.groupVip = groupVip;
    this.line = line;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceVipOrigin = tvTotalPriceVipOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipPriceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.csl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.group_vip;
      Group groupVip = ViewBindings.findChildViewById(rootView, id);
      if (groupVip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // HotRankItemBinding also uses the tv_title id; because the search is limited to rootView,
      // each binding gets its own copy.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_vip_origin;
      TextView tvTotalPriceVipOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceVipOrigin == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView must be a ConstraintLayout for the
      // cast.
      return new VipPriceBinding((ConstraintLayout) rootView, clContainer, groupVip, line, tvSymbol,
          tvTitle, tvTotalPrice, tvTotalPriceVipOrigin);
    }
    // id still holds the lookup that failed, so the message names exactly one missing view, even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
