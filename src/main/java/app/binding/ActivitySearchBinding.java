/*
 * Gives typed access to the search screen's eight children, among them a TagFlowLayout, a
 * RecyclerView and an EditText, plus its ConstraintLayout root. Either inflate overload inflates
 * R.layout.activity_search and hands the root to bind. bind looks up each child by id, casts it
 * and stores it. A layout that lacks any of these ids makes bind throw instead of returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tellevo.xqys.videomake.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHistory;

  /**
   * viewSearch is an EditText although its name suggests a plain view. The layout must declare an
   * EditText or a subclass at R.id.view_search, or the cast in bind fails.
   */
  @NonNull
  public final EditText viewSearch;

  public ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flowLayout, @NonNull ImageView ivDelete,
      @NonNull RecyclerView rvResult, @NonNull ImageView search, @NonNull TextView tvCancel,
      @NonNull TextView tvEmpty, @NonNull TextView tvHistory, @NonNull EditText viewSearch) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivDelete = ivDelete;
    this.rvResult = rvResult;
    this.search = search;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvHistory = tvHistory;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is left detached, and no view group receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching during inflation would make inflate return
    // the parent, which bind would then cast and search as if it were this layout's root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.flow_layout;
      // TagFlowLayout comes from a third-party library, so the layout must use that class or a
      // subclass at R.id.flow_layout for this cast to pass.
      TagFlowLayout flowLayout = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.view_search;
      EditText viewSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several views share a
      // type (three TextViews, two ImageViews), so a swap would still compile and silently pair a
      // view with the wrong field.
      return new ActivitySearchBinding((ConstraintLayout) rootView, flowLayout, ivDelete, rvResult,
          search, tvCancel, tvEmpty, tvHistory, viewSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
