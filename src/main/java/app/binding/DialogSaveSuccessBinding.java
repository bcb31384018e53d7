/*
 * Binds the save success dialog's layout: a close image, a suggestion list, two text views, and
 * getters that return two of these fields again. inflate loads the layout detached, optionally
 * adds it to a parent, and passes the root to bind. bind finds each child by id in order, stops at
 * the first absent one, and throws a NullPointerException with its resource name. Otherwise it
 * casts the root to ConstraintLayout and builds the holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * Both the public fields and the getters below give access to the same two view instances.
 */
public final class DialogSaveSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView suggestList;

  @NonNull
  public final TextView dontWarning;

  @NonNull
  public final TextView loginTitle;

  public DialogSaveSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView suggestList, @NonNull TextView dontWarning,
      @NonNull TextView loginTitle) {
    this.rootView = rootView;
    this.close = close;
    this.suggestList = suggestList;
    this.dontWarning = dontWarning;
    this.loginTitle = loginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root, so bind always gets the layout's top view.
    View root = inflater.inflate(R.layout.dialog_save_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveSuccessBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // id is assigned before each search, so a break leaves the failed id in it; with rv_suggest
    // absent, id is R.id.rv_suggest and the two text views are not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rv_suggest;
      RecyclerView suggestList = ViewBindings.findChildViewById(rootView, id);
      if (suggestList == null) {
        break missingId;
      }

      id = R.id.tv_dont_warning;
      TextView dontWarning = ViewBindings.findChildViewById(rootView, id);
      if (dontWarning == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view.
      return new DialogSaveSuccessBinding((ConstraintLayout) rootView, close, suggestList,
          dontWarning, loginTitle);
    }
    // Runs only after a break; getResourceName turns the saved id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The `ivClose` and `tvDontWarning` names under which the screen reads these views. */
  @NonNull
  public ImageView getIvClose() {
    // Returns the field itself, so changes made through it apply to the same view as close.
    return close;
  }

  /**
   * Returns the same TextView instance as the dontWarning field.
   */
  @NonNull
  public TextView getTvDontWarning() {
    return dontWarning;
  }
}
