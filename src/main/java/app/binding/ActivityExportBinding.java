/*
 * Binds the activity_export layout into typed, final view references plus one nested binding for
 * an included share section. inflate builds the tree and calls bind. bind looks up eleven child
 * ids in order, turns the included view into its own binding object as soon as that view is found,
 * and passes everything to the constructor. The first id not found stops bind with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * ViewBinding class for activity_export layout.
 */
public final class ActivityExportBinding implements ViewBinding {
  /**
   * Root of the tree, exposed by getRoot; bind casts the root to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final AspectRatioFrameLayout aflPreview;

  /**
   * A binding object rather than a view: bind wraps the bottom_share_china_digg view with
   * BottomShareChinaDiggBinding.bind, so that section's children are reached through this field.
   */
  public final BottomShareChinaDiggBinding bottomShareChinaDigg;

  public final ConstraintLayout clHeader;

  public final ConstraintLayout container;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivHome;

  public final ImageView ivResult;

  public final ImageView ivVideoControl;

  /**
   * Checked against PlayerView during bind; another view class under player_view fails with
   * ClassCastException.
   */
  public final PlayerView playerView;

  public final TextView tvEffectName;

  public final AppCompatTextView tvId;

  /**
   * Takes the already-built nested binding, not the raw included view, and stores all references
   * unchanged.
   */
  public ActivityExportBinding(ConstraintLayout rootView,
      AspectRatioFrameLayout aflPreview, BottomShareChinaDiggBinding bottomShareChinaDigg,
      ConstraintLayout clHeader, ConstraintLayout container,
      AppCompatImageView ivBack, AppCompatImageView ivHome,
      ImageView ivResult, ImageView ivVideoControl, PlayerView playerView,
      TextView tvEffectName, AppCompatTextView tvId) {
    this.rootView = rootView;
    this.aflPreview = aflPreview;
    this.bottomShareChinaDigg = bottomShareChinaDigg;
    this.clHeader = clHeader;
    this.container = container;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivResult = ivResult;
    this.ivVideoControl = ivVideoControl;
    this.playerView = playerView;
    this.tvEffectName = tvEffectName;
    this.tvId = tvId;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of activity_export layout.
   *
   * @param inflater LayoutInflater
   * @return instance of ActivityExportBinding
   */
  public static ActivityExportBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of activity_export layout.
   *
   * @param inflater LayoutInflater
   * @param parent ViewGroup
   * @param attachToParent Whether to attach to parent
   * @return instance of ActivityExportBinding
   */
  public static ActivityExportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; the attach happens
    // below only when requested.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to ActivityExportBinding.
   *
   * @param rootView The view which should be bound
   * @return instance of ActivityExportBinding
   */
  public static ActivityExportBinding bind(View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.afl_preview;
      AspectRatioFrameLayout aflPreview = ViewBindings.findChildViewById(rootView, id);
      if (aflPreview == null) {
        break missingId;
      }

      id = R.id.bottom_share_china_digg;
      // Looked up as a plain View because only the included layout's root is needed; its typed
      // children come from the nested bind.
      View bottomShareChinaDigg = ViewBindings.findChildViewById(rootView, id);
      if (bottomShareChinaDigg == null) {
        break missingId;
      }
      // Runs before the cl_header lookup and the ones after it, so any exception from the nested
      // bind stops this method before those ids are checked.
      BottomShareChinaDiggBinding binding_bottomShareChinaDigg =
          BottomShareChinaDiggBinding.bind(bottomShareChinaDigg);

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_home;
      AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_video_control;
      ImageView ivVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoControl == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_effect_name;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; passes the nested binding in place of the raw
      // included view.
      return new ActivityExportBinding((ConstraintLayout) rootView, aflPreview,
          binding_bottomShareChinaDigg, clHeader, container, ivBack, ivHome, ivResult,
          ivVideoControl, playerView, tvEffectName, tvId);
    }
    // Example: if tv_id is absent, id holds R.id.tv_id and the message ends with its :id/tv_id
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The `aspectRatioFrameLayout` name under which the screen reads the preview frame. */
  public AspectRatioFrameLayout getAspectRatioFrameLayout() {
    // Returns the same object as the aflPreview field; no new lookup is made.
    return aflPreview;
  }
}
