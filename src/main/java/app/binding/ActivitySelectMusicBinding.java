/*
 * Holds typed references to the music selection screen's views, including an empty-state group, a
 * header and a RecyclerView, under a ConstraintLayout root. Either inflate overload inflates
 * R.layout.activity_select_music and leads into bind. bind finds eight children by id, casts them
 * and builds the binding around the root. Several field names differ from their ids, so renaming
 * an id in the layout means changing the matching lookup in bind, not the field.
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

public final class ActivitySelectMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.cl_empty_music; no id carries this field's name.
   */
  @NonNull
  public final ConstraintLayout emptyMusicContainer;

  /**
   * Bound from R.id.cl_header.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyMusic;

  /**
   * Bound from R.id.swipe_target, where the layout must declare a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView tvEmptyMusic;

  @NonNull
  public final TextView tvExtractMusicFromVideo;

  @NonNull
  public final TextView tvTitle;

  public ActivitySelectMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyMusicContainer, @NonNull ConstraintLayout header,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmptyMusic,
      @NonNull RecyclerView swipeTarget, @NonNull TextView tvEmptyMusic,
      @NonNull TextView tvExtractMusicFromVideo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyMusicContainer = emptyMusicContainer;
    this.header = header;
    this.ivBack = ivBack;
    this.ivEmptyMusic = ivEmptyMusic;
    this.swipeTarget = swipeTarget;
    this.tvEmptyMusic = tvEmptyMusic;
    this.tvExtractMusicFromVideo = tvExtractMusicFromVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachment is off, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. Attaching here would return the parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_select_music, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMusicBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      // This id appears first, so if it and later ids are all absent, it is the one the exception
      // names.
      id = R.id.cl_empty_music;
      ConstraintLayout emptyMusicContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyMusicContainer == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty_music;
      ImageView ivEmptyMusic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyMusic == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_empty_music;
      TextView tvEmptyMusic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMusic == null) {
        break missingId;
      }

      id = R.id.tv_extract_music_from_video;
      TextView tvExtractMusicFromVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtractMusicFromVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // emptyMusicContainer and header are both ConstraintLayouts, and the three TextViews share a
      // type too. The argument order here is the only thing pairing each found view with its
      // field.
      return new ActivitySelectMusicBinding((ConstraintLayout) rootView, emptyMusicContainer,
          header, ivBack, ivEmptyMusic, swipeTarget, tvEmptyMusic, tvExtractMusicFromVideo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
