/*
 * Holds references to one material item's views under a ConstraintLayout root: a CardView holder,
 * three images, three text views and two plain views. inflate creates R.layout.item_material and
 * passes the root to bind, which finds the nine children in order and stores them. One id comes
 * from the banner library's R class instead of the app's, so that lookup depends on the library
 * declaring an id named text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tellevo.xqys.videomake.R;

public final class ItemMaterialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvHolder;

  @NonNull
  public final ImageView ivActingItem;

  @NonNull
  public final ImageView ivSelectingItem;

  @NonNull
  public final ImageView placeholder;

  /**
   * Bound from the id text in com.youth.banner.R rather than from an app id named label, so the
   * layout must give this view that id.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvReplace;

  /**
   * viewBg and viewSelectedMask are plain Views. bind applies no cast to them, so any view type at
   * their ids satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewSelectedMask;

  public ItemMaterialBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvHolder,
      @NonNull ImageView ivActingItem, @NonNull ImageView ivSelectingItem,
      @NonNull ImageView placeholder, @NonNull TextView label, @NonNull TextView tvIndex,
      @NonNull TextView tvReplace, @NonNull View viewBg, @NonNull View viewSelectedMask) {
    this.rootView = rootView;
    this.cvHolder = cvHolder;
    this.ivActingItem = ivActingItem;
    this.ivSelectingItem = ivSelectingItem;
    this.placeholder = placeholder;
    this.label = label;
    this.tvIndex = tvIndex;
    this.tvReplace = tvReplace;
    this.viewBg = viewBg;
    this.viewSelectedMask = viewSelectedMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. Attaching during inflation would return the parent and
    // break the root cast in bind.
    View root = inflater.inflate(R.layout.item_material, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.cv_holder;
      CardView cvHolder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvHolder == null) {
        break missingId;
      }

      id = R.id.iv_acting_item;
      ImageView ivActingItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActingItem == null) {
        break missingId;
      }

      id = R.id.iv_selecting_item;
      ImageView ivSelectingItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectingItem == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // This is the only lookup that uses the banner library's R class. If the layout's text id is
      // not the one that class refers to, findChildViewById returns null and bind throws for this
      // id.
      id = com.youth.banner.R.id.text;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextView tvReplace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // There is no cast here, so this lookup can fail only when the id is absent, never because
      // of the view's type.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_selected_mask;
      View viewSelectedMask = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedMask == null) {
        break missingId;
      }

      // Three ImageViews and three TextViews share types, so a swap in this argument list would
      // compile and pair the wrong view with a field.
      return new ItemMaterialBinding((ConstraintLayout) rootView, cvHolder, ivActingItem,
          ivSelectingItem, placeholder, label, tvIndex, tvReplace, viewBg, viewSelectedMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
