/*
 * Holds typed references to the item_template layout: a ShapeableImageView cover, four ImageViews,
 * two LinearLayoutCompat rows, and text views for a name, a mask and two counts, all under a
 * ConstraintLayout root. inflate creates the layout and calls bind, which checks eleven child IDs
 * in order and throws on the first one missing. The root is stored twice, as rootView (what
 * getRoot returns) and as root, and bind sets both from the view it was given. Code reading either
 * field through bind gets the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tellevo.xqys.videomake.R;

public final class TemplateItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built through bind it is the same object as the root field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivEffectCover;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayoutCompat llLabelHotCount;

  @NonNull
  public final LinearLayoutCompat llName;

  /**
   * mask is assigned as a TextView in bind, so the layout must put a TextView or subclass under
   * the mask ID.
   */
  @NonNull
  public final TextView mask;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Not found by ID: bind fills it with the bound view itself, so it duplicates rootView rather
   * than naming a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvHotCount;

  @NonNull
  public final TextView useCount;

  /**
   * Takes thirteen views with rootView first and root eleventh; the constructor itself does not
   * require them to be the same object.
   */
  public TemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivEffectCover, @NonNull ImageView ivHot, @NonNull ImageView ivLabel,
      @NonNull ImageView ivType, @NonNull ImageView ivVip,
      @NonNull LinearLayoutCompat llLabelHotCount, @NonNull LinearLayoutCompat llName,
      @NonNull TextView mask, @NonNull AppCompatTextView name, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvHotCount, @NonNull TextView useCount) {
    this.rootView = rootView;
    this.ivEffectCover = ivEffectCover;
    this.ivHot = ivHot;
    this.ivLabel = ivLabel;
    this.ivType = ivType;
    this.ivVip = ivVip;
    this.llLabelHotCount = llLabelHotCount;
    this.llName = llName;
    this.mask = mask;
    this.name = name;
    this.root = root;
    this.tvHotCount = tvHotCount;
    this.useCount = useCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView rather than root; for instances built by bind both hold the bound view, so
    // the choice does not change the result.
    return rootView;
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching, so it returns the inflated item root; parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child ID throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static TemplateItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is overwritten before each lookup, so after a break it is the first of the eleven IDs
    // that could not be found.
    missingId: {
      id = R.id.iv_effect_cover;
      ShapeableImageView ivEffectCover = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectCover == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_label_hot_count;
      LinearLayoutCompat llLabelHotCount = ViewBindings.findChildViewById(rootView, id);
      if (llLabelHotCount == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayoutCompat llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.mask;
      TextView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // root comes from a cast, not a lookup, so it cannot trigger the missing-ID path; a view
      // that is not a ConstraintLayout throws ClassCastException here, before tv_hot_count and
      // use_count are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_hot_count;
      AppCompatTextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.use_count;
      TextView useCount = ViewBindings.findChildViewById(rootView, id);
      if (useCount == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the first and eleventh constructor
      // arguments are the same bound view.
      return new TemplateItemBinding((ConstraintLayout) rootView, ivEffectCover, ivHot, ivLabel,
          ivType, ivVip, llLabelHotCount, llName, mask, name, root, tvHotCount, useCount);
    }
    // The failing ID is named by its resource entry, e.g. a message ending in id/use_count when
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
