/*
 * Holds typed references to the views of the activity_binding_phone_number_fullscreen layout,
 * using the same eight child IDs and widget types as BindingPhoneNumberBinding. Views reach bind
 * either through an inflate overload, which inflates that layout first, or by passing an existing
 * view in. bind checks the IDs in a fixed order and constructs the instance only when every lookup
 * returns a view. Code that accepts either phone-number binding relies on both layouts declaring
 * these IDs with matching types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tellevo.xqys.videomake.R;

public final class FullscreenBindingPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText etInputPhoneNumber;

  @NonNull
  public final EditText etInputVerifyCode;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view under tv_binding is cast to MaterialButton when bind assigns it, so the fullscreen
   * layout must use that class or a subclass there.
   */
  @NonNull
  public final MaterialButton tvBinding;

  @NonNull
  public final AppCompatTextView tvBindingStatus;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVerifyStatus;

  /**
   * Takes already-resolved views and performs no checks; bind is the caller that guarantees none
   * is null.
   */
  public FullscreenBindingPhoneNumberBinding(@NonNull ConstraintLayout root,
      @NonNull EditText etInputPhoneNumber, @NonNull EditText etInputVerifyCode,
      @NonNull ImageView ivClose, @NonNull MaterialButton tvBinding,
      @NonNull AppCompatTextView tvBindingStatus, @NonNull AppCompatTextView tvHelp,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVerifyStatus) {
    this.root = root;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.etInputVerifyCode = etInputVerifyCode;
    this.ivClose = ivClose;
    this.tvBinding = tvBinding;
    this.tvBindingStatus = tvBindingStatus;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
    this.tvVerifyStatus = tvVerifyStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FullscreenBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers with no container: the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, so inflate returns the new root rather than
    // parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_binding_phone_number_fullscreen, parent, false);
    // A true flag requires a non-null parent, because the view is added here by hand with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so a bind failure leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static FullscreenBindingPhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Every lookup writes its ID into id first, so a break exits with exactly the ID that failed;
    // later IDs are never checked.
    missingId: {
      id = R.id.et_input_phone_number;
      EditText etInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_input_verify_code;
      EditText etInputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_binding;
      MaterialButton tvBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvBinding == null) {
        break missingId;
      }

      id = R.id.tv_binding_status;
      AppCompatTextView tvBindingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingStatus == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_status;
      AppCompatTextView tvVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyStatus == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root type throws ClassCastException
      // here, after all child lookups have passed.
      return new FullscreenBindingPhoneNumberBinding((ConstraintLayout) rootView, etInputPhoneNumber,
          etInputVerifyCode, ivClose, tvBinding, tvBindingStatus, tvHelp, tvTitle, tvVerifyStatus);
    }
    // Converts the numeric ID into its resource name, so a missing tv_verify_status produces a
    // message ending in id/tv_verify_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
