/*
 * Binds the preview image and theme text of the item_theme_template layout to final fields.
 * inflate creates the tree and passes it to bind, which finds both children by ID in order and
 * throws naming the first that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tellevo.xqys.videomake.R;

/**
 * Gives access to the views of layout/item_theme_template.xml, found by their IDs,
 * and keeps the layout's root view.
 */
public final class ItemThemeTemplateBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final ConstraintLayout root;

  public final ShapeableImageView previewImage;

  public final TextView themeText;

  public ItemThemeTemplateBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView previewImage, @NonNull TextView themeText) {
    this.root = root;
    this.previewImage = previewImage;
    this.themeText = themeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The sole inflate form. The tree is inflated unattached and added to parent only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ItemThemeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_preview;
      // The lookup result is cast to ShapeableImageView at this assignment, so another view class
      // under iv_preview throws ClassCastException.
      ShapeableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      return new ItemThemeTemplateBinding((ConstraintLayout) rootView, previewImage, themeText);
    }
    // Reached only after a failed lookup; id still holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
