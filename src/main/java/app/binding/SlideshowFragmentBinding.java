/*
 * Gives typed access to the slideshow_fragment layout's ConstraintLayout root and its ten required
 * children, among them the custom NestedScrollLayout and an EditText. The inflate overloads
 * inflate without attaching, add the root to parent if asked, and always finish in bind. bind
 * finds the children by id in a fixed order, keeping the current id in a variable so the failure
 * path can name it. Any id that is not found stops construction with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tellevo.videomake.customviews.NestedScrollLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class SlideshowFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView networkError;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final RecyclerView rvAnimeCate;

  @NonNull
  public final NestedScrollLayout scrollView;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final EditText viewSearch;

  @NonNull
  public final ImageView vip;

  public SlideshowFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView networkError,
      @NonNull TextView refresh, @NonNull RecyclerView rvAnimeCate,
      @NonNull NestedScrollLayout scrollView, @NonNull ImageView search,
      @NonNull ImageView setting, @NonNull TextView tvSearch, @NonNull EditText viewSearch,
      @NonNull ImageView vip) {
    // The arguments are stored unchanged with no checks, so fields are known to be non-null only
    // when bind built the instance.
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.networkError = networkError;
    this.refresh = refresh;
    this.rvAnimeCate = rvAnimeCate;
    this.scrollView = scrollView;
    this.search = search;
    this.setting = setting;
    this.tvSearch = tvSearch;
    this.viewSearch = viewSearch;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static SlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout root, not parent, and that view
    // is what bind needs.
    View root = inflater.inflate(R.layout.slideshow_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // findChildViewById searches below rootView and returns null when no view has the id, which
      // sends control to the error path.
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.network_error;
      TextView networkError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_anime_cate;
      RecyclerView rvAnimeCate = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAnimeCate == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Requires the custom NestedScrollLayout class under this id; any other class fails the cast
      // with ClassCastException.
      NestedScrollLayout scrollView = (NestedScrollLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_search;
      // The cast needs an EditText, so a plain TextView under view_search would throw
      // ClassCastException.
      EditText viewSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even when
      // all ten children were found.
      return new SlideshowFragmentBinding((ConstraintLayout) rootView, fragmentContainer,
          networkError, refresh, rvAnimeCate, scrollView, search, setting, tvSearch, viewSearch,
          vip);
    }
    // For example, if only vip is missing, nine lookups succeed, id is R.id.vip, and the message
    // ends in id/vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
