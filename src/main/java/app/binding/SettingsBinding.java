/*
 * Connects the settings screen layout, R.layout.activity_setting, to typed fields, most of them
 * SettingItem rows. inflate inflates that layout without attaching it, optionally adds it to a
 * parent, and then hands the root to bind. bind looks up each required child by id in a fixed
 * order and binds the included header through ProfileHeaderBinding.bind. It constructs the
 * instance only if every view is present; otherwise it throws with the resource name of the first
 * id that was missing. All fields are final once set, and getRoot returns the same root that bind
 * received.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tellevo.videomake.customviews.SettingItem;

import tellevo.xqys.videomake.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * Root of the activity_setting layout, either from inflate or from the view given to bind; it is
   * cast to ConstraintLayout only when bind constructs the instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * aboutUs and aboutUsReal are bound from the separate ids about_us and about_us_real; each is
   * looked up and required independently.
   */
  @NonNull
  public final SettingItem aboutUs;

  @NonNull
  public final SettingItem aboutUsReal;

  @NonNull
  public final SettingItem accountAndSafe;

  /**
   * Declared as AppCompatButton, so the view with id btn_open_vip must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatButton btnOpenVip;

  @NonNull
  public final SettingItem cancelSubscription;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clVipCard;

  @NonNull
  public final SettingItem clearCache;

  @NonNull
  public final SettingItem closeSuggest;

  /**
   * cvGroup1, cvGroup2 and cvGroup3 are required CardView containers; bind fails if any of the
   * three ids is absent.
   */
  @NonNull
  public final CardView cvGroup1;

  @NonNull
  public final CardView cvGroup2;

  @NonNull
  public final CardView cvGroup3;

  @NonNull
  public final SettingItem deletePersonalData;

  /**
   * This field holds a nested binding, not a view. It is built from the view found under
   * header_title, so that header's own children are reached through this object.
   */
  @NonNull
  public final ProfileHeaderBinding headerTitle;

  /**
   * Typed as AppCompatImageView while ivCrown is a plain ImageView; each cast in bind must match
   * the class actually used in the layout.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final SettingItem logoutAccount;

  @NonNull
  public final SettingItem manageFace;

  @NonNull
  public final SettingItem model;

  @NonNull
  public final SettingItem personalInfoList;

  @NonNull
  public final SettingItem privacy;

  @NonNull
  public final SettingItem rateUs;

  @NonNull
  public final SettingItem removeWatermark;

  @NonNull
  public final SettingItem shareApp;

  @NonNull
  public final SettingItem suanfa;

  @NonNull
  public final SettingItem terms;

  @NonNull
  public final SettingItem thirdPartyList;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Takes 33 arguments in the same positional order as the field assignments below. Many share the
   * SettingItem type, so swapping two of them still compiles but binds the wrong rows; the call in
   * bind must keep this order.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SettingItem aboutUs, @NonNull SettingItem aboutUsReal, @NonNull SettingItem accountAndSafe, @NonNull AppCompatButton btnOpenVip, @NonNull SettingItem cancelSubscription, @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clVipCard, @NonNull SettingItem clearCache, @NonNull SettingItem closeSuggest, @NonNull CardView cvGroup1, @NonNull CardView cvGroup2, @NonNull CardView cvGroup3, @NonNull SettingItem deletePersonalData, @NonNull ProfileHeaderBinding headerTitle, @NonNull AppCompatImageView ivBack, @NonNull ImageView ivCrown, @NonNull SettingItem logoutAccount, @NonNull SettingItem manageFace, @NonNull SettingItem model, @NonNull SettingItem personalInfoList, @NonNull SettingItem privacy, @NonNull SettingItem rateUs, @NonNull SettingItem removeWatermark, @NonNull SettingItem shareApp, @NonNull SettingItem suanfa, @NonNull SettingItem terms, @NonNull SettingItem thirdPartyList, @NonNull TextView tvCopyright, @NonNull TextView tvIcp, @NonNull TextView tvTitle, @NonNull TextView tvVersion, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.aboutUsReal = aboutUsReal;
    this.accountAndSafe = accountAndSafe;
    this.btnOpenVip = btnOpenVip;
    this.cancelSubscription = cancelSubscription;
    this.clHeader = clHeader;
    this.clVipCard = clVipCard;
    this.clearCache = clearCache;
    this.closeSuggest = closeSuggest;
    this.cvGroup1 = cvGroup1;
    this.cvGroup2 = cvGroup2;
    this.cvGroup3 = cvGroup3;
    this.deletePersonalData = deletePersonalData;
    this.headerTitle = headerTitle;
    this.ivBack = ivBack;
    this.ivCrown = ivCrown;
    this.logoutAccount = logoutAccount;
    this.manageFace = manageFace;
    this.model = model;
    this.personalInfoList = personalInfoList;
    this.privacy = privacy;
    this.rateUs = rateUs;
    this.removeWatermark = removeWatermark;
    this.shareApp = shareApp;
    this.suanfa = suanfa;
    this.terms = terms;
    this.thirdPartyList = thirdPartyList;
    this.tvCopyright = tvCopyright;
    this.tvIcp = tvIcp;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.tvVipTitle = tvVipTitle;
  }

  // i holds the id being looked up, so the exception names the first missing view
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    String resourceName;
    // The ids are visited in alphabetical order of their names, from about_us to tv_vip_title. So
    // when both tv_icp and about_us are missing, the exception names about_us.
    int i = R.id.about_us;
    // Every cast below assumes the layout declares that id with the matching class; a different
    // class fails with ClassCastException before any later lookup runs.
    SettingItem settingItem1 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
    if (settingItem1 != null) {
      i = R.id.about_us_real;
      SettingItem settingItem2 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
      if (settingItem2 != null) {
        i = R.id.account_and_safe;
        SettingItem settingItem3 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
        if (settingItem3 != null) {
          i = R.id.btn_open_vip;
          // Stored as btnOpenVip; the local names here follow lookup order rather than field
          // names, so the constructor call maps them by position.
          AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, i);
          if (appCompatButton != null) {
            i = R.id.cancel_subscription;
            SettingItem settingItem4 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
            if (settingItem4 != null) {
              i = R.id.cl_header;
              ConstraintLayout cl_header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
              if (cl_header != null) {
                i = R.id.cl_vip_card;
                ConstraintLayout cl_vip_card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (cl_vip_card != null) {
                  i = R.id.clear_cache;
                  SettingItem settingItem5 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                  if (settingItem5 != null) {
                    i = R.id.close_suggest;
                    SettingItem settingItem6 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                    if (settingItem6 != null) {
                      i = R.id.cv_group1;
                      CardView cv_group1 = (CardView) ViewBindings.findChildViewById(rootView, i);
                      if (cv_group1 != null) {
                        i = R.id.cv_group2;
                        CardView cv_group2 = (CardView) ViewBindings.findChildViewById(rootView, i);
                        if (cv_group2 != null) {
                          i = R.id.cv_group3;
                          CardView cv_group3 = (CardView) ViewBindings.findChildViewById(rootView, i);
                          if (cv_group3 != null) {
                            i = R.id.delete_personal_data;
                            SettingItem settingItem7 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                            if (settingItem7 != null) {
                              i = R.id.header_title;
                              // Kept as a plain View because it is not stored directly; it only
                              // becomes the root handed to ProfileHeaderBinding.bind.
                              View view = ViewBindings.findChildViewById(rootView, i);
                              if (view != null) {
                                // The nested binding is built before the remaining lookups, so its
                                // work is already done if a later id turns out to be missing. Any
                                // exception thrown by that bind propagates out of this method
                                // unchanged.
                                ProfileHeaderBinding profileHeaderBinding = ProfileHeaderBinding.bind(view);
                                i = R.id.iv_back;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                if (appCompatImageView != null) {
                                  i = R.id.iv_crown;
                                  ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                  if (imageView != null) {
                                    i = R.id.logout_account;
                                    SettingItem settingItem8 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                    if (settingItem8 != null) {
                                      i = R.id.manage_face;
                                      SettingItem settingItem9 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                      if (settingItem9 != null) {
                                        i = R.id.model;
                                        SettingItem settingItem10 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                        if (settingItem10 != null) {
                                          i = R.id.personal_info_list;
                                          SettingItem settingItem11 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                          if (settingItem11 != null) {
                                            i = R.id.privacy;
                                            SettingItem settingItem12 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                            if (settingItem12 != null) {
                                              i = R.id.rate_us;
                                              SettingItem settingItem13 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                              if (settingItem13 != null) {
                                                i = R.id.remove_watermark;
                                                SettingItem settingItem14 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                                if (settingItem14 != null) {
                                                  i = R.id.share_app;
                                                  SettingItem settingItem15 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                                  if (settingItem15 != null) {
                                                    i = R.id.suanfa;
                                                    SettingItem settingItem16 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                                    if (settingItem16 != null) {
                                                      i = R.id.terms;
                                                      SettingItem settingItem17 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                                      if (settingItem17 != null) {
                                                        i = R.id.third_party_list;
                                                        // settingItem19 is the view from third_party_list
                                                        // and becomes the thirdPartyList field in the
                                                        // constructor call.
                                                        SettingItem settingItem19 = (SettingItem) ViewBindings.findChildViewById(rootView, i);
                                                        if (settingItem19 != null) {
                                                          i = R.id.tv_copyright;
                                                          TextView tv_copyright = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                          if (tv_copyright != null) {
                                                            i = R.id.tv_icp;
                                                            TextView tv_icp = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (tv_icp != null) {
                                                              i = R.id.tv_title;
                                                              TextView tv_title = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                              if (tv_title != null) {
                                                                i = R.id.tv_version;
                                                                TextView tv_version = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (tv_version != null) {
                                                                  i = R.id.tv_vip_title;
                                                                  TextView tv_vip_title = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                  // Reached only after all 32 child lookups succeed;
                                                                  // the root is cast to ConstraintLayout here, after
                                                                  // every lookup has run.
                                                                  if (tv_vip_title != null)
                                                                    return new SettingsBinding((ConstraintLayout)rootView, settingItem1, settingItem2, settingItem3, appCompatButton, settingItem4, cl_header, cl_vip_card, settingItem5, settingItem6, cv_group1, cv_group2, cv_group3, settingItem7, profileHeaderBinding, appCompatImageView, imageView, settingItem8, settingItem9, settingItem10, settingItem11, settingItem12, settingItem13, settingItem14, settingItem15, settingItem16, settingItem17, settingItem19, tv_copyright, tv_icp, tv_title, tv_version, tv_vip_title);
                                                                } 
                                                              } 
                                                            } 
                                                          } 
                                                        } 
                                                      } 
                                                    } 
                                                  } 
                                                } 
                                              } 
                                            } 
                                          } 
                                        } 
                                      } 
                                    } 
                                  } 
                                } 
                              } 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Control falls through to here from the first failed check; if iv_crown is absent, for
    // example, every id before it was found, and i still equals R.id.iv_crown, so the message
    // carries that name.
    resourceName = rootView.getResources().getResourceName(i);
    // Thrown as an unchecked NullPointerException whose message is the fixed prefix plus the full
    // resource name. Callers get no compile-time reminder to handle a layout that lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot turn the root's layout_ attributes into LayoutParams,
    // so the returned root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than parent.
    // A non-null parent is used only to build matching LayoutParams.
    View view = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching is done by hand after inflation; attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    if (attachToParent)
      parent.addView(view); 
    // bind runs after the view has been attached, so a missing-view exception still leaves the
    // inflated layout added to parent.
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root bind was given; for instances from inflate, that is the inflated
    // activity_setting root.
    return this.rootView;
  }
}
