/*
 * Gives typed access to a FrameLayout-rooted view holding two LinearLayoutCompat containers and a
 * like-count text view. No inflate method exists, so the caller must already have the root view
 * and pass it to bind. bind looks up three child IDs in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class LikeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayoutCompat llBottomSheet;

  @NonNull
  public final LinearLayoutCompat llSave;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  /**
   * Assigns the given views as is; only bind checks that they were found.
   */
  public LikeBottomSheetBinding(@NonNull FrameLayout root,
      @NonNull LinearLayoutCompat llBottomSheet, @NonNull LinearLayoutCompat llSave,
      @NonNull AppCompatTextView tvLikeCount) {
    this.root = root;
    this.llBottomSheet = llBottomSheet;
    this.llSave = llSave;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LikeBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order ll_bottom_sheet, ll_save, tv_like_count, which decides which ID
      // the error names when several are absent.
      id = R.id.ll_bottom_sheet;
      LinearLayoutCompat llBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayoutCompat llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view with any other root type throws
      // ClassCastException here.
      return new LikeBottomSheetBinding((FrameLayout) rootView, llBottomSheet, llSave, tvLikeCount);
    }
    // Resolves the failing numeric ID to its resource name for the message, e.g. id/ll_save when
    // that container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
