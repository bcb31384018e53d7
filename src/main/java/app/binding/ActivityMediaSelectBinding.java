/*
 * Binds the activity_media_select layout, which holds among others a SlidingTabLayout, a
 * ViewPager, a PhotoSelectedView and several text and image views, to typed fields. inflate
 * produces the view tree, and bind resolves each of the fifteen required children by ID, throwing
 * with the name of the first missing one. The constructor just stores what bind found. Two
 * children are kept as plain View, so the layout may use any view class for them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellevo.videomake.customviews.PhotoSelectedView;

import tellevo.xqys.videomake.R;

/**
 * Every field is final and non-null once built through bind, because bind returns only after each
 * lookup has produced a view.
 */
public final class ActivityMediaSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind does no cast on it and any widget with this ID satisfies the
   * binding.
   */
  @NonNull
  public final View btnCheck;

  @NonNull
  public final LinearLayoutCompat categoryTab;

  @NonNull
  public final TextView check;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout permissionTip;

  @NonNull
  public final ImageView pictureLeftBack;

  @NonNull
  public final TextView pictureRight;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final RelativeLayout rlAlbum;

  /**
   * The tab strip from the flyco library. Nothing in this binding links it to pager; that pairing
   * is up to the caller.
   */
  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Also a plain View, looked up without a cast, like btnCheck.
   */
  @NonNull
  public final View viewClickMask;

  @NonNull
  public final PhotoSelectedView viewPhotoSelected;

  /**
   * Takes all sixteen references in the order bind supplies them. The arguments are not validated
   * here.
   */
  public ActivityMediaSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View btnCheck,
      @NonNull LinearLayoutCompat categoryTab, @NonNull TextView check,
      @NonNull FrameLayout container, @NonNull AppCompatImageView ivArrow,
      @NonNull ViewPager pager, @NonNull FrameLayout permissionTip,
      @NonNull ImageView pictureLeftBack, @NonNull TextView pictureRight,
      @NonNull TextView pictureTitle, @NonNull RelativeLayout rlAlbum,
      @NonNull SlidingTabLayout tab, @NonNull RelativeLayout titleBar,
      @NonNull View viewClickMask, @NonNull PhotoSelectedView viewPhotoSelected) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.categoryTab = categoryTab;
    this.check = check;
    this.container = container;
    this.ivArrow = ivArrow;
    this.pager = pager;
    this.permissionTip = permissionTip;
    this.pictureLeftBack = pictureLeftBack;
    this.pictureRight = pictureRight;
    this.pictureTitle = pictureTitle;
    this.rlAlbum = rlAlbum;
    this.tab = tab;
    this.titleBar = titleBar;
    this.viewClickMask = viewClickMask;
    this.viewPhotoSelected = viewPhotoSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true, the root is added afterwards with addView,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_media_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.btnCheck;
      // No cast here, unlike most lookups, because the field type is View. A null result still
      // counts as missing.
      View btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.category_tab;
      LinearLayoutCompat categoryTab = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (categoryTab == null) {
        break missingId;
      }

      id = R.id.check;
      TextView check = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.container;
      // R.id.container is cast to FrameLayout here, while the media preview binding casts the same
      // ID to ConstraintLayout. The type follows each layout's own declaration.
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.permission_tip;
      FrameLayout permissionTip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }

      id = R.id.pictureLeftBack;
      ImageView pictureLeftBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureLeftBack == null) {
        break missingId;
      }

      id = R.id.picture_right;
      TextView pictureRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureRight == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.rlAlbum;
      RelativeLayout rlAlbum = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.tab;
      SlidingTabLayout tab = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewClickMask;
      View viewClickMask = ViewBindings.findChildViewById(rootView, id);
      if (viewClickMask == null) {
        break missingId;
      }

      id = R.id.view_photo_selected;
      // PhotoSelectedView is an app-defined class. The cast succeeds only if the layout declares
      // that class or a subclass of it.
      PhotoSelectedView viewPhotoSelected = (PhotoSelectedView) ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoSelected == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. Casting the root throws ClassCastException
      // if bind was given a root that is not a ConstraintLayout.
      return new ActivityMediaSelectBinding((ConstraintLayout) rootView, btnCheck, categoryTab,
          check, container, ivArrow, pager, permissionTip, pictureLeftBack, pictureRight,
          pictureTitle, rlAlbum, tab, titleBar, viewClickMask, viewPhotoSelected);
    }
    // For example, if permission_tip were the first absent view, id would hold R.id.permission_tip
    // and the message would end with its package:id/permission_tip name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
