/*
 * Holds typed references to the views of the activity_render layout, so callers reach them through
 * fields instead of repeated id lookups. A caller either inflates the layout with inflate or
 * inflateAttached, or passes an already inflated root to bind. Both paths end in bind, which
 * resolves every required id under the root and passes the results to the constructor. The
 * music_trim and music_volume entries are sub-layouts rather than single views, so bind wraps each
 * in its own binding object. If any required id is absent, bind stops at the first one and throws
 * instead of returning a partly filled binding.
 */
package app.binding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellevo.videomake.customviews.CommonTabLayoutWithFont;
import com.tellevo.videomake.customviews.SeekView;

import tellevo.xqys.videomake.R;

/**
 * Every field is final, so a binding stays tied to the one view tree it was created from. It must
 * be recreated whenever the layout is inflated again.
 */
public final class ActivityRenderBinding implements ViewBinding {
  /**
   * This is the same object as the root passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnReplaceMaterial;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout cslGuideReplaceText;

  @NonNull
  public final ConstraintLayout cslSaveGuide;

  @NonNull
  public final ConstraintLayout cslTooltipSize1;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  /**
   * Group is a ConstraintLayout helper rather than a drawn widget, but it still carries an id and
   * is found by the same lookup as the other views.
   */
  @NonNull
  public final Group groupChangeFaceWithMedia;

  @NonNull
  public final Group groupFxTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowGuideReplaceText;

  @NonNull
  public final ImageView ivArrowGuideSave;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivNoMaterial;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivVideoControlLarger;

  @NonNull
  public final LinearLayout llAdjust1;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llReplace1;

  @NonNull
  public final LinearLayout llVipInfo;

  /**
   * This is a nested binding built over the music_trim sub-tree, so the views inside it are
   * reached through this object. Its type is MusicVolumeBinding even though the field is named
   * musicTrim.
   */
  @NonNull
  public final MusicVolumeBinding musicTrim;

  /**
   * Nested binding over the music_volume sub-tree, typed VolumeDialogBinding.
   */
  @NonNull
  public final VolumeDialogBinding musicVolume;

  @NonNull
  public final ConstraintLayout operatePanel;

  @NonNull
  public final RecyclerView rvMaterials;

  /**
   * SeekView and CommonTabLayoutWithFont are the app's own view classes; bind only checks that a
   * view of that class exists under the id.
   */
  @NonNull
  public final SeekView seekView;

  @NonNull
  public final CommonTabLayoutWithFont tabSlide;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvAdjust1;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEffectName;

  @NonNull
  public final TextView tvKeyFrame;

  @NonNull
  public final TextView tvKeyFrameGuide;

  @NonNull
  public final AppCompatTextView tvReplace;

  @NonNull
  public final TextView tvReplaceTextGuide;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final TextView tvSaveGuide;

  @NonNull
  public final TextView tvTitleReplaceMaterial;

  @NonNull
  public final AppCompatTextView tvTrim;

  @NonNull
  public final AppCompatTextView tvVolume;

  /**
   * Bound from the video id; it is the last id bind checks, so its absence is reported only when
   * every earlier id was found.
   */
  @NonNull
  public final GLSurfaceView video;

