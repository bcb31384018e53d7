/*
 * Binds the fragment_f_x_slides layout: a ViewPager, a CustomRecyclerTabLayout and two TextViews
 * under a ConstraintLayout root. Only the three-argument inflate exists, so callers always pass a
 * parent, or null, and choose whether to attach. bind then resolves the four children by ID or
 * throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellevo.videomake.customviews.CustomRecyclerTabLayout;

import tellevo.xqys.videomake.R;

public final class FragmentFXSlidesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView networkError;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView refresh;

  /**
   * Looked up under R.id.tl_7, an ID that does not match the field name. Renaming either side must
   * keep the lookup in bind in step.
   */
  @NonNull
  public final CustomRecyclerTabLayout tabLayout;

  /**
   * Stores the four child references and the root as given, without checks.
   */
  public FragmentFXSlidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView networkError, @NonNull ViewPager pager, @NonNull TextView refresh,
      @NonNull CustomRecyclerTabLayout tabLayout) {
    this.rootView = rootView;
    this.networkError = networkError;
    this.pager = pager;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFXSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_f_x_slides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFXSlidesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.network_error;
      TextView networkError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tl_7;
      CustomRecyclerTabLayout tabLayout = (CustomRecyclerTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // All four children were found. The root must be a ConstraintLayout, or this cast throws.
      return new FragmentFXSlidesBinding((ConstraintLayout) rootView, networkError, pager, refresh,
          tabLayout);
    }
    // If, say, only refresh is absent, id still holds R.id.refresh and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
