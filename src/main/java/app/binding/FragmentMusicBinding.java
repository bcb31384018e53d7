/*
 * Binds the fragment_music layout, which holds a MusicEditView, a volume SeekBar, four ImageViews,
 * a TextView and three ConstraintLayout Groups. inflate builds the tree under an optional parent,
 * and bind looks up the ten children by ID. bind returns a binding, or throws with the name of the
 * first missing child. The Groups let callers show or hide whole sets of views with one visibility
 * change each.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellevo.videomake.customviews.MusicEditView;

import tellevo.xqys.videomake.R;

public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Group, so one setVisibility call on it applies to every view it references.
   */
  @NonNull
  public final Group hasMusicGroup;

  @NonNull
  public final ImageView ivMusicLib;

  @NonNull
  public final ImageView ivMusicReset;

  @NonNull
  public final ImageView ivMusicTrim;

  @NonNull
  public final ImageView ivMusicVolume;

  @NonNull
  public final MusicEditView musicEdit;

  @NonNull
  public final SeekBar seekBarVolumeProgress;

  /**
   * A Group separate from volumeGroup and hasMusicGroup, so each set can be toggled on its own.
   */
  @NonNull
  public final Group trimGroup;

  @NonNull
  public final Group volumeGroup;

  @NonNull
  public final TextView volumeHeadDes;

  /**
   * Assigns the root and ten children as given. Only bind checks that they exist.
   */
  public FragmentMusicBinding(@NonNull ConstraintLayout rootView, @NonNull Group hasMusicGroup,
      @NonNull ImageView ivMusicLib, @NonNull ImageView ivMusicReset,
      @NonNull ImageView ivMusicTrim, @NonNull ImageView ivMusicVolume,
      @NonNull MusicEditView musicEdit, @NonNull SeekBar seekBarVolumeProgress,
      @NonNull Group trimGroup, @NonNull Group volumeGroup, @NonNull TextView volumeHeadDes) {
    this.rootView = rootView;
    this.hasMusicGroup = hasMusicGroup;
    this.ivMusicLib = ivMusicLib;
    this.ivMusicReset = ivMusicReset;
    this.ivMusicTrim = ivMusicTrim;
    this.ivMusicVolume = ivMusicVolume;
    this.musicEdit = musicEdit;
    this.seekBarVolumeProgress = seekBarVolumeProgress;
    this.trimGroup = trimGroup;
    this.volumeGroup = volumeGroup;
    this.volumeHeadDes = volumeHeadDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, even when attaching. A null parent is fine only while attachToParent is
    // false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.has_music_group;
      // The labeled block lets any failed lookup jump straight to the error path with id still
      // set, instead of nesting ten if statements.
      Group hasMusicGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (hasMusicGroup == null) {
        break missingId;
      }

      id = R.id.iv_music_lib;
      ImageView ivMusicLib = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMusicLib == null) {
        break missingId;
      }

      id = R.id.iv_music_reset;
      ImageView ivMusicReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMusicReset == null) {
        break missingId;
      }

      id = R.id.iv_music_trim;
      ImageView ivMusicTrim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMusicTrim == null) {
        break missingId;
      }

      id = R.id.iv_music_volume;
      ImageView ivMusicVolume = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMusicVolume == null) {
        break missingId;
      }

      id = R.id.music_edit;
      MusicEditView musicEdit = (MusicEditView) ViewBindings.findChildViewById(rootView, id);
      if (musicEdit == null) {
        break missingId;
      }

      id = R.id.seek_bar_volume_progress;
      SeekBar seekBarVolumeProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolumeProgress == null) {
        break missingId;
      }

      id = R.id.trim_group;
      Group trimGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (trimGroup == null) {
        break missingId;
      }

      id = R.id.volume_group;
      Group volumeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (volumeGroup == null) {
        break missingId;
      }

      id = R.id.volume_head_des;
      TextView volumeHeadDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeHeadDes == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root must be a ConstraintLayout
      // for this cast.
      return new FragmentMusicBinding((ConstraintLayout) rootView, hasMusicGroup, ivMusicLib,
          ivMusicReset, ivMusicTrim, ivMusicVolume, musicEdit, seekBarVolumeProgress, trimGroup,
          volumeGroup, volumeHeadDes);
    }
    // With music_edit absent, for example, id is R.id.music_edit and the thrown message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
