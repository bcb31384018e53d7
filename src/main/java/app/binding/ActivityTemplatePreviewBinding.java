/*
 * Maps the template preview layout to typed view fields, including three included sub-layouts that
 * are exposed as their own bindings. Callers reach bind through either inflate method, or directly
 * with an inflated root. bind looks up 31 children by id in the order the fields are declared and
 * throws at the first one it cannot find, naming that id. For the faces, faces_multi and
 * toast_collect includes, the lookup yields a plain View, and the include's own binding class then
 * maps the views inside it. The constructor only stores references, so all checking happens in
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.tellevo.videomake.customviews.CustomRecyclerView;
import com.tellevo.videomake.customviews.DownloadView;
import com.tellevo.videomake.customviews.SmartRefreshLayout;

import tellevo.xqys.videomake.R;

public final class ActivityTemplatePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * AspectRatioFrameLayout resizes its content to a set aspect ratio; the ratio itself is not set
   * here.
   */
  @NonNull
  public final AspectRatioFrameLayout aflPreview;

  @NonNull
  public final ConstraintLayout bottomFace;

  @NonNull
  public final ConstraintLayout bottomFaceMulti;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DownloadView downloadView;

  /**
   * A nested binding rather than a view: its root is the view found under R.id.faces, and the
   * views inside that include are reached through this object.
   */
  @NonNull
  public final AvatarPickerBinding faces;

  /**
   * Nested binding built from the view found under R.id.faces_multi; it is a different binding
   * class from faces, so the two includes expose different inner views.
   */
  @NonNull
  public final AvatarTargetBinding facesMulti;

  @NonNull
  public final FrameLayout flFavorite;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to every view it references,
   * so changing it shows or hides those views together.
   */
  @NonNull
  public final Group groupMore;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivMoreArrow;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMoreSmall;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final CustomRecyclerView rvTemplateVideo;

  /**
   * Nested binding for the view found under R.id.toast_collect; its inner views come from that
   * include's own binding.
   */
  @NonNull
  public final ItemMyCollectBinding toastCollect;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvEffectName;

  @NonNull
  public final AppCompatTextView tvFavorite;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTemplateDescription;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTemplateTitle;

  public ActivityTemplatePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioFrameLayout aflPreview, @NonNull ConstraintLayout bottomFace,
      @NonNull ConstraintLayout bottomFaceMulti, @NonNull ConstraintLayout clDescription,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout container,
      @NonNull DownloadView downloadView, @NonNull AvatarPickerBinding faces,
      @NonNull AvatarTargetBinding facesMulti, @NonNull FrameLayout flFavorite,
      @NonNull Group groupMore, @NonNull AppCompatImageView ivBack, @NonNull ImageView ivMoreArrow,
      @NonNull ImageView ivReport, @NonNull ImageView ivShare, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llMoreSmall, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlReport, @NonNull RelativeLayout rlShare,
      @NonNull CustomRecyclerView rvTemplateVideo, @NonNull ItemMyCollectBinding toastCollect,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationLabel,
      @NonNull TextView tvEffectName, @NonNull AppCompatTextView tvFavorite,
      @NonNull TextView tvReport, @NonNull TextView tvShare,
      @NonNull TextView tvTemplateDescription, @NonNull TextView tvTemplateName,
      @NonNull TextView tvTemplateTitle) {
    this.rootView = rootView;
    this.aflPreview = aflPreview;
    this.bottomFace = bottomFace;
    this.bottomFaceMulti = bottomFaceMulti;
    this.clDescription = clDescription;
    this.clHeader = clHeader;
    this.container = container;
    this.downloadView = downloadView;
    this.faces = faces;
    this.facesMulti = facesMulti;
    this.flFavorite = flFavorite;
    this.groupMore = groupMore;
    this.ivBack = ivBack;
    this.ivMoreArrow = ivMoreArrow;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.llMore = llMore;
    this.llMoreSmall = llMoreSmall;
    this.refreshLayout = refreshLayout;
    this.rlReport = rlReport;
    this.rlShare = rlShare;
    this.rvTemplateVideo = rvTemplateVideo;
    this.toastCollect = toastCollect;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvEffectName = tvEffectName;
    this.tvFavorite = tvFavorite;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvTemplateDescription = tvTemplateDescription;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateTitle = tvTemplateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is left to the
    // explicit addView below, so bind always receives the root itself.
    View root = inflater.inflate(R.layout.activity_template_preview, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so that after a break the error can name the view
    // that was missing.
    int id;
    missingId: {
      // Lookups run in field order, and a failure skips all the ones after it. If several views
      // are missing, only the first is reported.
      id = R.id.afl_preview;
      AspectRatioFrameLayout aflPreview = ViewBindings.findChildViewById(rootView, id);
      if (aflPreview == null) {
        break missingId;
      }

      id = R.id.bottom_face;
      ConstraintLayout bottomFace = ViewBindings.findChildViewById(rootView, id);
      if (bottomFace == null) {
        break missingId;
      }

      id = R.id.bottom_face_multi;
      ConstraintLayout bottomFaceMulti = ViewBindings.findChildViewById(rootView, id);
      if (bottomFaceMulti == null) {
        break missingId;
      }

      id = R.id.cl_description;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.download_view;
      DownloadView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.faces;
      // The include's root is looked up as a plain View. A missing include breaks out here, before
      // AvatarPickerBinding.bind is reached.
      View facesV = ViewBindings.findChildViewById(rootView, id);
      if (facesV == null) {
        break missingId;
      }
      // The found root is handed to the include's own binding, which maps the views inside it.
      AvatarPickerBinding faces = AvatarPickerBinding.bind(facesV);

      id = R.id.faces_multi;
      View facesMultiV = ViewBindings.findChildViewById(rootView, id);
      if (facesMultiV == null) {
        break missingId;
      }
      // Same pattern as faces: the include's root is found first, then passed to its own binding
      // class.
      AvatarTargetBinding facesMulti = AvatarTargetBinding.bind(facesMultiV);

      id = R.id.fl_favorite;
      FrameLayout flFavorite = ViewBindings.findChildViewById(rootView, id);
      if (flFavorite == null) {
        break missingId;
      }

      id = R.id.group_more;
      Group groupMore = ViewBindings.findChildViewById(rootView, id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more_arrow;
      ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_more_small;
      LinearLayout llMoreSmall = ViewBindings.findChildViewById(rootView, id);
      if (llMoreSmall == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rv_template_video;
      CustomRecyclerView rvTemplateVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateVideo == null) {
        break missingId;
      }

      id = R.id.toast_collect;
      View toastCollectV = ViewBindings.findChildViewById(rootView, id);
      if (toastCollectV == null) {
        break missingId;
      }
      // The collect toast include is bound like the face includes. Its lookup comes after
      // rv_template_video, so an earlier missing view is reported first.
      ItemMyCollectBinding toastCollect = ItemMyCollectBinding.bind(toastCollectV);

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_label;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tv_effect_name;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      AppCompatTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_template_description;
      TextView tvTemplateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDescription == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_template_title;
      TextView tvTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityTemplatePreviewBinding((ConstraintLayout) rootView, aflPreview,
          bottomFace, bottomFaceMulti, clDescription, clHeader, container, downloadView, faces,
          facesMulti, flFavorite, groupMore, ivBack, ivMoreArrow, ivReport, ivShare, llMore,
          llMoreSmall, refreshLayout, rlReport, rlShare, rvTemplateVideo, toastCollect, tvDuration,
          tvDurationLabel, tvEffectName, tvFavorite, tvReport, tvShare, tvTemplateDescription,
          tvTemplateName, tvTemplateTitle);
    }
    // Only reached through a break. For example, if tv_share is missing, id still holds
    // R.id.tv_share and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