  public ActivityRenderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton btnReplaceMaterial, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout cslGuideReplaceText, @NonNull ConstraintLayout cslSaveGuide,
      @NonNull ConstraintLayout cslTooltipSize1, @NonNull ConstraintLayout fragmentContainer,
      @NonNull Group groupChangeFaceWithMedia, @NonNull Group groupFxTitle,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowGuideReplaceText,
      @NonNull ImageView ivArrowGuideSave, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivNoMaterial, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivVideoControlLarger, @NonNull LinearLayout llAdjust1,
      @NonNull LinearLayout llMusic, @NonNull LinearLayout llReplace1,
      @NonNull LinearLayout llVipInfo, @NonNull MusicVolumeBinding musicTrim,
      @NonNull VolumeDialogBinding musicVolume, @NonNull ConstraintLayout operatePanel,
      @NonNull RecyclerView rvMaterials, @NonNull SeekView seekView,
      @NonNull CommonTabLayoutWithFont tabSlide, @NonNull ConstraintLayout topContainer,
      @NonNull TextView tvAdjust1, @NonNull TextView tvConfirm, @NonNull TextView tvEffectName,
      @NonNull TextView tvKeyFrame, @NonNull TextView tvKeyFrameGuide,
      @NonNull AppCompatTextView tvReplace, @NonNull TextView tvReplaceTextGuide,
      @NonNull AppCompatTextView tvReset, @NonNull TextView tvSaveGuide,
      @NonNull TextView tvTitleReplaceMaterial, @NonNull AppCompatTextView tvTrim,
      @NonNull AppCompatTextView tvVolume, @NonNull GLSurfaceView video) {
    this.root = root;
    this.btnReplaceMaterial = btnReplaceMaterial;
    this.clHeader = clHeader;
    this.cslGuideReplaceText = cslGuideReplaceText;
    this.cslSaveGuide = cslSaveGuide;
    this.cslTooltipSize1 = cslTooltipSize1;
    this.fragmentContainer = fragmentContainer;
    this.groupChangeFaceWithMedia = groupChangeFaceWithMedia;
    this.groupFxTitle = groupFxTitle;
    this.ivArrow = ivArrow;
    this.ivArrowGuideReplaceText = ivArrowGuideReplaceText;
    this.ivArrowGuideSave = ivArrowGuideSave;
    this.ivBack = ivBack;
    this.ivNoMaterial = ivNoMaterial;
    this.ivThumbnail = ivThumbnail;
    this.ivVideoControlLarger = ivVideoControlLarger;
    this.llAdjust1 = llAdjust1;
    this.llMusic = llMusic;
    this.llReplace1 = llReplace1;
    this.llVipInfo = llVipInfo;
    this.musicTrim = musicTrim;
    this.musicVolume = musicVolume;
    this.operatePanel = operatePanel;
    this.rvMaterials = rvMaterials;
    this.seekView = seekView;
    this.tabSlide = tabSlide;
    this.topContainer = topContainer;
    this.tvAdjust1 = tvAdjust1;
    this.tvConfirm = tvConfirm;
    this.tvEffectName = tvEffectName;
    this.tvKeyFrame = tvKeyFrame;
    this.tvKeyFrameGuide = tvKeyFrameGuide;
    this.tvReplace = tvReplace;
    this.tvReplaceTextGuide = tvReplaceTextGuide;
    this.tvReset = tvReset;
    this.tvSaveGuide = tvSaveGuide;
    this.tvTitleReplaceMaterial = tvTitleReplaceMaterial;
    this.tvTrim = tvTrim;
    this.tvVolume = tvVolume;
    this.video = video;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, LayoutInflater creates no LayoutParams for the root, so the root's layout_
   * attributes are not applied until it is added to a container.
   */
  @NonNull
  public static ActivityRenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ActivityRenderBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // matching LayoutParams, and inflate returns the layout's own root instead of the parent,
    // which is what bind needs; the explicit add below takes the place of attaching.
    View root = inflater.inflate(R.layout.activity_render, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id in a fixed order through ViewBindings.findChildViewById, which
   * searches the root's descendants but not the root itself.
   */
  @NonNull
  public static ActivityRenderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a break leaves the block it still holds the
      // id that failed. For example, if cl_header is absent, the lookups never reach
      // csl_guide_replace_text and the message names cl_header.
      id = R.id.btn_replace_material;
      // findChildViewById is generic, so the cast to AppCompatButton happens on this assignment. A
      // view of another class under this id throws ClassCastException here rather than yielding
      // null.
      AppCompatButton btnReplaceMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceMaterial == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.csl_guide_replace_text;
      ConstraintLayout cslGuideReplaceText = ViewBindings.findChildViewById(rootView, id);
      if (cslGuideReplaceText == null) {
        break missingId;
      }

      id = R.id.csl_save_guide;
      ConstraintLayout cslSaveGuide = ViewBindings.findChildViewById(rootView, id);
      if (cslSaveGuide == null) {
        break missingId;
      }

      id = R.id.csl_tooltip_size1;
      ConstraintLayout cslTooltipSize1 = ViewBindings.findChildViewById(rootView, id);
      if (cslTooltipSize1 == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group_change_face_with_media;
      Group groupChangeFaceWithMedia = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeFaceWithMedia == null) {
        break missingId;
      }

      id = R.id.group_fx_title;
      Group groupFxTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupFxTitle == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_guide_replace_text;
      ImageView ivArrowGuideReplaceText = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGuideReplaceText == null) {
        break missingId;
      }

      id = R.id.iv_arrow_guide_save;
      ImageView ivArrowGuideSave = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGuideSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_material;
      ImageView ivNoMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMaterial == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_video_control_larger;
      ImageView ivVideoControlLarger = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoControlLarger == null) {
        break missingId;
      }

      id = R.id.ll_adjust1;
      LinearLayout llAdjust1 = ViewBindings.findChildViewById(rootView, id);
      if (llAdjust1 == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_replace1;
      LinearLayout llReplace1 = ViewBindings.findChildViewById(rootView, id);
      if (llReplace1 == null) {
        break missingId;
      }

      id = R.id.ll_vip_info;
      LinearLayout llVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfo == null) {
        break missingId;
      }

      id = R.id.music_trim;
      // Fetched as a plain View because the whole sub-tree is wanted. The null check covers only
      // the sub-layout's root; MusicVolumeBinding.bind then builds the nested binding from it.
      View musicTrim = ViewBindings.findChildViewById(rootView, id);
      if (musicTrim == null) {
        break missingId;
      }
      // The nested binding is built before the later ids are checked, so any exception it throws
      // surfaces ahead of views missing further down this list.
      MusicVolumeBinding binding_musicTrim = MusicVolumeBinding.bind(musicTrim);

      id = R.id.music_volume;
      View musicVolume = ViewBindings.findChildViewById(rootView, id);
      if (musicVolume == null) {
        break missingId;
      }
      // Same pattern as music_trim, but the sub-tree is wrapped in a VolumeDialogBinding.
      VolumeDialogBinding binding_musicVolume = VolumeDialogBinding.bind(musicVolume);

      id = R.id.operate_panel;
      ConstraintLayout operatePanel = ViewBindings.findChildViewById(rootView, id);
      if (operatePanel == null) {
        break missingId;
      }

      id = R.id.rv_materials;
      RecyclerView rvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterials == null) {
        break missingId;
      }

      id = R.id.seek_view;
      SeekView seekView = ViewBindings.findChildViewById(rootView, id);
      if (seekView == null) {
        break missingId;
      }

      id = R.id.tab_slide;
      CommonTabLayoutWithFont tabSlide = ViewBindings.findChildViewById(rootView, id);
      if (tabSlide == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The id is tv_adjust_1 while the matching layout id above is ll_adjust1; a rename in the
      // layout must keep this lookup in step.
      id = R.id.tv_adjust_1;
      TextView tvAdjust1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjust1 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_effect_name;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      id = R.id.tv_key_frame;
      TextView tvKeyFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFrame == null) {
        break missingId;
      }

      id = R.id.tv_key_frame_guide;
      TextView tvKeyFrameGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFrameGuide == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      AppCompatTextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.tv_replace_text_guide;
      TextView tvReplaceTextGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceTextGuide == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save_guide;
      TextView tvSaveGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveGuide == null) {
        break missingId;
      }

      id = R.id.tv_title_replace_material;
      TextView tvTitleReplaceMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReplaceMaterial == null) {
        break missingId;
      }

      id = R.id.tv_trim;
      AppCompatTextView tvTrim = ViewBindings.findChildViewById(rootView, id);
      if (tvTrim == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.video;
      GLSurfaceView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Every local here is non-null because each lookup above breaks out on null. The cast of
      // rootView assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityRenderBinding((ConstraintLayout) rootView, btnReplaceMaterial, clHeader,
          cslGuideReplaceText, cslSaveGuide, cslTooltipSize1, fragmentContainer,
          groupChangeFaceWithMedia, groupFxTitle, ivArrow, ivArrowGuideReplaceText, ivArrowGuideSave,
          ivBack, ivNoMaterial, ivThumbnail, ivVideoControlLarger, llAdjust1, llMusic, llReplace1,
          llVipInfo, binding_musicTrim, binding_musicVolume, operatePanel, rvMaterials, seekView,
          tabSlide, topContainer, tvAdjust1, tvConfirm, tvEffectName, tvKeyFrame, tvKeyFrameGuide,
          tvReplace, tvReplaceTextGuide, tvReset, tvSaveGuide, tvTitleReplaceMaterial, tvTrim,
          tvVolume, video);
    }
    // Reached only through a break, so id is always assigned here. getResourceName turns the
    // numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to handle them must
    // catch that type; no binding is returned for a partial match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
