/*
 * Binds the grid_fragment layout, a FrameLayout root holding one RecyclerPreloadView. The inflate
 * overloads produce the tree and pass its root to bind, which confirms the recycler is present
 * before returning a binding and throws with its ID name otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.RecyclerPreloadView;

import tellevo.xqys.videomake.R;

/**
 * The root here is a FrameLayout, so getRoot returns that type rather than a ConstraintLayout.
 */
public final class GridFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerPreloadView pictureRecycler;

  public GridFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerPreloadView pictureRecycler) {
    this.rootView = rootView;
    this.pictureRecycler = pictureRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.grid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridFragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.picture_recycler;
      RecyclerPreloadView pictureRecycler = (RecyclerPreloadView) ViewBindings.findChildViewById(rootView, id);
      if (pictureRecycler == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a FrameLayout.
      return new GridFragmentBinding((FrameLayout) rootView, pictureRecycler);
    }
    // The only possible missing ID is picture_recycler, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
