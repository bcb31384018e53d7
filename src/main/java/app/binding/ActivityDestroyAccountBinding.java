/*
 * Gives typed, final access to the views of the activity_destroy_account layout. The inflate
 * overloads create the tree and delegate to bind. bind resolves eleven child ids one after
 * another, builds the binding only when all of them are found, and otherwise throws a
 * NullPointerException carrying the resource name of the first absent id. The root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * ViewBinding class for activity_destroy_account layout.
 */
public final class ActivityDestroyAccountBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view class under the holder id.
   */
  public final View holder;

  public final ImageView ivArgee;

  public final ImageView ivClose;

  public final ImageView ivTip;

  public final ImageView ivWarning;

  public final LinearLayout llAgree;

  public final TextView tvAgreePrivacy;

  /**
   * Typed MaterialButton despite the tv prefix; a plain TextView under tv_destroy would fail bind
   * with ClassCastException.
   */
  public final MaterialButton tvDestroy;

  public final TextView tvDetail;

  public final TextView tvTitle;

  public final TextView tvTitleSub;

  /**
   * Assigns each view once; the constructor does no checks, so instances built outside bind may
   * hold nulls.
   */
  public ActivityDestroyAccountBinding(ConstraintLayout rootView,
      View holder, ImageView ivArgee, ImageView ivClose,
      ImageView ivTip, ImageView ivWarning, LinearLayout llAgree,
      TextView tvAgreePrivacy, MaterialButton tvDestroy, TextView tvDetail,
      TextView tvTitle, TextView tvTitleSub) {
    this.rootView = rootView;
    this.holder = holder;
    this.ivArgee = ivArgee;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.ivWarning = ivWarning;
    this.llAgree = llAgree;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvDestroy = tvDestroy;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of activity_destroy_account layout.
   *
   * @param inflater LayoutInflater
   * @return instance of ActivityDestroyAccountBinding
   */
  public static ActivityDestroyAccountBinding inflate(LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of activity_destroy_account layout.
   *
   * @param inflater LayoutInflater
   * @param parent ViewGroup
   * @param attachToParent Whether to attach to parent
   * @return instance of ActivityDestroyAccountBinding
   */
  public static ActivityDestroyAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the returned view is the layout root, not parent;
    // the flag is honoured by the addView call below.
    View root = inflater.inflate(R.layout.activity_destroy_account, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to ActivityDestroyAccountBinding.
   *
   * @param rootView The view which should be bound
   * @return instance of ActivityDestroyAccountBinding
   */
  public static ActivityDestroyAccountBinding bind(View rootView) {
    // Tracks the id being looked up so the code after the block can name the one that failed.
    int id;
    missingId: {
      id = R.id.holder;
      // Searches only below rootView, and the value is cast to the variable's type, so a wrong
      // view class raises ClassCastException instead of the missing-id error.
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.iv_argee;
      ImageView ivArgee = ViewBindings.findChildViewById(rootView, id);
      if (ivArgee == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_privacy;
      TextView tvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_destroy;
      MaterialButton tvDestroy = ViewBindings.findChildViewById(rootView, id);
      if (tvDestroy == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      // Only reached after all eleven lookups return non-null; the root cast fails if the layout
      // root is not a ConstraintLayout.
      return new ActivityDestroyAccountBinding((ConstraintLayout) rootView, holder, ivArgee,
          ivClose, ivTip, ivWarning, llAgree, tvAgreePrivacy, tvDestroy, tvDetail, tvTitle,
          tvTitleSub);
    }
    // Example: with iv_tip absent, the loop breaks with id equal to R.id.iv_tip, and the message
    // ends with that resource's :id/iv_tip name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
