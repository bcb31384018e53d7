/*
 * Binds the five views of one ranking entry under a root that has already been inflated. There is
 * no inflate method here, so a caller such as ItemHotHomeBinding.bind passes in the sub-tree it
 * found. bind looks the views up in a fixed order, stops at the first missing one and throws with
 * its resource name. Otherwise it casts the root to ConstraintLayout and hands all the references
 * to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tellevo.xqys.videomake.R;

public final class HotRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivHot;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  public HotRankItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatImageView ivHot, @NonNull AppCompatImageView ivRank,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.ivCover = ivCover;
    this.ivHot = ivHot;
    this.ivRank = ivRank;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups are limited to rootView's descendants, so when the same ids appear in several entries
   * on one screen, each binding resolves to the views of its own entry.
   */
  @NonNull
  public static HotRankItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      AppCompatImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a root of any other class fails this cast.
      return new HotRankItemBinding((ConstraintLayout) rootView, ivCover, ivHot, ivRank, tvCount,
          tvTitle);
    }
    // The id left over from the failed lookup names the missing view. For example, the message
    // names tv_count when iv_cover, iv_hot and iv_rank were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
