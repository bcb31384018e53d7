/*
 * Binds the item_video_frame layout, a ConstraintLayout root with one frame image, to final
 * fields. The inflate overloads create the tree and call bind, which requires the iv_frame child
 * and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class ItemVideoFrameBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView frameImage;

  public ItemVideoFrameBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView frameImage) {
    this.rootLayout = rootLayout;
    this.frameImage = frameImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemVideoFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_frame;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast; a different root type throws
      // ClassCastException.
      return new ItemVideoFrameBinding((ConstraintLayout) rootView, frameImage);
    }
    // With a single lookup, id can only be R.id.iv_frame when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
