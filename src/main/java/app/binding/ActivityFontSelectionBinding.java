/*
 * Binds the font selection screen's layout to typed fields. One inflate overload delegates to the
 * other with no parent; that one inflates detached, attaches on request, and calls bind. bind
 * finds six children by id in order, stops at the first one absent, and reports it by resource
 * name in a NullPointerException. Otherwise it casts the root to ConstraintLayout and builds the
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class ActivityFontSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView title;

  /**
   * Takes the views as given without checking them; only bind ensures they exist and share one
   * tree.
   */
  public ActivityFontSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView back,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView confirm, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.back = back;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_font_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSelectionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // The order of lookups sets which id is reported: if both progress_bar and tv_title are
    // absent, only progress_bar appears in the message, since the block is left before tv_title is
    // searched.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById casts to the declared variable type, so a view under recycler_view of
      // another class fails with ClassCastException here, not with the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root must itself be a ConstraintLayout; the cast is unchecked before this point.
      return new ActivityFontSelectionBinding((ConstraintLayout) rootView, header, back,
          progressBar, recyclerView, confirm, title);
    }
    // Runs only after a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
