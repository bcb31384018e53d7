/*
 * Holds typed references to the views of the activity_crop_trim_video layout so a screen can reach
 * them without doing its own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up thirteen child views by id in a fixed order and passes them, with
 * the root cast to ConstraintLayout, to the constructor. Every reference is final and set once.
 * bind throws a NullPointerException naming the first id it cannot find, so a binding it returns
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.tellevo.videomake.customviews.ClipImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * ViewBinding class for activity_crop_trim_video layout.
 */
public final class ActivityCropTrimVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is typed ConstraintLayout because bind
   * casts the root view to that type.
   */
  public final ConstraintLayout rootView;

  public final AspectRatioFrameLayout aflPreview;

  public final ClipImageView clipRect;

  public final ConstraintLayout container;

  public final ImageView ivBack;

  public final View maskEnd;

  public final View maskStart;

  public final ImageView replace;

  public final RecyclerView rvThumbs;

  /**
   * Typed TextureView although its id is surface_view, so code using this field works with
   * TextureView APIs.
   */
  public final TextureView surfaceView;

  public final TextView tvConfirm;

  public final TextView tvDragDescription;

  public final TextView tvTotalDuration;

  public final ImageView volume;

  /**
   * Stores the views exactly as given, with no null checks; bind is the path that guarantees every
   * argument is non-null.
   */
  public ActivityCropTrimVideoBinding(ConstraintLayout rootView,
      AspectRatioFrameLayout aflPreview, ClipImageView clipRect,
      ConstraintLayout container, ImageView ivBack, View maskEnd,
      View maskStart, ImageView replace, RecyclerView rvThumbs,
      TextureView surfaceView, TextView tvConfirm, TextView tvDragDescription,
      TextView tvTotalDuration, ImageView volume) {
    this.rootView = rootView;
    this.aflPreview = aflPreview;
    this.clipRect = clipRect;
    this.container = container;
    this.ivBack = ivBack;
    this.maskEnd = maskEnd;
    this.maskStart = maskStart;
    this.replace = replace;
    this.rvThumbs = rvThumbs;
    this.surfaceView = surfaceView;
    this.tvConfirm = tvConfirm;
    this.tvDragDescription = tvDragDescription;
    this.tvTotalDuration = tvTotalDuration;
    this.volume = volume;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers get the root without a
   * cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of activity_crop_trim_video layout.
   *
   * @param inflater LayoutInflater
   * @return instance of ActivityCropTrimVideoBinding
   */
  public static ActivityCropTrimVideoBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached for the caller to
    // place, for example through setContentView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of activity_crop_trim_video layout.
   *
   * @param inflater LayoutInflater
   * @param parent ViewGroup
   * @param attachToParent Whether to attach to parent
   * @return instance of ActivityCropTrimVideoBinding
   */
  public static ActivityCropTrimVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that inflate returns the layout's own root
    // rather than parent; attaching is then done by hand below. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_crop_trim_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Binds the given View to ActivityCropTrimVideoBinding.
   *
   * @param rootView The view which should be bound
   * @return instance of ActivityCropTrimVideoBinding
   */
  public static ActivityCropTrimVideoBinding bind(View rootView) {
    // id is set before each lookup, so when the block is left by break it still holds the id that
    // failed; the error message below is built from it.
    int id;
    // Lookups run in the order below and stop at the first missing view, so only that view is
    // reported even if several are absent.
    missingId: {
      id = R.id.afl_preview;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the declared variable type, so a view of another class under this id fails with
      // ClassCastException rather than the missing-id error.
      AspectRatioFrameLayout aflPreview = ViewBindings.findChildViewById(rootView, id);
      if (aflPreview == null) {
        break missingId;
      }

      id = R.id.clip_rect;
      ClipImageView clipRect = ViewBindings.findChildViewById(rootView, id);
      if (clipRect == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mask_end;
      View maskEnd = ViewBindings.findChildViewById(rootView, id);
      if (maskEnd == null) {
        break missingId;
      }

      id = R.id.mask_start;
      View maskStart = ViewBindings.findChildViewById(rootView, id);
      if (maskStart == null) {
        break missingId;
      }

      id = R.id.replace;
      ImageView replace = ViewBindings.findChildViewById(rootView, id);
      if (replace == null) {
        break missingId;
      }

      id = R.id.rv_thumbs;
      RecyclerView rvThumbs = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbs == null) {
        break missingId;
      }

      id = R.id.surface_view;
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_drag_description;
      TextView tvDragDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDragDescription == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCropTrimVideoBinding((ConstraintLayout) rootView, aflPreview, clipRect,
          container, ivBack, maskEnd, maskStart, replace, rvThumbs, surfaceView, tvConfirm,
          tvDragDescription, tvTotalDuration, volume);
    }
    // Example: if only volume is absent, id here is R.id.volume and getResourceName yields a name
    // ending in :id/volume, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
