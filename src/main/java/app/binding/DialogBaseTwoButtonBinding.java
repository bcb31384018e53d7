package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * ViewBinding class for dialog_base_two_button layout.
 */
public final class DialogBaseTwoButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvCancel;

  public final TextView tvCenter;

  public final TextView tvConfirm;

  public final TextView tvTitle;

  /**
   * bind calls this only with four non-null views. Direct callers must keep that for the fields to
   * stay non-null.
   */
  public DialogBaseTwoButtonBinding(ConstraintLayout rootView,
      TextView tvCancel, TextView tvCenter, TextView tvConfirm,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCenter = tvCenter;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of dialog_base_two_button layout.
   *
   * @param inflater LayoutInflater
   * @return instance of DialogBaseTwoButtonBinding
   */
  public static DialogBaseTwoButtonBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of dialog_base_two_button layout.
   *
   * @param inflater LayoutInflater
   * @param parent ViewGroup
   * @param attachToParent Whether to attach to parent
   * @return instance of DialogBaseTwoButtonBinding
   */
  public static DialogBaseTwoButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the dialog layout itself. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_base_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to DialogBaseTwoButtonBinding.
   *
   * @param rootView The view which should be bound
   * @return instance of DialogBaseTwoButtonBinding
   */
  public static DialogBaseTwoButtonBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first missing view in the order
    // tv_cancel, tv_center, tv_confirm, tv_title.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // The cast is reached only after all four lookups pass. Any root other than a
      // ConstraintLayout throws ClassCastException here.
      return new DialogBaseTwoButtonBinding((ConstraintLayout) rootView, tvCancel, tvCenter,
          tvConfirm, tvTitle);
    }
    // The failure is thrown as NullPointerException naming the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
