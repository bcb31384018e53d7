/*
 * Describes one video template and drives its download. downloadTemplate checks the minimum
 * version and whether anything must be fetched, marks the model busy, then streams progress from
 * TemplateDownloader into each bound progress view on its activity's UI thread, and resets or
 * completes those views when the stream ends. A view gets updates only if bindProgressView was
 * called first; views are held weakly and matched by tag against id. Computed properties derive
 * duration, media count, archive name, localized tag and face-swap mode from the raw fields.
 */
package com.tellevo.videomake.models

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import app.prefs.AppPreferences
import app.prefs.countryCode
import app.template.download.TemplateDownloader
import app.template2.TemplateManager
import app.ui.template.TemplateType
import download.DownloadUi as ProgressView
import download.UIMode as UiMode
import java.io.ObjectInputStream
import java.io.Serializable
import java.lang.ref.WeakReference

data class TemplateModel(
    var id: Int = 0,
    var product_id: String? = "",
    var zip_name: String? = "",
    var cover: String? = "",
    var pname_chs: String? = "",
    var pname_cht: String? = "",
    var pname_en: String? = "",
    var pname_kr: String? = "",
    var pname_jp: String? = "",
    var name: String? = "",
    var hot: Int = 0,
    var height: Int = 100,
    var width: Int = 100,
    var zip: String? = "",
    var fps: Int? = 15,
    var totalFrames: Int? = 150,
    var vip: Int = 0,
    var min_version: String? = "1.0",

    var material: String? = "",
    var group_name: String? = "",
    var video: String? = "",
    var gif: String? = "",
    var desc: String? = "",
    var cate_id: Int? = 1,

    var isDownloading: Boolean = false,
    var not_shot: Int? = 1,
    var shows: Int? = 1,
    var user_pic: Int? = 0,
    var user_video: Int? = 0,
    var user_text: Int? = 0,
    var sub_type: Int? = 0,
    var author: String? = "",
    var avatar: String? = "",
    var no_shot_sub_type: Int? = 0,
    var face_fusion_info: FaceFusionInfo? = null,
    var activityModel: ActivityModel? = null,
    var time: Long? = 0L,
    var use_count: Long? = 0L,
    var tag: String? = "",
    var tag_en: String? = "",
    var tag_cht: String? = "",
    var time_stamp: Long? = 0L,
    var like_count: Int? = 0,
    var liked: Boolean? = false,
    var keyword_id: String? = "",
    var cate_ids: List<Int>? = null,
    var sort: Int? = 0,
) : Serializable {

    // Progress views bound to this template; not serialized.
    @Transient
    private var viewList: MutableList<WeakReference<View>> = mutableListOf()

    /**
     * Java deserialization does not run field initializers, so the transient list would be null
     * after reading; re-creating it keeps bindProgressView and downloads working on a deserialized
     * copy.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        viewList = mutableListOf()
    }

    @SuppressLint("CheckResult")
    fun downloadTemplate(callback: ((TemplateModel?, Int) -> Unit)? = null): DownloadState {
        try {
            // Templates that need a newer version than 3.0 are rejected
            if ("3.0".toDouble() < (min_version?.toDouble() ?: 1.0)) {
                // Callback code -1 means rejected, 0 means already usable, and 1 means a download
                // has just finished.
                callback?.invoke(null, -1)
                return DownloadState.IDLE
            }
        } catch (e: Exception) {

        }

        if (!needDownload()) {
            callback?.invoke(this, 0)
            return DownloadState.IDLE
        }
        // A second call during a running download starts nothing and invokes no callback.
        if (isDownloading) {
            return DownloadState.DOWNLOADING
        }
        if (!TemplateManager.instance.isTemplateDownloaded(this)) {
            // Set before subscribing; doFinally clears it however the stream ends.
            isDownloading = true
            val model = this

            // Switches each bound view to progress mode before any data arrives. The view is read
            // again inside the runnable because it may have been collected, and views whose tag is
            // no longer this id are skipped.
            viewList.forEach { views ->
                val activity = views.get()?.context as? Activity
                activity?.runOnUiThread {
                    val view = views.get()
                    if (view == null || view.tag != model.id) {
                        return@runOnUiThread
                    }
                    val progressView = view as? ProgressView
                    progressView?.setUIMode(UiMode.PROGRESS)
                }
            }
            // Progress values are posted to each view's activity. The mode is set again in case a
            // view was bound after the download began.
            TemplateDownloader().downloadTemplate(this) { f ->
                viewList.forEach { views ->
                    val activity = views.get()?.context as? Activity
                    activity?.runOnUiThread {
                        val view = views.get()
                        if (view == null || view.tag != model.id) {
                            return@runOnUiThread
                        }
                        val progressView = view as? ProgressView
                        if (progressView != null) {
                            if (progressView.getUIMode() != UiMode.PROGRESS) {
                                progressView.setUIMode(UiMode.PROGRESS)
                            }
                            progressView.setProgress(f)
                        }
                    }
                }
            }
                .doFinally {
                    model.isDownloading = false
                }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    // On error, matching views return to idle and the callback is not invoked.
                    viewList.forEach {
                        if (it.get()?.tag == model.id) {
                            val view = it.get() as? ProgressView
                            view?.setUIMode(UiMode.IDLE)
                        }
                    }
                }, {
                    // On completion, views show complete before the callback receives code 1.
                    viewList.forEach {
                        if (it.get()?.tag == model.id) {
                            val view = it.get() as? ProgressView
                            view?.setUIMode(UiMode.COMPLETE)
                        }
                    }
                    callback?.invoke(model, 1)
                })
            // The call that starts the download returns IDLE; callers follow its progress through
            // the views and the callback.
            return DownloadState.IDLE
        } else {
            callback?.invoke(this, 0)
            return DownloadState.DOWNLOADED
        }
    }

    @SuppressLint("CheckResult")
    fun downloadTemplateWithoutUI(callback: ((TemplateModel?, Int) -> Unit)? = null) {
        // Here an unparsable or too-new min_version throws. needDownload and isDownloading are
        // neither read nor set.
        if ("3.0".toDouble() < (min_version?.toDouble() ?: 1.0)) {
            throw Exception("Version valid failed.")
        } else {
            if (!TemplateManager.instance.isTemplateDownloaded(this)) {
                val model = this
                TemplateDownloader().downloadTemplate(this) { f ->

                }
                    .doFinally {

                    }
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe({

                    }, {
                        // Errors are only printed; the callback is not invoked.
                        it.printStackTrace()
                    }, {
                        callback?.invoke(model, 1)
                    })
            } else {
                callback?.invoke(this, 0)
            }
        }
    }

    fun getChangeFaceType(): ChangeFaceType {
        // Sub types 0 and 1 apply only when zip is longer than 10 characters; otherwise they fall
        // through to NORMAL.
        if ((zip?.length ?: 0) > 10) {
            return when (sub_type) {
                0 -> ChangeFaceType.WITH_MATERIAL_WEI_LAI
                1 -> ChangeFaceType.WITH_MATERIAL_TENCENT
                2 -> ChangeFaceType.ANIME_AI
                3 -> ChangeFaceType.ANIME_AI_WITH_CUTOUT
                else -> ChangeFaceType.NORMAL
            }
        } else {
            return when (sub_type) {
                2 -> ChangeFaceType.ANIME_AI
                3 -> ChangeFaceType.ANIME_AI_WITH_CUTOUT
                else -> ChangeFaceType.NORMAL
            }
        }
    }

    val duration: Int
        get() {
            if (fps != 0) {
                // Example: fps 15 and totalFrames 150 give 1000/15 = 66, then 66000, then 150 *
                // 66000 / 1000 = 9900 ms, not 10000, because of integer division. A null fps
                // passes the zero check and divides by 1.
                val d = 1000.div(fps ?: 1) * 1000
                return (totalFrames ?: 1).times(d).div(1000)
            } else {
                return 0
            }
        }

    /**
     * Whole seconds, truncated, so 9900 ms gives 9.
     */
    val durationSecond
        get() = duration / 1000

    val translateTag: String?
        get() {
            return when {
                // Country codes 5 and 6 take tag_cht and code 1 takes tag. All others take tag_en
                // with ASCII commas replaced by full-width ones.
                AppPreferences.countryCode == 5 || AppPreferences.countryCode == 6 -> {
                    tag_cht
                }

                AppPreferences.countryCode == 1 -> {
                    tag
                }

                else -> {
                    tag_en?.replace(",", "，")
                }
            }
        }

    val type: Int
        get() {
            // Null and any value outside 0 to 3 fall back to Face.
            return when (not_shot) {
                0 -> TemplateType.Fx.ordinal
                1 -> TemplateType.Slides.ordinal
                2 -> TemplateType.Face.ordinal
                3 -> TemplateType.FacePic.ordinal
                else -> TemplateType.Face.ordinal
            }
        }

    fun needDownload(): Boolean {
        // True for every type except Face and FacePic; those two need a download only when zip is
        // longer than 10 characters.
        return !(not_shot == TemplateType.Face.ordinal || not_shot == TemplateType.FacePic.ordinal) || zip.orEmpty().length > 10
    }

    /**
     * The view's tag must equal id for the view to receive updates. The weak reference lets the
     * view be collected while this model is still held.
     */
    fun bindProgressView(view: View) {
        viewList.add(
            WeakReference<View>(view)
        )
    }

    val useMediaCount: Int
        get() {
            // Nulls count as 0, so 2 pictures, a null video count and 1 text give 3.
            return (user_pic ?: 0).plus((user_video ?: 0)
                .plus(user_text ?: 0))
        }

    val zipName: String
        get() {
            // Example: "a/b/tpl.zip" gives "tpl", and a null zip gives an empty string.
            return zip.orEmpty().split("/").lastOrNull()?.removeSuffix(".zip") ?: ""
        }

    fun iLiked(): Boolean = true

    fun isImageModel(): Boolean = !product_id.isNullOrEmpty()
}
