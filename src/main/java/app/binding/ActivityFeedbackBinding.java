/*
 * Wraps the feedback activity layout in a typed holder of its views. The inflate overloads load
 * the layout detached, optionally add it to a parent, and pass the root to bind. bind looks up
 * each required child by id in a fixed order and stores it in a final field. It stops at the first
 * child it cannot find and throws with that child's resource name. The root must be a
 * ConstraintLayout, because bind casts it without checking.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * Instances come from bind or the public constructor; every field is assigned once there and never
 * changed.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView contactUsMail;

  @NonNull
  public final TextView contactUsWechat;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView back, @NonNull ImageView logo,
      @NonNull TextView appVersion, @NonNull TextView contactUs, @NonNull TextView contactUsMail,
      @NonNull TextView contactUsWechat, @NonNull TextView copyright, @NonNull TextView name,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.back = back;
    this.logo = logo;
    this.appVersion = appVersion;
    this.contactUs = contactUs;
    this.contactUsMail = contactUsMail;
    this.contactUsWechat = contactUsWechat;
    this.copyright = copyright;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to size the root against, so the root's own
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root; if the inflater attached it, it would
    // return the parent instead, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Each lookup first assigns id, so after any break id holds the one that was not found; e.g.
    // if tv_contact_us is absent, the four views before it are found, id is R.id.tv_contact_us,
    // and the remaining five are never looked up.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_mail;
      TextView contactUsMail = ViewBindings.findChildViewById(rootView, id);
      if (contactUsMail == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_wechat;
      TextView contactUsWechat = ViewBindings.findChildViewById(rootView, id);
      if (contactUsWechat == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast throws ClassCastException if the
      // root is another view type.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, header, back, logo, appVersion,
          contactUs, contactUsMail, contactUsWechat, copyright, name, title);
    }
    // getResourceName gives the package-qualified form package:id/entry, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
