/*
 * Binds the views of the activity_contact_us layout to final fields. The inflate overloads build
 * the view tree and pass it to bind, which looks up five child views in a fixed order. bind throws
 * on the first missing view and otherwise builds the binding around the cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * Gives access to the views of layout/activity_contact_us.xml, found by their IDs,
 * and keeps the layout's root view.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout header;

  public final ConstraintLayout container;

  public final ImageView backView;

  public final ImageView contactUsView;

  public final TextView titleText;

  public ActivityContactUsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout header,
      @NonNull ConstraintLayout container, @NonNull ImageView backView,
      @NonNull ImageView contactUsView, @NonNull TextView titleText) {
    this.root = root;
    this.header = header;
    this.container = container;
    this.backView = backView;
    this.contactUsView = contactUsView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      // addView is called on parent, so attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_contact_us;
      ImageView contactUsView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast requires the layout's root to be
      // a ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, header, container, backView, contactUsView, titleText);
    }
    // Turns the failed numeric ID into its resource name so the message points at the layout
    // entry. For example, it names the container entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
