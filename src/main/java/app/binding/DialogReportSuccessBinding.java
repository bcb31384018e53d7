/*
 * Binds the report success dialog's layout to three text views under a ConstraintLayout root.
 * inflate loads it detached, attaches it on request, and calls bind. bind finds each text view by
 * id and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class DialogReportSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView center;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView title;

  /**
   * Assigns the views as passed; nothing here checks that they are non-null or belong to rootView.
   */
  public DialogReportSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView center, @NonNull TextView confirm, @NonNull TextView title) {
    this.rootView = rootView;
    this.center = center;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the layout's own root, which bind then searches.
    View root = inflater.inflate(R.layout.dialog_report_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportSuccessBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Lookups run center, confirm, title; e.g. with tv_confirm absent, center is found, id becomes
    // R.id.tv_confirm, and tv_title is never searched.
    missingId: {
      id = R.id.tv_center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only when all three lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogReportSuccessBinding((ConstraintLayout) rootView, center, confirm, title);
    }
    // The resource name makes the error show which of the three ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
