/*
 * Gives typed access to a music item's views under a ConstraintLayout root: three icons, three
 * text views, a LinearLayout group and a divider. inflate builds R.layout.item_music_info under
 * the given parent and hands it to bind. bind requires all eight children and wraps them with the
 * root. An absent id aborts binding with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tellevo.xqys.videomake.R;

public final class ItemMusicInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMusicControl;

  @NonNull
  public final ImageView ivMusicCover;

  /**
   * Bound from R.id.ll_music_info, and it must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout musicInfo;

  @NonNull
  public final TextView tvMusicDuration;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvTry;

  /**
   * An uncast View from R.id.view_divider, so any view type there is accepted.
   */
  @NonNull
  public final View viewDivider;

  public ItemMusicInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMusicControl, @NonNull ImageView ivMusicCover,
      @NonNull LinearLayout musicInfo, @NonNull TextView tvMusicDuration,
      @NonNull TextView tvMusicName, @NonNull TextView tvTry, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivMusicControl = ivMusicControl;
    this.ivMusicCover = ivMusicCover;
    this.musicInfo = musicInfo;
    this.tvMusicDuration = tvMusicDuration;
    this.tvMusicName = tvMusicName;
    this.tvTry = tvTry;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. Attaching here would make inflate return the parent
    // instead of the item root.
    View root = inflater.inflate(R.layout.item_music_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicInfoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_music_control;
      ImageView ivMusicControl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMusicControl == null) {
        break missingId;
      }

      id = R.id.iv_music_cover;
      ImageView ivMusicCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = R.id.ll_music_info;
      LinearLayout musicInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (musicInfo == null) {
        break missingId;
      }

      id = R.id.tv_music_duration;
      TextView tvMusicDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDuration == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // This lookup is not cast, so only the id's absence can make it fail.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // ivDelete, ivMusicControl and ivMusicCover are all ImageViews and the three TextViews also
      // share a type. Keeping this order aligned with the constructor's parameters is what keeps
      // each field correct.
      return new ItemMusicInfoBinding((ConstraintLayout) rootView, ivDelete, ivMusicControl,
          ivMusicCover, musicInfo, tvMusicDuration, tvMusicName, tvTry, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
