/*
 * Gives typed access to the views of the activity_manage_face layout. The inflate overloads build
 * the view tree from the layout resource, optionally add it to a parent, and hand its root to
 * bind. bind looks up each required child by ID and either builds the binding from them or throws,
 * naming the first ID it could not find. Every field is final and set once in the constructor, so
 * a binding keeps pointing at the views of one inflated tree, and getRoot returns that same root.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tellevo.xqys.videomake.R;

/**
 * Holds one reference per bound view. The root must be a ConstraintLayout, because bind casts it
 * to one.
 */
public final class ActivityManageFaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * A ConstraintLayout Group, so one visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyHolder;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final MaterialButton tvDelete;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views without checking them. bind is the path that confirms each one was
   * found before calling this.
   */
  public ActivityManageFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull Group groupEmpty, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmptyHolder, @NonNull RecyclerView rvAvatar,
      @NonNull TextView tvCancel, @NonNull MaterialButton tvDelete, @NonNull TextView tvEmpty,
      @NonNull TextView tvManage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.groupEmpty = groupEmpty;
    this.ivBack = ivBack;
    this.ivEmptyHolder = ivEmptyHolder;
    this.rvAvatar = rvAvatar;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvManage = tvManage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_manage_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageFaceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.cl_header;
      // Lookups run in the fixed order below, so when several views are absent only the first is
      // reported: with both iv_back and tv_title missing, the message names iv_back.
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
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

      id = R.id.rv_avatar;
      RecyclerView rvAvatar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MaterialButton tvDelete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the given view is not a ConstraintLayout.
      return new ActivityManageFaceBinding((ConstraintLayout) rootView, clHeader, groupEmpty, ivBack,
          ivEmptyHolder, rvAvatar, tvCancel, tvDelete, tvEmpty, tvManage, tvTitle);
    }
    // getResourceName turns the int ID into a readable package:id/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
