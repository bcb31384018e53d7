/*
 * Binds an existing view tree holding a single loading image; unlike the other bindings here it
 * has no inflate method. bind finds lottie_loading under the given root, throws a
 * NullPointerException naming the id if it is absent, and otherwise casts the root to
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView lottieLoading;

  public LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView lottieLoading) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must supply a root whose subtree contains lottie_loading; the root is searched
   * below itself, not matched as the target.
   */
  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.lottie_loading;
      AppCompatImageView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a ConstraintLayout.
      return new LoadingBinding((ConstraintLayout) rootView, lottieLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
