/*
 * Binds the view_edit_music layout to three required custom views under a ConstraintLayout root:
 * KHrizontalScrollView, VideoDuration and WaveView. inflate creates the views unattached, adds the
 * root to parent if asked, and passes it to bind. bind finds and casts each child in order and
 * throws a NullPointerException that names the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tellevo.videomake.customviews.KHrizontalScrollView;
import com.tellevo.videomake.customviews.VideoDuration;
import com.tellevo.videomake.customviews.WaveView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class ViewEditMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KHrizontalScrollView horScrollView;

  @NonNull
  public final VideoDuration videoDurationView;

  @NonNull
  public final WaveView waveView;

  public ViewEditMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull KHrizontalScrollView horScrollView, @NonNull VideoDuration videoDurationView,
      @NonNull WaveView waveView) {
    // The constructor stores the views without checks, so the @NonNull fields hold only when bind
    // built the instance.
    this.rootView = rootView;
    this.horScrollView = horScrollView;
    this.videoDurationView = videoDurationView;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.view_edit_music, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditMusicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.hor_scroll_view;
      // Each custom view class is checked by the cast, so a view of another class under these ids
      // throws ClassCastException rather than the missing-view error.
      KHrizontalScrollView horScrollView = (KHrizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horScrollView == null) {
        break missingId;
      }

      id = R.id.video_duration_view;
      VideoDuration videoDurationView = (VideoDuration) ViewBindings.findChildViewById(rootView, id);
      if (videoDurationView == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = (WaveView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new ViewEditMusicBinding((ConstraintLayout) rootView, horScrollView, videoDurationView,
          waveView);
    }
    // Example: if hor_scroll_view and video_duration_view are found but wave_view is not, id is
    // R.id.wave_view and the message ends in id/wave_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
