/*
 * Holds the state of a template render screen and turns the media a user picks into files for each
 * slot of the template. createRenderInfos maps the template materials to a list of RenderInfo
 * slots, which setRenderInfos stores, and applyTemplate fills the LiveData for music path,
 * progress and durations. renderAll pairs the picked media with the picture and video slots in
 * list order, and renderMediaInBackground crops each one and writes the result into that slot's
 * story fields. buildAdjustSpeedJson later reads those slots back to answer speed-interval queries
 * as JSON, and mediaRenders counts the media renders still running.
 */
package app.render2

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yalantis.ucrop.callback.BitmapLoadCallback
import com.yalantis.ucrop.util.BitmapLoadUtils
import com.yalantis.ucrop.model.ExifInfo
import app.storage.StoragePaths as UriCopier
import app.geometry.RectUtils
import app.media.ImageSaver
import media.VideoProbe as MediaInfoReader
import app.media.MimeTypes
import media.TrimCallback as TrimListener
import media.VideoTrimmer
import media.MediaItem
import app.prefs.AppPreferences
import app.prefs.needCheckTextContent
import app.prefs.showReplaceTextTip
import app.storage.StoragePaths
import com.google.gson.Gson
import com.blankj.utilcode.util.FileUtils
import com.tellevo.videomake.CommonApplication
import com.tellevo.videomake.activity.render.RenderActivity
import com.tellevo.videomake.database.entity.TemplateMaterials
import com.tellevo.videomake.models.ActionModel
import com.tellevo.videomake.models.AdjustSpeedModel
import com.tellevo.videomake.models.AdjustUnit
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.RenderType
import com.tellevo.videomake.models.TemplateModel
import com.tellevo.videomake.models.TemplateMoreInfo
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.sqrt
import tellevo.xqys.videomake.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * 渲染页状态 ViewModel。
 *
 * 持有：素材 materials、模板 template、渲染项列表 renderInfos、进度 progress、
 * MP3 路径 storyPath、时长范围 durationRange / durationPair、调整开关 adjustEnabled。
 *
 * 伴生方法：buildAdjustSpeedJson / buildTakenWordActions / createRenderInfos。
 */
class RenderViewModel : ViewModel() {

    @get:JvmName("materialsData") val materials = MutableLiveData<TemplateMaterials>()
    @get:JvmName("templateData") val template = MutableLiveData<TemplateModel>()
    /**
     * Replaced as a whole by setRenderInfos. The render methods below change the RenderInfo
     * objects in this list in place, so they work on whatever list is stored when they run.
     */
    @get:JvmName("renderInfoList") @set:JvmName("renderInfoList") var renderInfos: MutableList<RenderInfo> = ArrayList()
    @get:JvmName("progressData") val progress = MutableLiveData<Int>()
    @get:JvmName("storyPathData") val storyPath = MutableLiveData<String>()
    private val durationRange = MutableLiveData<android.util.Range<Int>>()
    /**
     * Set by applyTemplate with the template's durationSecond as both the first and second value.
     */
    private val durationPair = MutableLiveData<kotlin.Pair<Int, Int>>()
    /**
     * Only written, through setAdjustEnabled. It can be true only while the needCheckTextContent
     * preference is true.
     */
    private var adjustEnabled = true
    // Media renders (renderMediaInBackground) that have started and not ended yet
    private val mediaRenders = AtomicInteger()

    // The names under which the editor (RenderActivity and its click listeners) reads this state
    val materialsLiveData get() = materials
    val templateLive get() = template
    fun templateLiveData() = template
    val musicPathLive get() = storyPath
    val volumeLive get() = progress
    val trimRangeLive get() = durationRange
    val visibleRange get() = durationPair
    /**
     * True also when every media slot is an IMAGE, because hasNoVideo ignores IMAGE slots.
     */
    val isPicOnly get() = hasNoVideo()
    fun getRenderCount() = countVisualItems()
    fun getSelectCount() = countVideoOrImage()
    fun getRenderInfo() = findRecordVideo()
    fun addRenderInfos(allMedias: MutableList<MediaItem>) = renderAll(allMedias)
    fun renderMediaWith(media: MediaItem, renderInfo: RenderInfo) = renderMediaInBackground(media, renderInfo)

