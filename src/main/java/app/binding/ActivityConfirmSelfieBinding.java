/*
 * Both inflate overloads end in bind, which looks up six child views of the
 * activity_confirm_selfie tree. It stops at the first one that is absent, and otherwise passes the
 * found views to the constructor, which only stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * Gives access to the views of layout/activity_confirm_selfie.xml, found by their IDs,
 * and keeps the layout's root view.
 */
public final class ActivityConfirmSelfieBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout header;

  public final ImageView backView;

  public final ImageView selfieView;

  public final TextView confirmText;

  public final TextView retakeText;

  public final TextView tipText;

  public ActivityConfirmSelfieBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout header, @NonNull ImageView backView, @NonNull ImageView selfieView,
      @NonNull TextView confirmText, @NonNull TextView retakeText, @NonNull TextView tipText) {
    this.rootLayout = rootLayout;
    this.header = header;
    this.backView = backView;
    this.selfieView = selfieView;
    this.confirmText = confirmText;
    this.retakeText = retakeText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityConfirmSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only shapes the root's layout params. When
    // attachToParent is true the root is added afterwards, so parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_confirm_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmSelfieBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to one shared error path. id is set before every search, so at the
    // break it holds the ID that failed.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_selfie;
      ImageView selfieView = ViewBindings.findChildViewById(rootView, id);
      if (selfieView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_retake;
      TextView retakeText = ViewBindings.findChildViewById(rootView, id);
      if (retakeText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the layout's root to be a
      // ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityConfirmSelfieBinding((ConstraintLayout) rootView, header, backView, selfieView, confirmText, retakeText, tipText);
    }
    // Example: if tv_retake is absent, the first four lookups succeed and id equals R.id.tv_retake
    // at the break. The message carries that ID's resource name, and tv_tip is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
