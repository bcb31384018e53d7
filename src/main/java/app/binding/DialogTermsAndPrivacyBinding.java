/*
 * Binds the dialog_terms_and_privacy layout, whose root is a LinearLayout, to ten typed child
 * fields. The inflate overloads share one path: inflate without attaching, optionally add the root
 * to parent, then call bind. bind walks the ten ids in a fixed order, assigning each to id before
 * searching, and builds the object only after the last one is found. A missing child causes the
 * resource name of that id to be resolved and thrown in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class DialogTermsAndPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArgee;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvAgreePrivacyAct;

  @NonNull
  public final TextView tvAgreeTermAct;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvServiceAgreement;

  public DialogTermsAndPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArgee, @NonNull LinearLayout llTerms, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreePrivacy, @NonNull TextView tvAgreePrivacyAct,
      @NonNull TextView tvAgreeTermAct, @NonNull TextView tvAnd, @NonNull TextView tvDisagree,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvServiceAgreement) {
    // No checks are made on the arguments, so this constructor keeps the non-null guarantee only
    // when bind calls it.
    this.rootView = rootView;
    this.ivArgee = ivArgee;
    this.llTerms = llTerms;
    this.tvAgree = tvAgree;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvAgreePrivacyAct = tvAgreePrivacyAct;
    this.tvAgreeTermAct = tvAgreeTermAct;
    this.tvAnd = tvAnd;
    this.tvDisagree = tvDisagree;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout because bind casts the root to that class before construction.
    return rootView;
  }

  @NonNull
  public static DialogTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root instead of parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.dialog_terms_and_privacy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermsAndPrivacyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_argee;
      // The cast needs an AppCompatImageView under this id; a plain ImageView of another class
      // would fail with ClassCastException.
      AppCompatImageView ivArgee = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArgee == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      // llTerms is a LinearLayout like the root, but it is searched below the root, since
      // findChildViewById does not match rootView itself.
      LinearLayout llTerms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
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

      id = R.id.tv_disagree;
      TextView tvDisagree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout, even when all
      // ten children were found.
      return new DialogTermsAndPrivacyBinding((LinearLayout) rootView, ivArgee, llTerms, tvAgree,
          tvAgreePrivacy, tvAgreePrivacyAct, tvAgreeTermAct, tvAnd, tvDisagree, tvPrivacyPolicy,
          tvServiceAgreement);
    }
    // If, say, tv_disagree is absent, the seven earlier lookups have succeeded and the message
    // ends in id/tv_disagree; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
