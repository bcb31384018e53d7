package com.tellevo.videomake.activity.render

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.ActivityRenderBinding
import app.binding.MusicVolumeBinding
import app.binding.VolumeDialogBinding
import tellevo.xqys.videomake.R

/*
 * The names under which the editor reads the views of its bindings: most are the bound views
 * themselves; those that the bindings don't hold are looked up in activity_render.
 */
val ActivityRenderBinding.tabLayout get() = tabSlide
val ActivityRenderBinding.renderProgress get() = seekView
val ActivityRenderBinding.layoutEditBar: View get() = root.findViewById<View>(R.id.group_edit_bar)!!
val ActivityRenderBinding.layoutFaceActions get() = groupChangeFaceWithMedia
val ActivityRenderBinding.tvEmptyMaterials get() = ivNoMaterial
val ActivityRenderBinding.tvSpeedGuide get() = tvKeyFrameGuide
val ActivityRenderBinding.ivReplay: ImageView get() = root.findViewById<ImageView>(R.id.iv_replay)!!
val ActivityRenderBinding.ivSpeedGuideArrow: ImageView get() = root.findViewById<ImageView>(R.id.iv_speed_guide_arrow)!!
val ActivityRenderBinding.tvSpeed: TextView get() = root.findViewById<TextView>(R.id.tv_speed)!!
val ActivityRenderBinding.llVolume1: View get() = root.findViewById<View>(R.id.ll_volume1)!!

val MusicVolumeBinding.trimPanel get() = bottomSheet

val VolumeDialogBinding.volumePanel get() = bottomSheet
val VolumeDialogBinding.musicVolume get() = volumeSeekBar
val VolumeDialogBinding.volumeCancel get() = cancelButton
val VolumeDialogBinding.volumeDone get() = doneButton
