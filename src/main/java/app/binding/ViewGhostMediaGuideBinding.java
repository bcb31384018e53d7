/*
 * Binds a layout that is inflated straight into a caller-supplied parent rather than returned
 * under a root of its own. inflate adds the layout's views to the parent and then binds the parent
 * itself, so rootView is that parent and getRoot returns it. bind resolves six children: two
 * AspectRatioFrameLayouts, a CardView, an ImageButton, an ImageView and a TextureView. It throws,
 * naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import tellevo.xqys.videomake.R;

public final class ViewGhostMediaGuideBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed to inflate or bind. No cast is
   * applied to it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AspectRatioFrameLayout arflResultSize;

  @NonNull
  public final AspectRatioFrameLayout arflWrapContent;

  @NonNull
  public final CardView cvWrapGhost;

  @NonNull
  public final ImageButton ibScale;

  @NonNull
  public final ImageView ivGhostGuide;

  @NonNull
  public final TextureView textureViewGhost;

  /**
   * Stores the root and six children as given. Only bind verifies them.
   */
  public ViewGhostMediaGuideBinding(@NonNull View rootView,
      @NonNull AspectRatioFrameLayout arflResultSize,
      @NonNull AspectRatioFrameLayout arflWrapContent, @NonNull CardView cvWrapGhost,
      @NonNull ImageButton ibScale, @NonNull ImageView ivGhostGuide,
      @NonNull TextureView textureViewGhost) {
    this.rootView = rootView;
    this.arflResultSize = arflResultSize;
    this.arflWrapContent = arflWrapContent;
    this.cvWrapGhost = cvWrapGhost;
    this.ibScale = ibScale;
    this.ivGhostGuide = ivGhostGuide;
    this.textureViewGhost = textureViewGhost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGhostMediaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the layout's views are added to parent and parent is then bound. A
    // null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind can find them as its
    // descendants. The return value is not needed.
    inflater.inflate(R.layout.view_ghost_media_guide, parent);
    // The parent, not an inflated child, becomes the binding's root.
    return bind(parent);
  }

  /**
   * Can also be called directly on a parent that already holds these views. The root is not cast,
   * so any view works as long as the six IDs are found beneath it.
   */
  @NonNull
  public static ViewGhostMediaGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.arfl_result_size;
      AspectRatioFrameLayout arflResultSize = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (arflResultSize == null) {
        break missingId;
      }

      id = R.id.arfl_wrap_content;
      AspectRatioFrameLayout arflWrapContent = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (arflWrapContent == null) {
        break missingId;
      }

      id = R.id.cv_wrap_ghost;
      CardView cvWrapGhost = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvWrapGhost == null) {
        break missingId;
      }

      id = R.id.ib_scale;
      ImageButton ibScale = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibScale == null) {
        break missingId;
      }

      id = R.id.iv_ghost_guide;
      ImageView ivGhostGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGhostGuide == null) {
        break missingId;
      }

      id = R.id.texture_view_ghost;
      TextureView textureViewGhost = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (textureViewGhost == null) {
        break missingId;
      }

      // rootView passes through unchanged, keeping the parent as the root.
      return new ViewGhostMediaGuideBinding(rootView, arflResultSize, arflWrapContent, cvWrapGhost,
          ibScale, ivGhostGuide, textureViewGhost);
    }
    // For example, if texture_view_ghost alone is absent, id holds that ID and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
