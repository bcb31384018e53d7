/*
 * Binds the activity_login layout's ConstraintLayout root and its thirteen required children to
 * typed fields. inflate always inflates without attaching and then, if asked, adds the root to
 * parent before calling bind. bind checks the children one at a time in a fixed order, and the id
 * variable tracks the current lookup so the failure path can name it. A complete set of views is
 * passed to the constructor, and any gap ends in a NullPointerException that carries the resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View holder;

  @NonNull
  public final ImageView ivArgee;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvAgreePrivacyAct;

  @NonNull
  public final TextView tvAgreeTermAct;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final MaterialButton tvLogin;

  @NonNull
  public final TextView tvLoginSubTitle;

  @NonNull
  public final TextView tvLoginTitle;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View holder,
      @NonNull ImageView ivArgee, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTip, @NonNull LinearLayout llTerms, @NonNull TextView tvAgreePrivacy,
      @NonNull TextView tvAgreePrivacyAct, @NonNull TextView tvAgreeTermAct,
      @NonNull TextView tvAnd, @NonNull MaterialButton tvLogin,
      @NonNull TextView tvLoginSubTitle, @NonNull TextView tvLoginTitle) {
    // Assigns the arguments unchanged and without null checks; callers that skip bind can leave
    // @NonNull fields null.
    this.rootView = rootView;
    this.holder = holder;
    this.ivArgee = ivArgee;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivTip = ivTip;
    this.llTerms = llTerms;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvAgreePrivacyAct = tvAgreePrivacyAct;
    this.tvAgreeTermAct = tvAgreeTermAct;
    this.tvAnd = tvAnd;
    this.tvLogin = tvLogin;
    this.tvLoginSubTitle = tvLoginSubTitle;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout; this is the view a caller places in its
    // window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which the cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.holder;
      // holder is taken as a plain View with no cast, so any view class under this id is accepted.
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      // Every lookup sets id before it searches, which keeps id equal to the id that failed when
      // the break jumps out.
      id = R.id.iv_argee;
      ImageView ivArgee = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArgee == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      LinearLayout llTerms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.tv_agree_privacy;
      TextView tvAgreePrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_agree_privacy_act;
      TextView tvAgreePrivacyAct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacyAct == null) {
        break missingId;
      }

      id = R.id.tv_agree_term_act;
      TextView tvAgreeTermAct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTermAct == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      // The cast requires a MaterialButton under this id; a plain TextView here would throw
      // ClassCastException rather than the missing-view error.
      MaterialButton tvLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_sub_title;
      TextView tvLoginSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout, even when every child was found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, holder, ivArgee, ivClose, ivLogo,
          ivTip, llTerms, tvAgreePrivacy, tvAgreePrivacyAct, tvAgreeTermAct, tvAnd, tvLogin,
          tvLoginSubTitle, tvLoginTitle);
    }
    // Example: if only tv_login_title is missing, all twelve earlier lookups succeed, id is
    // R.id.tv_login_title and the message ends in id/tv_login_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