    /**
     * True from the time a render is subscribed until it completes, fails or is disposed, so
     * several renders merged by renderAll keep it above zero until the last one ends.
     */
    fun isRenderingMedia(): Boolean = mediaRenders.get() > 0

    init {
        // Starts the switch at the preference value, because setAdjustEnabled ANDs its argument
        // with that same preference.
        setAdjustEnabled(AppPreferences.needCheckTextContent)
    }

    /**
     * Counts the slots a picked photo or video can fill. RECORD_VIDEO and TEXT slots are left out,
     * and this is the list renderAll pairs with media.
     */
    fun countVideoOrImage(): Int = renderInfos.count {
        it.type == RenderType.VIDEO.value ||
                it.type == RenderType.VIDEO_OR_IMAGE.value ||
                it.type == RenderType.IMAGE.value
    }

    /**
     * Same as countVideoOrImage plus TEXT slots. RECORD_VIDEO slots are still left out.
     */
    fun countVisualItems(): Int = renderInfos.count {
        it.type == RenderType.VIDEO.value ||
                it.type == RenderType.VIDEO_OR_IMAGE.value ||
                it.type == RenderType.IMAGE.value ||
                it.type == RenderType.TEXT.value
    }

    fun getTemplate() = template
    fun getMaterials() = materials
    fun getRenderInfos() = renderInfos
    fun getStoryPath() = storyPath
    fun getTimeRange() = durationPair
    fun getProgress() = progress
    fun getDurationRange() = durationRange

    /**
     * True when at least one slot has a preProcessMode other than 0. An empty list gives false.
     */
    fun hasPreProcess(): Boolean = renderInfos.any { it.preProcessMode != 0 }

    fun attach(activity: RenderActivity) {
    }

    /**
     * Clears the music path and sets progress back to 100, the same value applyTemplate sets.
     */
    fun reset() {
        storyPath.setValue("")
        progress.setValue(100)
    }

    fun setRenderInfos(infos: MutableList<RenderInfo>) {
        renderInfos = infos
    }

    /**
     * Posts with setValue, so it must run on the main thread. The range spans 0 to
     * templateModel.duration, while the pair uses durationSecond.
     */
    fun applyTemplate(templateModel: TemplateModel) {
        val mp3Path = StoragePaths.getMp3Path(templateModel)
        storyPath.setValue(mp3Path)
        durationRange.setValue(android.util.Range(0, templateModel.duration))
        progress.setValue(100)
        durationPair.setValue(kotlin.Pair(templateModel.durationSecond, templateModel.durationSecond))
    }

    /**
     * Returns the first RECORD_VIDEO slot, or null when the template has none.
     */
    fun findRecordVideo(): RenderInfo? =
        renderInfos.firstOrNull { it.type == RenderType.RECORD_VIDEO.value }

    /**
     * Returns an Observable that emits no items. It completes when every paired render has
     * completed, and it fails with the first render error.
     */
    fun renderAll(allMedias: MutableList<MediaItem>): Observable<Any> {
        val targets: MutableList<RenderInfo> = ArrayList()
        for (info in renderInfos) {
            if (info.type == RenderType.VIDEO.value) targets.add(info)
            if (info.type == RenderType.VIDEO_OR_IMAGE.value) targets.add(info)
            if (info.type == RenderType.IMAGE.value) targets.add(info)
        }
        // The k-th media slot, in renderInfos order, gets allMedias[k]. For example, with slots
        // [TEXT, IMAGE, VIDEO] and two media, the IMAGE slot gets media 0 and the VIDEO slot gets
        // media 1, while TEXT is skipped.
        return Observable.fromIterable(targets.mapIndexed { index, info -> Pair(index, info) })
            .flatMap { pair ->
                val item = allMedias.getOrNull(pair.first) ?: return@flatMap Observable.empty()
                // flatMap subscribes to each render as it arrives, and each render runs on its own
                // new thread, so slots are filled at the same time and not in order.
                renderMediaInBackground(item, pair.second)
            }
    }

