/*
 * Binds an already inflated profile header view to typed fields; it has no inflate method. bind
 * finds five children by id, stops at the first absent one, and throws a NullPointerException
 * carrying its resource name. Otherwise it casts the root to ConstraintLayout and passes the views
 * to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import tellevo.xqys.videomake.R;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView clickLogin;

  /**
   * Holds the view found under tv_expire; the constructor receives it as expire.
   */
  @NonNull
  public final TextView vipExpire;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView profileTitle;

  /**
   * Parameter names differ from field names, so expire is stored as vipExpire; the four TextView
   * arguments share a type, so their order must match bind's call.
   */
  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView clickLogin, @NonNull TextView expire,
      @NonNull TextView subTitle, @NonNull TextView profileTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clickLogin = clickLogin;
    this.vipExpire = expire;
    this.subTitle = subTitle;
    this.profileTitle = profileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_click_login;
      TextView clickLogin = ViewBindings.findChildViewById(rootView, id);
      if (clickLogin == null) {
        break missingId;
      }

      // The local is named expire to match the id, then passed into the vipExpire slot.
      id = R.id.tv_expire;
      TextView expire = ViewBindings.findChildViewById(rootView, id);
      if (expire == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_profile;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      // Built only when all five lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, avatar, clickLogin, expire,
          subTitle, profileTitle);
    }
    // getResourceName turns the saved id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
