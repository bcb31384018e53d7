/*
 * Binds the four text views of the dialog_base layout to final fields. Both inflate overloads
 * delegate to bind, which looks the views up in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find.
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

/**
 * Each field is final and set once by the constructor, so a binding keeps the same views for its
 * whole life.
 */
public final class DialogBaseBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final ConstraintLayout rootLayout;

  public final TextView action1Text;

  public final TextView action2Text;

  public final TextView contentText;

  public final TextView titleText;

  public DialogBaseBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView action1Text,
      @NonNull TextView action2Text, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.action1Text = action1Text;
    this.action2Text = action2Text;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind receives the layout root itself rather
    // than parent. Attaching is done by addView only when asked.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so the error path knows which one failed.
      id = R.id.tv_action1;
      TextView action1Text = ViewBindings.findChildViewById(rootView, id);
      if (action1Text == null) {
        break missingId;
      }

      id = R.id.tv_action2;
      TextView action2Text = ViewBindings.findChildViewById(rootView, id);
      if (action2Text == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogBaseBinding((ConstraintLayout) rootView, action1Text, action2Text,
          contentText, titleText);
    }
    // Example: with tv_content absent, tv_action1 and tv_action2 are found and the block breaks
    // with id set to R.id.tv_content; tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
