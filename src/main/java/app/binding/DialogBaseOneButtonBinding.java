package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * ViewBinding class for dialog_base_one_button layout.
 */
public final class DialogBaseOneButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final TextView tvCenter;

  public final TextView tvConfirm;

  public final TextView tvTitle;

  /**
   * bind calls this only when all four views were found. Direct callers must not pass nulls if
   * fields are to stay non-null.
   */
  public DialogBaseOneButtonBinding(ConstraintLayout rootView,
      ImageView ivClose, TextView tvCenter, TextView tvConfirm,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCenter = tvCenter;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of dialog_base_one_button layout.
   *
   * @param inflater LayoutInflater
   * @return instance of DialogBaseOneButtonBinding
   */
  public static DialogBaseOneButtonBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of dialog_base_one_button layout.
   *
   * @param inflater LayoutInflater
   * @param parent ViewGroup
   * @param attachToParent Whether to attach to parent
   * @return instance of DialogBaseOneButtonBinding
   */
  public static DialogBaseOneButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the dialog layout itself. addView attaches
    // it only when asked, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_base_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to DialogBaseOneButtonBinding.
   *
   * @param rootView The view which should be bound
   * @return instance of DialogBaseOneButtonBinding
   */
  public static DialogBaseOneButtonBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view in the
    // order iv_close, tv_center, tv_confirm, tv_title.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here
      // after every child was found.
      return new DialogBaseOneButtonBinding((ConstraintLayout) rootView, ivClose, tvCenter,
          tvConfirm, tvTitle);
    }
    // A missing view is thrown as NullPointerException carrying the resolved resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
