/*
 * Ties the activity_main layout to a binding object through inflate and bind. inflate hands the
 * inflated root to bind, and bind fails fast with a NullPointerException if either required child
 * id is not found beneath the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * Holds the views of R.layout.activity_main: a ConstraintLayout root with two required children, the
 * FrameLayout of the home feed and the My works entry.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final TextView myWorks;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout homeContainer, @NonNull TextView myWorks) {
    this.rootView = rootView;
    this.homeContainer = homeContainer;
    this.myWorks = myWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's root itself, which bind then
    // casts; parent, when given, only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, its resource name is reported.
    int id;
    missingId: {
      id = R.id.home_container;
      FrameLayout homeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }
      id = R.id.my_works;
      // findChildViewById is generic, so its result is assigned without a written cast, but a view
      // of another class still throws ClassCastException at this assignment.
      TextView myWorks = ViewBindings.findChildViewById(rootView, id);
      if (myWorks == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, homeContainer, myWorks);
    }
    // For example, if home_container is found and my_works is not, id holds R.id.my_works and the
    // message ends in id/my_works.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
