/*
 * Binds the views of the activity_crop_image layout to final fields, including a UCropView from
 * the uCrop library and the FrameLayout under ucrop_frame. inflate builds the tree and delegates
 * to bind. bind checks eight child IDs in order and either constructs the binding with every view
 * found or throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.view.UCropView;

import tellevo.xqys.videomake.R;

/**
 * Each field is final and set once from the constructor's arguments, so a binding keeps the same
 * views for its whole life.
 */
public final class ActivityCropImageBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout bottomBar;

  public final ImageView backView;

  public final TextView confirmText;

  public final TextView replaceText;

  public final TextView resetText;

  public final TextView rotateText;

  public final UCropView cropView;

  public final FrameLayout cropFrame;

  public ActivityCropImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageView backView,
      @NonNull TextView confirmText, @NonNull TextView replaceText, @NonNull TextView resetText,
      @NonNull TextView rotateText, @NonNull UCropView cropView, @NonNull FrameLayout cropFrame) {
    this.rootLayout = rootLayout;
    this.bottomBar = bottomBar;
    this.backView = backView;
    this.confirmText = confirmText;
    this.replaceText = replaceText;
    this.resetText = resetText;
    this.rotateText = rotateText;
    this.cropView = cropView;
    this.cropFrame = cropFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so bind always receives the inflated layout root itself; had
    // the inflater attached it, its return value would be parent instead.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, so when several views are absent only the earliest in this
    // order is reported; cl_bottom is checked first.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextView replaceText = ViewBindings.findChildViewById(rootView, id);
      if (replaceText == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      TextView rotateText = ViewBindings.findChildViewById(rootView, id);
      if (rotateText == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout cropFrame = ViewBindings.findChildViewById(rootView, id);
      if (cropFrame == null) {
        break missingId;
      }

      // Reached only if all eight views exist. rootView must itself be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityCropImageBinding((ConstraintLayout) rootView, bottomBar, backView,
          confirmText, replaceText, resetText, rotateText, cropView, cropFrame);
    }
    // Example: a layout lacking ucrop_frame passes the seven earlier lookups and breaks with id
    // equal to R.id.ucrop_frame. The NullPointerException message then ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
