package com.tellevo.videomake.database.entity

import com.tellevo.videomake.models.ActivityModel
import com.tellevo.videomake.models.FaceFusionInfo

/**
 * A favorite template, with the template's fields and the time it was added.
 */
data class FavoriteData(
    var id: Int,
    var product_id: String?,
    var zip_name: String?,
    var cover: String?,
    var pname_chs: String?,
    var pname_cht: String?,
    var pname_en: String?,
    var pname_kr: String?,
    var pname_jp: String?,
    var hot: Int,
    var height: Int,
    var width: Int,
    var zip: String?,
    var frame_rate: Int?,
    var total_frames: Int?,
    var vip: Int,
    var min_version: String?,
    var material: String?,
    var group_name: String?,
    var preview_video: String?,
    var gif: String?,
    var desc: String?,
    var cate_id: Int?,
    var not_shot: Int?,
    var shows: Int?,
    var user_pic: Int?,
    var user_video: Int?,
    var user_text: Int?,
    var addTimestamp: Long,
    var sub_type: Int?,
    var author: String?,
    var avatar: String?,
    var no_shot_sub_type: Int?,
    var face_fusion_info: FaceFusionInfo?,
    var activityModel: ActivityModel?,
    var time: Long?,
    var use_count: Long?,
    var tag: String?,
    var tag_en: String?,
    var tag_cht: String?,
    var time_stamp: Long?
)
