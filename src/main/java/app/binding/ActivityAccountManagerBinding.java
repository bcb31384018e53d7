/*
 * Holds typed references to the views of the account manager layout, so callers skip repeated id
 * lookups. Both inflate methods end in bind, and a caller with an already inflated root can call
 * bind directly. bind looks up six required children by id in a fixed order and builds the binding
 * only when all of them are found. The first missing id aborts the lookup with an exception that
 * names it, and the final fields tie one instance to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellevo.videomake.customviews.SettingItem;

import tellevo.xqys.videomake.R;

public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final SettingItem destroyAccount;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SettingItem loginOut;

  @NonNull
  public final TextView tvEffectName;

  @NonNull
  public final SettingItem wechatAccount;

  public ActivityAccountManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull SettingItem destroyAccount,
      @NonNull AppCompatImageView ivBack, @NonNull SettingItem loginOut,
      @NonNull TextView tvEffectName, @NonNull SettingItem wechatAccount) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.destroyAccount = destroyAccount;
    this.ivBack = ivBack;
    this.loginOut = loginOut;
    this.tvEffectName = tvEffectName;
    this.wechatAccount = wechatAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false, even when a parent is given, so the parent only
    // supplies layout params. Attaching is done by hand below, which lets bind see the same root
    // in both cases.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.destroy_account;
      SettingItem destroyAccount = ViewBindings.findChildViewById(rootView, id);
      if (destroyAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.login_out;
      SettingItem loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.tv_effect_name;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      id = R.id.wechat_account;
      SettingItem wechatAccount = ViewBindings.findChildViewById(rootView, id);
      if (wechatAccount == null) {
        break missingId;
      }

      return new ActivityAccountManagerBinding((ConstraintLayout) rootView, clHeader,
          destroyAccount, ivBack, loginOut, tvEffectName, wechatAccount);
    }
    // Reached only through a break. For example, if login_out is absent, id is R.id.login_out and
    // the message ends with that id's full resource name, including package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
