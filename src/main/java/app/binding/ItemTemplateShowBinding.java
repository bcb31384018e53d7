/*
 * Binds the views of the item_template_show layout to final fields: cards, images, three label
 * groups, an ExoPlayer PlayerView inside an AspectRatioFrameLayout, a SeekView and several text
 * views. The single inflate method creates the tree, optionally adds it to a parent, and passes it
 * to bind. bind resolves nineteen child IDs one after another and builds the binding only when
 * every one is present. The first absent ID ends the search and is reported in the thrown
 * exception.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tellevo.videomake.customviews.SeekView;

import tellevo.xqys.videomake.R;

/**
 * Holds twenty final view references, the root plus nineteen children, all set once by the
 * constructor and never replaced.
 */
public final class ItemTemplateShowBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final ConstraintLayout rootLayout;

  public final AspectRatioFrameLayout container;

  public final CardView cvHolder;

  public final CardView flVideoContainer;

  public final ImageView ivBg;

  public final ImageView ivPlay;

  public final ImageView ivVip;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final LinearLayoutCompat llLabel1;

  public final LinearLayoutCompat llLabel2;

  public final LinearLayoutCompat llLabel3;

  public final LinearLayoutCompat llLabels;

  public final ImageView lottieLoading;

  public final PlayerView pvGuide;

  public final SeekView seekView;

  public final TextView tvAuthorName;

  public final AppCompatTextView tvCutout;

  public final AppCompatTextView useCount;

  /**
   * Stores its twenty arguments unchanged. Parameter order must match the argument order used in
   * bind, since several neighbours share a type and a swap would still compile.
   */
  public ItemTemplateShowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AspectRatioFrameLayout container, @NonNull CardView cvHolder,
      @NonNull CardView flVideoContainer, @NonNull ImageView ivBg, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVip, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull LinearLayoutCompat llLabel1, @NonNull LinearLayoutCompat llLabel2,
      @NonNull LinearLayoutCompat llLabel3, @NonNull LinearLayoutCompat llLabels,
      @NonNull ImageView lottieLoading, @NonNull PlayerView pvGuide, @NonNull SeekView seekView,
      @NonNull TextView tvAuthorName, @NonNull AppCompatTextView tvCutout,
      @NonNull AppCompatTextView useCount) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.cvHolder = cvHolder;
    this.flVideoContainer = flVideoContainer;
    this.ivBg = ivBg;
    this.ivPlay = ivPlay;
    this.ivVip = ivVip;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.llLabel1 = llLabel1;
    this.llLabel2 = llLabel2;
    this.llLabel3 = llLabel3;
    this.llLabels = llLabels;
    this.lottieLoading = lottieLoading;
    this.pvGuide = pvGuide;
    this.seekView = seekView;
    this.tvAuthorName = tvAuthorName;
    this.tvCutout = tvCutout;
    this.useCount = useCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The only inflate form here, so callers always choose a parent and whether to attach. Inflation
   * itself never attaches, so the returned binding wraps the item root and not parent.
   */
  @NonNull
  public static ItemTemplateShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template_show, parent, false);
    // With attachToParent true, parent must be non-null; addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateShowBinding bind(@NonNull View rootView) {
    int id;
    // Every branch below either advances to the next lookup or breaks here. id carries the most
    // recent ID, so the error path names exactly the view that was missing, and later lookups are
    // skipped after a miss.
    missingId: {
      id = R.id.container;
      AspectRatioFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cv_holder;
      CardView cvHolder = ViewBindings.findChildViewById(rootView, id);
      if (cvHolder == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      CardView flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.label1;
      // label1, label2 and label3 share one type, so a layout that swapped these IDs would still
      // bind without error, each field pointing at a different view.
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.ll_label_1;
      LinearLayoutCompat llLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (llLabel1 == null) {
        break missingId;
      }

      id = R.id.ll_label_2;
      LinearLayoutCompat llLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (llLabel2 == null) {
        break missingId;
      }

      id = R.id.ll_label_3;
      LinearLayoutCompat llLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (llLabel3 == null) {
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayoutCompat llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      ImageView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.pv_guide;
      // The generic lookup casts to PlayerView at this assignment, so a view of another class
      // under pv_guide throws ClassCastException rather than breaking to the error path.
      PlayerView pvGuide = ViewBindings.findChildViewById(rootView, id);
      if (pvGuide == null) {
        break missingId;
      }

      id = R.id.seek_view;
      SeekView seekView = ViewBindings.findChildViewById(rootView, id);
      if (seekView == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_cutout;
      AppCompatTextView tvCutout = ViewBindings.findChildViewById(rootView, id);
      if (tvCutout == null) {
        break missingId;
      }

      id = R.id.use_count;
      AppCompatTextView useCount = ViewBindings.findChildViewById(rootView, id);
      if (useCount == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new ItemTemplateShowBinding((ConstraintLayout) rootView, container, cvHolder,
          flVideoContainer, ivBg, ivPlay, ivVip, label1, label2, label3, llLabel1, llLabel2,
          llLabel3, llLabels, lottieLoading, pvGuide, seekView, tvAuthorName, tvCutout, useCount);
    }
    // Example: if ll_labels is absent, the twelve earlier lookups pass and id holds
    // R.id.ll_labels. The message reports that name, while lottie_loading through use_count go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
