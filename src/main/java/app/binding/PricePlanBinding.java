/*
 * Holds typed references to the views of a price-plan layout so callers can reach them without
 * repeated lookups. The static bind method searches under a given root for each child by resource
 * id, in a fixed order. It builds an instance only when every lookup returns a view; otherwise it
 * throws, naming the first id that was not found. All fields are final, and getRoot returns the
 * root that bind received.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import tellevo.xqys.videomake.R;

public final class PricePlanBinding implements ViewBinding {
  /**
   * Outer layout passed to bind and cast there; every other field is a descendant found under it.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout cslContainer;

  /**
   * groupNormal and groupVip are ConstraintLayout Group helpers, which set the visibility of the
   * widgets they reference, not views with content of their own.
   */
  public final Group groupNormal;

  public final Group groupVip;

  public final ImageView ivCheck;

  /**
   * Typed as plain View, so bind stores whatever view has this id without a cast.
   */
  public final View line;

  public final TextView tvPayDes;

  public final TextView tvPayTitle;

  public final TextView tvSymbol;

  public final TextView tvSymbolVip;

  public final TextView tvTotalPrice;

  public final TextView tvTotalPriceVip;

  public final TextView tvTotalPriceVipOrigin;

  /**
   * Stores the references exactly as passed and checks none of them, so any caller other than bind
   * must supply the matching views itself.
   */
  public PricePlanBinding(ConstraintLayout rootView,
      ConstraintLayout cslContainer, Group groupNormal, Group groupVip,
      ImageView ivCheck, View line, TextView tvPayDes, TextView tvPayTitle,
      TextView tvSymbol, TextView tvSymbolVip, TextView tvTotalPrice,
      TextView tvTotalPriceVip, TextView tvTotalPriceVipOrigin) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.groupNormal = groupNormal;
    this.groupVip = groupVip;
    this.ivCheck = ivCheck;
    this.line = line;
    this.tvPayDes = tvPayDes;
    this.tvPayTitle = tvPayTitle;
    this.tvSymbol = tvSymbol;
    this.tvSymbolVip = tvSymbolVip;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceVip = tvTotalPriceVip;
    this.tvTotalPriceVipOrigin = tvTotalPriceVipOrigin;
  }

  // i holds the id being looked up, so the exception names the first missing view
  public static PricePlanBinding bind(@NonNull View rootView) {
    String resourceName;
    // Each nested if continues only when the previous lookup found a view, so reordering these
    // steps changes which id the exception reports when several are missing.
    int i = R.id.csl_container;
    // A view with this id that is not a ConstraintLayout fails at this cast with
    // ClassCastException, not with the missing-view exception.
    ConstraintLayout csl_container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
    if (csl_container != null) {
      i = R.id.group_normal;
      Group group_normal = (Group) ViewBindings.findChildViewById(rootView, i);
      if (group_normal != null) {
        i = R.id.group_vip;
        Group group_vip = (Group) ViewBindings.findChildViewById(rootView, i);
        if (group_vip != null) {
          i = R.id.iv_check;
          ImageView iv_check = (ImageView) ViewBindings.findChildViewById(rootView, i);
          if (iv_check != null) {
            i = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, i);
            if (line != null) {
              i = R.id.tv_pay_des;
              TextView tv_pay_des = (TextView) ViewBindings.findChildViewById(rootView, i);
              if (tv_pay_des != null) {
                i = R.id.tv_pay_title;
                TextView tv_pay_title = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tv_pay_title != null) {
                  i = R.id.tv_symbol;
                  TextView tv_symbol = (TextView) ViewBindings.findChildViewById(rootView, i);
                  if (tv_symbol != null) {
                    i = R.id.tv_symbol_vip;
                    TextView tv_symbol_vip = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tv_symbol_vip != null) {
                      i = R.id.tv_total_price;
                      TextView tv_total_price = (TextView) ViewBindings.findChildViewById(rootView, i);
                      if (tv_total_price != null) {
                        i = R.id.tv_total_price_vip;
                        TextView tv_total_price_vip = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tv_total_price_vip != null) {
                          i = R.id.tv_total_price_vip_origin;
                          TextView tv_total_price_vip_origin = (TextView) ViewBindings.findChildViewById(rootView, i);
                          // Reached only when all twelve lookups succeeded; the root is cast to
                          // ConstraintLayout only at this point, so a root of another type fails
                          // after every lookup has already run.
                          if (tv_total_price_vip_origin != null)
                            return new PricePlanBinding((ConstraintLayout)rootView, csl_container, group_normal, group_vip, iv_check, line, tv_pay_des, tv_pay_title, tv_symbol, tv_symbol_vip, tv_total_price, tv_total_price_vip, tv_total_price_vip_origin);
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Control falls through to here from whichever if failed; if group_vip is absent, for example,
    // i equals R.id.group_vip and getResourceName yields its full package:type/entry name.
    resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
