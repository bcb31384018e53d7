/*
 * Gives typed access to the views of the activity_label layout. Both inflate overloads inflate the
 * layout and pass its root to bind, which finds the six required children by id, casts each to its
 * field type and hands them to the constructor. bind can also wrap a root that was inflated
 * elsewhere, and a missing child stops it with a NullPointerException.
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

public final class ActivityLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyHolder;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  public ActivityLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmptyHolder, @NonNull RecyclerView rvResult,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    // Stores its arguments as given and checks nothing, because @NonNull is only an annotation;
    // fields are known to be non-null only when bind built the instance.
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivBack = ivBack;
    this.ivEmptyHolder = ivEmptyHolder;
    this.rvResult = rvResult;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's own root, which is the
    // view bind must receive, while a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_label, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cl_header;
      // findChildViewById searches below rootView but not rootView itself and returns null when no
      // view has the id; a view of another class under this id fails the cast with
      // ClassCastException.
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty_holder;
      ImageView ivEmptyHolder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyHolder == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLabelBinding((ConstraintLayout) rootView, clHeader, ivBack, ivEmptyHolder,
          rvResult, tvEmpty, tvTitle);
    }
    // Only a break reaches this line, so id still holds the id that was not found. For example, if
    // cl_header is found but iv_back is absent, the message ends in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
