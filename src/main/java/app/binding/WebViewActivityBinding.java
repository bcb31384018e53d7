/*
 * Holds typed references to the activity_webviewctivity layout: an AppCompatButton, a header
 * ConstraintLayout, a back ImageView, a TextView and a WebView under a ConstraintLayout root. Both
 * inflate overloads inflate that layout and pass the root to bind, which can also take an existing
 * view. bind checks five child IDs in order and returns an instance only when all are present,
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class WebViewActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnDisagree;

  /**
   * clHeader is a nested ConstraintLayout found by the cl_header ID, separate from root, which is
   * the bound view itself.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvEffectName;

  /**
   * The view under web_view is cast to WebView in bind, so the layout must declare that class or a
   * subclass there.
   */
  @NonNull
  public final WebView webView;

  public WebViewActivityBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton btnDisagree, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView ivBack, @NonNull TextView tvEffectName, @NonNull WebView webView) {
    this.root = root;
    this.btnDisagree = btnDisagree;
    this.clHeader = clHeader;
    this.ivBack = ivBack;
    this.tvEffectName = tvEffectName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no container layout params; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than parent, with parent
    // only supplying layout params.
    View root = inflater.inflate(R.layout.activity_webviewctivity, parent, false);
    // The flag is handled here with addView, so a true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // btn_disagree is checked first and web_view last, which fixes which ID the error names when
      // more than one is missing.
      id = R.id.btn_disagree;
      AppCompatButton btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_effect_name;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; a bound view that is not a
      // ConstraintLayout throws ClassCastException on this cast.
      return new WebViewActivityBinding((ConstraintLayout) rootView, btnDisagree, clHeader, ivBack,
          tvEffectName, webView);
    }
    // Turns the ID left in id into its resource name, so a missing web_view gives a message ending
    // in id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
