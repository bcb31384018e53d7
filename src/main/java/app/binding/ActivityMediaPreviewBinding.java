/*
 * Wraps the activity_media_preview layout so callers reach its player view, preview image and
 * playback controls through typed fields. The inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind resolves every required child by ID and either returns
 * a populated binding or throws, naming the first view it could not find. The binding only holds
 * references: it starts no playback and sets no listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import tellevo.xqys.videomake.R;

/**
 * View binding for {@code R.layout.activity_media_preview}.
 */
public final class ActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ExoPlayer AspectRatioFrameLayout, which sizes its content to fit an aspect ratio once one
   * is set on it.
   */
  @NonNull
  public final AspectRatioFrameLayout aflPreview;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivVideoControl;

  @NonNull
  public final LinearLayout llVideoControl;

  /**
   * ExoPlayer's PlayerView. Nothing here attaches a player to it; that is left to whoever uses the
   * binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar seekBarVideoProgress;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvDuration;

  /**
   * Assigns all twelve references as given, with no null or type checks. Use bind to obtain them
   * from a real layout.
   */
  public ActivityMediaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioFrameLayout aflPreview, @NonNull ConstraintLayout container,
      @NonNull ImageView ivBack, @NonNull ImageView ivPreview, @NonNull ImageView ivVideoControl,
      @NonNull LinearLayout llVideoControl, @NonNull PlayerView playerView,
      @NonNull SeekBar seekBarVideoProgress, @NonNull TextView tvConfirm,
      @NonNull TextView tvCurrentPosition, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.aflPreview = aflPreview;
    this.container = container;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivVideoControl = ivVideoControl;
    this.llVideoControl = llVideoControl;
    this.playerView = playerView;
    this.seekBarVideoProgress = seekBarVideoProgress;
    this.tvConfirm = tvConfirm;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_ attributes on the layout's root element are ignored by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, the root is added with addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.afl_preview;
      // Each result is cast to the type this binding declares. A view with the right ID but
      // another class throws ClassCastException here rather than being reported as missing.
      AspectRatioFrameLayout aflPreview = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aflPreview == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_video_control;
      ImageView ivVideoControl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoControl == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayout llVideoControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seek_bar_video_progress;
      SeekBar seekBarVideoProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideoProgress == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root itself must be a ConstraintLayout
      // for this cast.
      return new ActivityMediaPreviewBinding((ConstraintLayout) rootView, aflPreview, container,
          ivBack, ivPreview, ivVideoControl, llVideoControl, playerView, seekBarVideoProgress,
          tvConfirm, tvCurrentPosition, tvDuration);
    }
    // id still holds the ID of the failed lookup, because each break follows right after id is
    // assigned. For example, it holds seek_bar_video_progress if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
