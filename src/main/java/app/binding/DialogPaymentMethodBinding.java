/*
 * Binds the payment method dialog's layout to fourteen typed fields: a pay button, two option rows
 * each with an icon, title and radio button, and text for the amount, agreement and title. inflate
 * loads the layout detached, adds it to a parent on request, and hands the root to bind. bind
 * finds every child by id in a fixed order, stopping at the first one absent and throwing a
 * NullPointerException that carries its resource name. Otherwise it casts the root to
 * ConstraintLayout and passes all found views to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * Fields are final and set only in the constructor; this class keeps no other state and has no
 * behavior beyond lookup.
 */
public final class DialogPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton payNowButton;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final ConstraintLayout alipayLayout;

  @NonNull
  public final LinearLayout paymentInfo;

  @NonNull
  public final ConstraintLayout wechatPayLayout;

  /**
   * alipayRadio and wechatRadio are two independent fields; this class does not link their checked
   * states.
   */
  @NonNull
  public final RadioButton alipayRadio;

  @NonNull
  public final RadioButton wechatRadio;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView alipayTitle;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wechatTitle;

  /**
   * Several parameters share a type, such as the two ImageViews, two RadioButtons and five
   * TextViews, so swapping two of them in a call still compiles; the argument order in bind must
   * match this list exactly.
   */
  public DialogPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton payNowButton, @NonNull ImageView alipayIcon,
      @NonNull ImageView wechatIcon, @NonNull ConstraintLayout alipayLayout,
      @NonNull LinearLayout paymentInfo, @NonNull ConstraintLayout wechatPayLayout,
      @NonNull RadioButton alipayRadio, @NonNull RadioButton wechatRadio,
      @NonNull TextView agreement, @NonNull TextView alipayTitle,
      @NonNull TextView paymentAmount, @NonNull TextView title, @NonNull TextView wechatTitle) {
    this.rootView = rootView;
    this.payNowButton = payNowButton;
    this.alipayIcon = alipayIcon;
    this.wechatIcon = wechatIcon;
    this.alipayLayout = alipayLayout;
    this.paymentInfo = paymentInfo;
    this.wechatPayLayout = wechatPayLayout;
    this.alipayRadio = alipayRadio;
    this.wechatRadio = wechatRadio;
    this.agreement = agreement;
    this.alipayTitle = alipayTitle;
    this.paymentAmount = paymentAmount;
    this.title = title;
    this.wechatTitle = wechatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Each step assigns id before searching, so a break leaves id on the failed lookup; e.g. if
    // only rb_wechat is absent, seven views are found, id is R.id.rb_wechat, and the five later
    // ids are skipped.
    missingId: {
      id = R.id.btn_pay_now;
      AppCompatButton payNowButton = ViewBindings.findChildViewById(rootView, id);
      if (payNowButton == null) {
        break missingId;
      }

      id = R.id.iv_alipay_icon;
      ImageView alipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (alipayIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat_icon;
      ImageView wechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      // The id is checked only for presence; the view under ll_alipay is cast to ConstraintLayout
      // by the declared type, and a view of another class throws ClassCastException here instead
      // of the missing-view error.
      ConstraintLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.ll_payment_info;
      // Here the declared type is LinearLayout, so the view under ll_payment_info must be one, or
      // its subclass.
      LinearLayout paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      ConstraintLayout wechatPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayLayout == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton alipayRadio = ViewBindings.findChildViewById(rootView, id);
      if (alipayRadio == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton wechatRadio = ViewBindings.findChildViewById(rootView, id);
      if (wechatRadio == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.tv_alipay_title;
      TextView alipayTitle = ViewBindings.findChildViewById(rootView, id);
      if (alipayTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_wechat_title;
      TextView wechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (wechatTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the unchecked root cast throws
      // ClassCastException for any root that is not a ConstraintLayout.
      return new DialogPaymentMethodBinding((ConstraintLayout) rootView, payNowButton, alipayIcon,
          wechatIcon, alipayLayout, paymentInfo, wechatPayLayout, alipayRadio, wechatRadio,
          agreement, alipayTitle, paymentAmount, title, wechatTitle);
    }
    // getResourceName turns the integer id into the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
