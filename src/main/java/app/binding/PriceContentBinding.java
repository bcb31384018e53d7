/*
 * Wraps a price content block already present in a view tree. It consists of a container
 * ConstraintLayout, two LinearLayouts and five AppCompatTextViews for title, original price, unit,
 * total and symbol. The caller passes the block's root to bind, which resolves the eight children
 * by id in order and stores them with the root cast to ConstraintLayout. The root and container
 * are distinct views: container is a child found by id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tellevo.xqys.videomake.R;

public final class PriceContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.csl_container. It is a child of the root, not the root itself, even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * leftContent comes from R.id.ll_left_content and priceContent from R.id.ll_price_content; both
   * must be LinearLayouts.
   */
  @NonNull
  public final LinearLayout leftContent;

  @NonNull
  public final LinearLayout priceContent;

  @NonNull
  public final AppCompatTextView originalPrice;

  @NonNull
  public final AppCompatTextView payTitle;

  @NonNull
  public final AppCompatTextView priceUnit;

  @NonNull
  public final AppCompatTextView totalPrice;

  @NonNull
  public final AppCompatTextView totalPriceSymbol;

  public PriceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout leftContent,
      @NonNull LinearLayout priceContent, @NonNull AppCompatTextView originalPrice,
      @NonNull AppCompatTextView payTitle, @NonNull AppCompatTextView priceUnit,
      @NonNull AppCompatTextView totalPrice, @NonNull AppCompatTextView totalPriceSymbol) {
    this.rootView = rootView;
    this.container = container;
    this.leftContent = leftContent;
    this.priceContent = priceContent;
    this.originalPrice = originalPrice;
    this.payTitle = payTitle;
    this.priceUnit = priceUnit;
    this.totalPrice = totalPrice;
    this.totalPriceSymbol = totalPriceSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind-only, like PayPriceBinding. The lookups search just the descendants of rootView, so the
   * same ids can appear in other blocks of the screen without clashing.
   */
  @NonNull
  public static PriceContentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.csl_container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_left_content;
      LinearLayout leftContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.ll_price_content;
      LinearLayout priceContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceContent == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView originalPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      // tv_pay_title, tv_total_price and tv_total_price_symbol are also looked up by
      // PayPriceBinding. Each binding resolves them within its own root, so the two never pick up
      // each other's views.
      AppCompatTextView payTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      AppCompatTextView priceUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      AppCompatTextView totalPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_symbol;
      // This lookup requires an AppCompatTextView, which is stricter than the plain TextView that
      // PayPriceBinding accepts for the same id.
      AppCompatTextView totalPriceSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceSymbol == null) {
        break missingId;
      }

      // Five AppCompatTextViews sit next to each other in this list. A swap would compile, so the
      // order must track the constructor's parameters exactly.
      return new PriceContentBinding((ConstraintLayout) rootView, container, leftContent,
          priceContent, originalPrice, payTitle, priceUnit, totalPrice, totalPriceSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
