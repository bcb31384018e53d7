/*
 * Wraps a price block that is already part of some view tree, exposing its title, total price,
 * price symbol, small unit and suggestion tag views. Only bind is offered, so the caller supplies
 * a root that was inflated elsewhere. bind resolves five children by id, casts them and keeps them
 * with that root, which must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tellevo.xqys.videomake.R;

public final class PayPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.tv_pay_title. It must be an AppCompatTextView, either declared as one or
   * produced when AppCompat inflation replaces a plain TextView.
   */
  @NonNull
  public final AppCompatTextView payTitle;

  @NonNull
  public final TextView priceSmallUnit;

  @NonNull
  public final TextView suggestionTag;

  @NonNull
  public final AppCompatTextView totalPrice;

  @NonNull
  public final TextView totalPriceSymbol;

  public PayPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView payTitle, @NonNull TextView priceSmallUnit,
      @NonNull TextView suggestionTag, @NonNull AppCompatTextView totalPrice,
      @NonNull TextView totalPriceSymbol) {
    this.rootView = rootView;
    this.payTitle = payTitle;
    this.priceSmallUnit = priceSmallUnit;
    this.suggestionTag = suggestionTag;
    this.totalPrice = totalPrice;
    this.totalPriceSymbol = totalPriceSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only way to obtain the binding here. The view passed in must be the block's own
   * root, because the lookups search only its descendants and the root is cast to
   * ConstraintLayout.
   */
  @NonNull
  public static PayPriceBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.tv_pay_title;
      AppCompatTextView payTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_small_unit;
      TextView priceSmallUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceSmallUnit == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_tag;
      TextView suggestionTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestionTag == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      // A plain TextView at tv_total_price fails this cast with a ClassCastException, while the
      // neighbouring lookups accept any TextView.
      AppCompatTextView totalPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_symbol;
      TextView totalPriceSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceSymbol == null) {
        break missingId;
      }

      // payTitle and totalPrice are both AppCompatTextViews and the other three are TextViews, so
      // the positional order here decides which view lands in which field.
      return new PayPriceBinding((ConstraintLayout) rootView, payTitle, priceSmallUnit,
          suggestionTag, totalPrice, totalPriceSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
