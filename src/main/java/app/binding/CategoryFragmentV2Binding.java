/*
 * Binds the category_fragment_v2 layout, a FrameLayout root holding a SmartRefreshLayout and a
 * RecyclerView, to final fields. inflate builds the tree and hands it to bind, which finds both
 * children by ID and throws naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellevo.videomake.customviews.SmartRefreshLayout;

import tellevo.xqys.videomake.R;

public final class CategoryFragmentV2Binding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final FrameLayout root;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView swipeTarget;

  public CategoryFragmentV2Binding(@NonNull FrameLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView swipeTarget) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refresh_layout is checked before swipe_target, so if both are absent the error names
      // refresh_layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; getRoot then returns that same view.
      return new CategoryFragmentV2Binding((FrameLayout) rootView, refreshLayout, swipeTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