    /**
     * True when no slot is VIDEO or VIDEO_OR_IMAGE, including when the list is empty.
     */
    fun hasNoVideo(): Boolean = renderInfos
        .filter {
            it.type == RenderType.VIDEO.value ||
                    it.type == RenderType.VIDEO_OR_IMAGE.value
        }
        .isEmpty()

    fun startsWithText(): Boolean {
        // While showReplaceTextTip is set, both startsWithText and startsWithMedia return false.
        if (AppPreferences.showReplaceTextTip) return false
        val visual = renderInfos.filter {
            it.type == RenderType.VIDEO.value ||
                    it.type == RenderType.VIDEO_OR_IMAGE.value ||
                    it.type == RenderType.IMAGE.value ||
                    it.type == RenderType.TEXT.value
        }
        // Looks only at the first TEXT, IMAGE, VIDEO or VIDEO_OR_IMAGE slot, so a leading
        // RECORD_VIDEO slot does not count.
        return visual.size > 0 && visual[0].type == RenderType.TEXT.value
    }

    fun startsWithMedia(): Boolean {
        if (AppPreferences.showReplaceTextTip) return false
        val visual = renderInfos.filter {
            it.type == RenderType.VIDEO.value ||
                    it.type == RenderType.VIDEO_OR_IMAGE.value ||
                    it.type == RenderType.IMAGE.value ||
                    it.type == RenderType.TEXT.value
        }
        // The opposite check on the same first visual slot. With no visual slots, both methods
        // return false.
        return visual.size > 0 && visual[0].type != RenderType.TEXT.value
    }

    fun setAdjustEnabled(enabled: Boolean) {
        // A true argument cannot enable adjusting while the preference is off.
        adjustEnabled = AppPreferences.needCheckTextContent && enabled
    }

    /**
     * Fills renderInfo from one picked file and completes without emitting items. Videos are
     * copied, checked and trimmed with a crop for the slot's width and height. Images are decoded,
     * cropped and saved. When the video copy is not valid or has no size, the Observable completes
     * and renderInfo keeps its template story.
     */
    fun renderMediaInBackground(media: MediaItem, renderInfo: RenderInfo): Observable<Any> =
        Observable.create<Any> { emitter: ObservableEmitter<Any> ->
            if (MimeTypes.isVideo(media.mimeType)) {
                // 视频：先复制到本地，再按渲染项比例裁剪
                val copyPath = StoragePaths.newVideoPath()
                // The copy is a separate file. It is probed and trimmed here, and it is kept as
                // originStoryPath once the trim ends.
                UriCopier.copy(Uri.fromFile(File(media.path)), copyPath)
                // A copy that fails throws, which ends the render with an error. An invalid copy
                // completes without touching renderInfo, so the info keeps its template story.
                if (MediaInfoReader.isValidVideo(copyPath)) {
                    val size = MediaInfoReader.getVideoSize(copyPath)
                    if (size != null) {
                        val rect = Rect(0, 0, size.width, size.height)
                        // The crop is fitted to the slot's width by height shape, inside the full
                        // frame of the video.
                        val cropRect = RectUtils.computeVideoCropRect(rect, Size(renderInfo.width, renderInfo.height))
                        // 格式：宽:高:左:上:右:下
                        val videoInfo = size.width.toString() + ":" + size.height + ":" + cropRect.left + ":" +
                                cropRect.top + ":" + cropRect.right + ":" + cropRect.bottom
                        val outputPath = StoragePaths.newVideoPath()
                        // Trims from 0 to the media's duration and passes both the full-frame rect
                        // and the crop string. The emitter completes only from onEndTrim.
                        VideoTrimmer.trim(
                            CommonApplication.getContext(), copyPath, outputPath, 0, media.duration.toInt(),
                            object : TrimListener {
                                // The slot's story becomes the trimmed file, while originStoryPath
                                // keeps the local copy, not media.path.
                                override fun onEndTrim(trimmedPath: String, extra: String) {
                                    Log.e("TAG", "onFinishTrim")
                                    renderInfo.storyIsVideo = true
                                    renderInfo.story = trimmedPath ?: ""
                                    renderInfo.originStoryPath = copyPath
                                    renderInfo.videoInfo = videoInfo
                                    emitter.onComplete()
                                }

                                override fun onStartTrim() {
                                    Log.e("TAG", "onStartTrim")
                                }
                            },
                            rect, videoInfo
                        )
                    } else {
                        emitter.onComplete()
                    }
                } else {
                    emitter.onComplete()
                }
            } else {
                // 图片：解码后按渲染项比例裁剪并保存
                val file = StoragePaths.newImageFile()
                // Decodes the picked image at up to 1960 by 1960 and passes the file as the output
                // Uri. The callback then works on the Bitmap it is given.
                BitmapLoadUtils.decodeBitmapInBackground(
                    CommonApplication.getContext(), Uri.fromFile(File(media.path)), Uri.fromFile(file), 1960, 1960,
                    object : BitmapLoadCallback {
                        override fun onBitmapLoaded(
                            bitmap: Bitmap,
                            exifInfo: ExifInfo,
                            imageInputPath: String,
                            imageOutputPath: String?
                        ) {
                            // Removes whatever the decoder left at this path before the cropped
                            // bitmap is saved under the same path.
                            FileUtils.delete(file)
                            // The crop and the file write run on a plain new thread, and the
                            // emitter completes from there.
                            thread {
                                val rect = RectUtils.computeImageCropRect(
                                    Rect(0, 0, bitmap.width, bitmap.height),
                                    Size(renderInfo.width, renderInfo.height)
                                )
                                // Cuts the crop rect out of the decoded bitmap, which fits the
                                // slot's aspect ratio, unlike the full decode.
                                val cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
                                ImageSaver.save(cropped, file)
                                renderInfo.storyIsVideo = false
                                renderInfo.story = file.path
                                // For images, originStoryPath is the user's own file, since no
                                // copy is made here.
                                renderInfo.originStoryPath = media.path
                                emitter.onComplete()
                            }
                        }

                        // A decode failure is the only path where this render signals an error,
                        // which also ends renderAll.
                        override fun onFailure(bitmapWorkerException: Exception) {
                            emitter.onError(bitmapWorkerException)
                        }
                    })
            }
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
            .doOnSubscribe { mediaRenders.incrementAndGet() }.doFinally { mediaRenders.decrementAndGet() }

    /**
     * Euclidean distance between the two points, worked out in double and returned as Float.
     */
    fun distance(startPoint: PointF, endpoint: PointF): Float =
        abs(sqrt((startPoint.x - endpoint.x).toDouble() * (startPoint.x - endpoint.x) + (startPoint.y - endpoint.y) * (startPoint.y - endpoint.y))).toFloat()

    /**
     * Angle in degrees between vectors (bx,by) and (cx,cy), from their dot product over the
     * product of their lengths. For example, (1,0) and (0,1) give acos(0), which is 90. A
     * zero-length vector makes the ratio 0/0, which is NaN.
     */
    fun angleBetween(bx: Float, by: Float, cx: Float, cy: Float): Float =
        Math.toDegrees(acos((bx * cx + by * cy) / (sqrt(bx.toDouble() * bx + by * by) *
                sqrt(cx.toDouble() * cx + cy * cy)))).toFloat()

    companion object {

        fun buildRenderInfos(materials: TemplateMaterials?) = createRenderInfos(materials)

        // The screens' answer to the engine's adjust-config query for one slot (the renderer's
        // pathResolver): the speed intervals of the slot with that renderMapKey, as JSON.
        fun findMaterialPath(infos: MutableList<RenderInfo>, renderMapKey: String): String? =
            buildAdjustSpeedJson(infos, renderMapKey)

        // The alias is looked up as a renderMapKey, the same as findMaterialPath.
        fun findRenderPath(infos: MutableList<RenderInfo>, alias: String) = findMaterialPath(infos, alias)

        fun createRenderInfos(materials: TemplateMaterials?): MutableList<RenderInfo> {
            val out = mutableListOf<RenderInfo>()
            // A null materials object or a null materials list gives an empty list.
            for (m in materials?.materials ?: return out) {
                // Types 0, 1, 2, 100 and 1000 each make one slot, in material order. Any other
                // userInputType adds nothing.
                when (m.userInputType) {
                    0 -> {
                        val text = m.placeHolder.isNullOrEmpty() ?: true
                        // An empty or missing placeholder falls back to the app_name string, which
                        // is used for both the text and the display value.
                        val placeholder = if (text) {
                            CommonApplication.getContext().getString(R.string.app_name)
                        } else m.placeHolder
                        out.add(
                            RenderInfo(
                                m.renderMapKey,
                                placeholder,
                                RenderType.TEXT.value,
                                placeholder,
                            ).apply {
                                maxStrWidth = m.maxSize
                                lineCount = m.maxLine
                            }
                        )
                    }
                    // Image slots carry the cutout, sticker, position-adjustment and preprocessing
                    // settings of the material.
                    1 -> out.add(
                        RenderInfo(
                            m.renderMapKey,
                            "Image",
                            RenderType.IMAGE.value,
                            m.inputPath,
                            aspectWidth = m.aspectWidth,
                            aspectHeight = m.aspectHeight,
                        ).apply {
                            isClearerProcessingImage = m.isCutout
                            bgSticker = m.bgPath
                            fgSticker = m.qjPath
                            transform = m.isPositionAdjustment
                            this.preProcessMode = m.preProcessMode
                            this.cutoutAlignMode = m.cutoutAlignMode
                        }
                    )
                    // Type 2 makes a VIDEO slot, and type 100 below makes the same fields with
                    // VIDEO_OR_IMAGE. Both keep the material duration as durationInUs.
                    2 -> out.add(
                        RenderInfo(
                            m.renderMapKey,
                            "Video/Image",
                            RenderType.VIDEO.value,
                            m.inputPath,
                            durationInUs = m.duration.toDouble(),
                            aspectWidth = m.aspectWidth,
                            aspectHeight = m.aspectHeight,
                            hasBackgroud = m.volumeMapKey,
                            backgroundValue = m.audioValue,
                        )
                    )
                    100 -> out.add(
                        RenderInfo(
                            m.renderMapKey,
                            "Video/Image",
                            RenderType.VIDEO_OR_IMAGE.value,
                            m.inputPath,
                            durationInUs = m.duration.toDouble(),
                            aspectWidth = m.aspectWidth,
                            aspectHeight = m.aspectHeight,
                            hasBackgroud = m.volumeMapKey,
                            backgroundValue = m.audioValue,
                        )
                    )
                    // Record slots also get speed-change points built from the template's taken
                    // words and this material's duration.
                    1000 -> {
                        val renderInfo = RenderInfo(
                            m.renderMapKey,
                            "Video/Image",
                            RenderType.RECORD_VIDEO.value,
                            m.inputPath,
                            durationInUs = m.duration.toDouble(),
                            aspectWidth = m.aspectWidth,
                            aspectHeight = m.aspectHeight,
                            hasBackgroud = m.volumeMapKey,
                            backgroundValue = m.audioValue,
                        )
                        renderInfo.defaultAdjustSpeedModel =
                            buildTakenWordActions(m.duration.toFloat(), materials.moreInfo)
                        // The user list starts as new ActionModel copies of the defaults, so
                        // changing the user list does not change the default points.
                        for (action in renderInfo.defaultAdjustSpeedModel) {
                            renderInfo.adjustSpeedModel.add(
                                ActionModel(action.actionWord, action.timeFraction)
                            )
                        }
                        out.add(renderInfo)
                    }
                }
            }
            return out
        }

        // Returns "{}" when no slot has this key or the slot has no time. Default intervals are
        // scaled by the slot's time, and user intervals by the length of the story file in
        // seconds.
        fun buildAdjustSpeedJson(renderModels: MutableList<RenderInfo>, renderMapKey: String): String {
            val cur = renderModels.find { it.renderMapKey == renderMapKey }
            val timeMs = cur?.time ?: return "{}"
            val total = timeMs.toFloat()
            // Probes the slot's story file, or an empty path when story is null, and turns
            // milliseconds into seconds.
            val duration = MediaInfoReader.getDuration(cur.story ?: "").getDurationMs() / 1000f
            val model = AdjustSpeedModel(ArrayList(), ArrayList())

            // 默认区间
            cur.defaultAdjustSpeedModel?.let { defaults ->
                val list = ArrayList<ActionModel>(defaults)
                // When the first point is after 0, a point at 0 is added so the first interval
                // starts at the beginning.
                if ((defaults.firstOrNull()?.timeFraction ?: 0f) > 0f) {
                    list.add(0, ActionModel("", 0f))
                }
                // N points give N-1 intervals between neighbours. For example, fractions [0.2,
                // 0.5] with total 10 become [0, 0.2, 0.5] and then (0,2) and (2,5). A single point
                // at 0 gives no interval.
                for (i in 0 until list.size - 1) {
                    model.configPointAllTime?.add(
                        AdjustUnit(list[i].timeFraction * total, list[i + 1].timeFraction * total)
                    )
                }
            }

            // 用户调整后的区间
            cur.adjustSpeedModel?.let { user ->
                val list = ArrayList<ActionModel>(user)
                if ((user.firstOrNull()?.timeFraction ?: 0f) > 0f) {
                    list.add(0, ActionModel("", 0f))
                }
                // Same pairing as the defaults, but scaled by the probed duration, so after a
                // story change the user intervals follow the length of the real file.
                for (i in 0 until list.size - 1) {
                    model.userconfigPointAllTime?.add(
                        AdjustUnit(list[i].timeFraction * duration, list[i + 1].timeFraction * duration)
                    )
                }
            }

            // Serializes both interval lists, configPointAllTime and userconfigPointAllTime, into
            // one JSON object.
            return Gson().toJson(model)
        }

        // Turns each taken word into a start point and an end point, both as fractions of
        // videoData, then drops points too close together. Returns an empty list for a zero
        // videoData, which also prevents dividing by zero, or when there are no taken words.
        fun buildTakenWordActions(videoData: Float, templateMoreInfo: TemplateMoreInfo?): MutableList<ActionModel> {
            if (videoData == 0f) return ArrayList()
            if (templateMoreInfo?.takenword?.size ?: 0 == 0) return ArrayList()

            val allTakenWord = ArrayList<ActionModel>()
            templateMoreInfo?.takenword?.let { taken ->
                for ((_, info) in taken) {
                    try {
                        val text = info.getTextInternational()
                        val start = CommonApplication.getContext().getString(R.string.taken_start)
                        val end = CommonApplication.getContext().getString(R.string.taken_end)
                        // For example, with videoData 10, showTime 2 and timeLenght 3, start is
                        // 0.2 and end is 0.2 + 0.3 = 0.5.
                        val startTime = info.showTime.toFloat() / videoData
                        val endTime = info.timeLenght.toFloat() / videoData + startTime
                        allTakenWord.add(ActionModel("$text$start", startTime))
                        allTakenWord.add(ActionModel("$text$end", endTime))
                    } catch (_: Exception) {
                    }
                }
            }

            // 与上一个保留的动作间隔过近的动作被跳过
            val actions = ArrayList<ActionModel>()
            var lastAction: ActionModel? = null
            // Points are compared with the last point kept, not the last point seen, in the order
            // the takenword entries iterate. A point must lie more than 0.2/videoData after the
            // last kept point. With videoData 10 that gap is 0.02.
            for (action in allTakenWord) {
                if (lastAction == null) {
                    actions.add(action)
                } else if (action.timeFraction - lastAction.timeFraction > 0.2 / videoData) {
                    actions.add(action)
                } else {
                    continue
                }
                lastAction = action
            }
            // A first point at or before 0.1/videoData (0.01 for videoData 10) is dropped.
            // buildAdjustSpeedJson adds a point at 0 in its place only if the new first point is
            // after 0.
            if (actions.isNotEmpty() && (actions.firstOrNull()?.timeFraction ?: 0f) <= 0.1f / videoData) {
                actions.removeAt(0)
            }
            return actions
        }
    }
}
