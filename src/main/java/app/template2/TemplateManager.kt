/*
 * Works out where downloaded video templates live on disk, unpacks template zip archives, and
 * parses their JSON into database rows. isInGroup decides whether a TemplateModel belongs to a
 * multi-scene group, and each path helper then roots the template under either the multi-scene or
 * the single-scene storage directory plus the model's zipName. The import methods unzip an archive
 * and insert SingleScene and SceneGroupTemplate rows whose paths start with placeholder tokens
 * rather than real directories. saveMaterials turns a template's userInputArray JSON into one
 * TemplateMaterials row. The import and save methods catch every exception and report it as false.
 * The object also holds a shared template list and a view-model reference, and can copy bundled
 * fonts to the renderer's resource directory on a background thread.
 */
package app.template2

import android.content.Context
import app.assets.AssetFileUtils
import app.db.AppDatabaseHolder
import app.render.VideoRenderer
import app.storage.StoragePaths
import app.templates.TemplateListViewModel
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.tellevo.videomake.CommonApplication
import com.tellevo.videomake.database.entity.SceneGroupTemplate
import com.tellevo.videomake.database.entity.SingleScene
import com.tellevo.videomake.database.entity.TemplateMaterials
import com.tellevo.videomake.models.FaceFusionInfo
import com.tellevo.videomake.models.FaceInfo
import com.tellevo.videomake.models.TakenWord
import com.tellevo.videomake.models.TemplateMaterial
import com.tellevo.videomake.models.TemplateModel
import com.tellevo.videomake.models.TemplateMoreInfo
import org.json.JSONObject
import java.io.File

/**
 * As a Kotlin object this is one process-wide instance, so templateList and callback are shared by
 * every caller, and nothing here synchronises access to them.
 */
object TemplateManager {
    /** The form in which the models reach the manager. */
    val instance = this

    // 模板路径中的占位符
    val MULTI_SCENE_TEMPLATE_ROOT: String = "\$(MultiSceneTemplateROOT)"
    /**
     * Both tokens are written into stored paths in place of a real directory. saveMaterials swaps
     * the scene token in afterImg and beforeImg for the template's own directory.
     */
    val MULTI_SCENE_SCENE_ROOT: String = "\$(multiSceneSceneROOT)"

    /**
     * Meant to be replaced as a whole list, since singleSceneTemplateList hands out a fresh
     * mutable copy on every read.
     */
    var templateList: List<TemplateModel> = ArrayList()

    /**
     * Stays null until setListViewModel runs, and readers must handle that.
     */
    var callback: TemplateListViewModel? = null

    /** The forms in which the preview screen hands over and reads back its list or its pager. */
    val singleSceneTemplateList get() = templateList.toMutableList()
    /**
     * Returns the same reference held in callback, not a copy.
     */
    val multiSceneTemplateList get() = callback

    fun setListViewModel(viewModel: TemplateListViewModel) {
        callback = viewModel
    }


    /**
     * Runs prepareFonts on its own thread so the caller is not blocked by asset I/O; the Context
     * is kept only to open the assets.
     */
    class FontCopyThread(private val context: Context) : Thread() {

        override fun run() {

            prepareFonts(context)
        }
    }

    /**
     * Returns at once and gives no signal when copying ends; prepareFonts is the synchronous route
     * when the fonts must exist before continuing.
     */
    fun copyFontsAsync(context: Context) {
        FontCopyThread(context).start()
    }

    /**
     * Copies each bundled font only when its target file is missing, so repeated calls after the
     * first do no copying.
     */
    fun prepareFonts(context: Context) {
        // The resource directory is prepared first so both copy targets have a parent directory.
        AssetFileUtils.prepareDir(VideoRenderer.resourceDir)

        if (!File(VideoRenderer.fontYgytPath).exists()) {
            AssetFileUtils.copyAssetToFile(context, "font/ygytFont.ttf", VideoRenderer.fontYgytPath)
        }
        if (!File(VideoRenderer.fontFzcyPath).exists()) {
            AssetFileUtils.copyAssetToFile(context, "font/fzcyFont.ttf", VideoRenderer.fontFzcyPath)
        }
    }

    /**
     * The group descriptor sits inside the template directory and is named by group_name with no
     * extension, e.g. zipName "abc" and group_name "g1" give <multi-scene dir>/abc/g1.
     */
    fun getGroupDir(model: TemplateModel): File {
        return File(getTemplateDir(model) + model.group_name)
    }

    /**
     * Uses the same root choice as getTemplateDir, with the fixed file name output_mp3.mp3 inside
     * the template folder.
     */
    fun getMp3Path(templateEffectModel: TemplateModel): String {
        return if (isInGroup(templateEffectModel)) StoragePaths.multiSceneTemplateDir + templateEffectModel.zipName + File.separator + "output_mp3.mp3"
        else StoragePaths.singleSceneTemplateDir + templateEffectModel.zipName + File.separator + "output_mp3.mp3"
    }

    fun getFilePath(templateEffectModel: TemplateModel, name: String): String {
        return if (isInGroup(templateEffectModel)) StoragePaths.multiSceneTemplateDir + templateEffectModel.zipName + File.separator + name
        else StoragePaths.singleSceneTemplateDir + templateEffectModel.zipName + File.separator + name
    }

    /**
     * A single-scene descriptor is named after the zip, e.g. zipName "abc" gives
     * <dir>/abc/abc.json; isTemplateDownloaded checks this file for templates that are not
     * grouped.
     */
    fun getJsonFile(model: TemplateModel): File {
        return File(getTemplateDir(model) + model.zipName + ".json")
    }

    /**
     * The name joins nanoTime and the current thread id so that callers on different threads get
     * different names; only a File object is built, and nothing is created on disk.
     */
    fun createCropImageFile(): File {
        return File(
            CommonApplication.instance.cacheDir,
            "IMG_CROP_" + System.nanoTime() + Thread.currentThread().id + ".png"
        )
    }

    /**
     * The result ends with a separator, so callers append a file name directly, as
     * getFileInTemplateDir and getJsonFile do.
     */
    fun getTemplateDir(templateEffectModel: TemplateModel): String {
        return if (isInGroup(templateEffectModel)) StoragePaths.multiSceneTemplateDir + templateEffectModel.zipName + File.separator else StoragePaths.singleSceneTemplateDir + templateEffectModel.zipName + File.separator
    }


    //保存数据
    fun saveMaterials(materialJson: String, model:TemplateModel): Boolean {
        // The whole parse sits in one try. A missing userInputArray makes optJSONArray return
        // null, so length() throws and the method returns false before anything is inserted.
        try {
            val materials = ArrayList<TemplateMaterial>()

            val templateJson = JSONObject(materialJson)
            val userInputArray = templateJson.optJSONArray("userInputArray")

            // 创建模板解析实体对象
            var templateMaterials = TemplateMaterials(model.id, materials)


            // Entries that hasUserInput accepts carry template-wide settings and set moreInfo.
            // Every other entry adds one TemplateMaterial to the list.
            val len = userInputArray.length()
            for (i in 0..<len) {
                val obj = userInputArray.optJSONObject(i)
                if (hasUserInput(obj)) {
                    val isSpeedVideo = obj.optString("isSpeedVideo")
                    val isOtherScene = obj.optString("isOtherScene")

                    val isOtherSceneTime = obj.optString("isOtherSceneTime")
                    val isOtherScenerenderKey = obj.optString("isOtherScenerenderKey")
                    val isOtherScenevolumeKey = obj.optString("isOtherScenevolumeKey")

                    val automaticStop = obj.optString("automaticStop")
                    // LinkedHashMap keeps the keys in the order the JSON iterator yields them.
                    val automaticStopTimeObj = LinkedHashMap<String, String>()
                    val automaticStopTime = obj.optJSONObject("automaticStopTime")
                    if (automaticStopTime != null) {
                        val keys = automaticStopTime.keys()
                        if (keys != null) {
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val value = automaticStopTime.optString(key, "")
                                automaticStopTimeObj.put(key, value ?: "")
                            }
                        }
                    }

                    val allTime = obj.optString("allTime")
                    val isPreviewType = obj.optString("isPreviewType")
                    val isLandscape = obj.optString("isLandscape")
                    val sampleFileName = obj.optString("SamplePNGName")
                    val sampleBGName = obj.optString("SampleBGName")
                    val previewVideoName = obj.optString("previewVideoName")
                    val isUserCostom = obj.optString("isUserCostom")
                    val sampleText = obj.optString("SampleText")

                    val takenWordObj = LinkedHashMap<String, TakenWord>()
                    // Each Takenword value must be a JSON object; a non-object value makes item
                    // null, the next optString throws, and the whole save returns false.
                    val takenWord = obj.optJSONObject("Takenword")
                    if (takenWord != null) {
                        val keys = takenWord.keys()
                        if (keys != null) {
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val item = takenWord.optJSONObject(key)
                                val showTime = item.optString("showTime")
                                val timeLenght = item.optString("timeLenght")
                                val text = item.optString("text")
                                val text_chs = item.optString("text_chs")
                                val text_cht = item.optString("text_cht")
                                // The constructor order differs from the read order: text_cht
                                // comes before text_chs, and timeLenght is passed last.
                                val word = TakenWord(showTime, text, text_cht, text_chs, timeLenght)
                                takenWordObj.put(key, word)
                            }
                        }
                    }

                    val faceFusionList = ArrayList<FaceFusionInfo>()

                    // Each fusion entry becomes one FaceFusionInfo, with its MergeInfos turned
                    // into FaceInfo objects whose fourth argument is always empty.
                    val faceFusionInfo = obj.optJSONArray("faceFusionInfo")
                    if (faceFusionInfo != null) {
                        val len = faceFusionInfo.length()
                        for (i in 0..<len) {
                            val ffi = faceFusionInfo.optJSONObject(i)

                            val templateId = ffi.optString("templateId")
                            val modelId = ffi.optString("ModelId")
                            val projectId = ffi.optString("ProjectId")
                            val renderMapKey = ffi.optString("renderMapKey")

                            val infos = ArrayList<FaceInfo>()
                            val mergeInfos = ffi.optJSONArray("MergeInfos")
                            if (mergeInfos != null) {
                                for (index in 0..<mergeInfos.length()) {
                                    val mg = mergeInfos.optJSONObject(index)

                                    val faceId = mg.optString("faceId")
                                    val modelFaceImage = mg.optString("faceImage")
                                    val templateFaceId = mg.optString("TemplateFaceID")

                                    val fi = FaceInfo(faceId, modelFaceImage, templateFaceId, "")
                                    infos.add(fi)
                                }
                            }

                            // Arguments go in as templateId, renderMapKey, projectId, then
                            // modelId, which is not the order in which they were read.
                            val fs = FaceFusionInfo(
                                templateId,
                                renderMapKey,
                                projectId,
                                modelId,
                                infos
                            )
                            faceFusionList.add(fs)
                        }
                    }


                    // Faces from every fusion entry are pooled, then distinctBy keeps only the
                    // first face for each faceId across all entries.
                    val allFaces = ArrayList<FaceInfo>()
                    for (ffs in faceFusionList) {
                        allFaces.addAll(ffs.faceInfos)
                    }

                    // 按faceId去重
                    val facesList: List<FaceInfo> = allFaces.distinctBy { it.faceId }.toList()


                    // 配置视频参数给实体对象
                    templateMaterials.moreInfo = TemplateMoreInfo(
                        isSpeedVideo,
                        isOtherScene,
                        isOtherSceneTime,
                        isOtherScenerenderKey,
                        isOtherScenevolumeKey,
                        automaticStop,
                        automaticStopTimeObj,
                        allTime,
                        isPreviewType,
                        isLandscape,
                        sampleFileName,
                        sampleBGName,
                        previewVideoName,
                        isUserCostom,
                        takenWordObj,
                        faceFusionList,
                        facesList
                    )
                } else {

                    // optInt yields 0 when a key is absent or not numeric.
                    val aspectHeight = obj.optInt("aspectHeight")
                    val aspectWidth = obj.optInt("aspectWidth")
                    val cnPlaceholder = obj.optString("chinesePlaceholder")
                    val enPlaceholder = obj.optString("englishPlaceholder")
                    val jpPlaceholder = obj.optString("japanesePlaceholder")
                    val cht = obj.optString("traditionalPlaceholder")
                    var maxLine = 0
                    var maxLenght: Int
                    // maxLine is parsed first. If it fails, both values end as 0; if only
                    // maxLenght fails, e.g. maxLine "3" and maxLenght "", maxLine stays 3 and
                    // maxLenght becomes 0.
                    try {
                        maxLine = obj.optString("maxLine").toString().toInt()
                        maxLenght = obj.optString("maxLenght").toString().toInt()
                    } catch (e: Exception) {
                        maxLenght = 0
                    }

                    // The placeholder is replaced with the template directory, e.g.
                    // "$(multiSceneSceneROOT)a.png" with directory "<single dir>/abc/" becomes
                    // "<single dir>/abc/a.png"; an absent key stays empty.
                    val afterImg = obj.optString("afterImg", "").replace(
                        MULTI_SCENE_SCENE_ROOT,
                        getTemplateDir(model)
                    )
                    val beforeImg = obj.optString("beforeImg", "").replace(
                        MULTI_SCENE_SCENE_ROOT,
                        getTemplateDir(model)
                    )

                    val preProcessMode = obj.optInt("preProcessMode")
                    val cutoutAlignMode = obj.optInt("cutoutAlignMode")

                    val renderMapKey = obj.optString("renderMapKey")
                    val volumeMapKey = obj.optString("volumeMapKey")

                    val videoTimeControlEnumRawValue = obj.optInt("userInputType")

                    // A missing duration defaults to -1.0 and is narrowed to Float for the
                    // material.
                    val inputVideoDuration = obj.optDouble("duration", -1.0)
                    val cut = obj.optBoolean("isCutout", false)
                    val offset = obj.optBoolean("isPositionAdjustment", false)


                    // 配置模板参数并加入素材列表
                    val templateInfo = TemplateMaterial(
                        aspectHeight,
                        aspectWidth,
                        cnPlaceholder,
                        enPlaceholder,
                        jpPlaceholder,
                        cht,
                        renderMapKey,
                        volumeMapKey,
                        inputVideoDuration.toFloat(),
                        videoTimeControlEnumRawValue,
                        isCutout = cut,
                        beforeImg = beforeImg,
                        afterImg = afterImg,
                        isPositionAdjustment = offset,
                        maxLenght = maxLenght,
                        maxLine = maxLine,
                        preProcessMode = preProcessMode,
                        cutoutAlignMode = cutoutAlignMode
                    )
                    // The safe call means a material is dropped without error when materials is
                    // null.
                    templateMaterials.materials?.add(templateInfo)
                }
            }

            // There is one insert after the loop, so a parse failure at any entry stores nothing.
            AppDatabaseHolder.database.templateMaterialsDao.insert(templateMaterials)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Unzips a grouped template, reads its group descriptor, inserts one SingleScene per
     * installScenes entry, then inserts the SceneGroupTemplate. Any exception returns false.
     */
    fun importGroupTemplate(zipFilePath: String, model: TemplateModel): Boolean {
        try {
            // The archive is extracted into the multi-scene directory with its trailing slash
            // removed; the group file is then looked up through getGroupDir.
            ZipUtils.unzipFile(
                zipFilePath,
                StoragePaths.multiSceneTemplateDir.removeSuffix("/")
            )
            val templateFile: File = getGroupDir(model)
            if (!FileUtils.isFileExists(templateFile)) {
                return false
            }
            val rawText: String = FileIOUtils.readFile2String(templateFile)
            val jsonObject = JSONObject(rawText)

            // json数据 toString存入数据库
            val jsonObj = jsonObject.getJSONArray("scene")
            // A missing installInfo or installScenes is null here and throws on first use, which
            // returns false.
            val installInfo = jsonObject.optJSONObject("installInfo")
            val installScenes = installInfo.optJSONArray("installScenes")
            for (i in 0..<installScenes.length()) {
                val obj = installScenes.optJSONObject(i)
                val scenePlistPath = obj.optString("scenePlistPath")
                // getString throws when the key is missing, unlike the optString reads around it,
                // so a scene without videoPreviewUrl fails the import.
                val videoPreviewUrl = obj.getString("videoPreviewUrl")
                val fpsLength = obj.optInt("fpsLength")
                val sourceType = obj.optInt("sourceType")
                val cName = obj.optString("cName")
                val sceneResourceFolderPath = obj.optString("sceneResourceFolderPath")
                val sceneThumbnailPath = obj.optString("sceneThumbnailPath")
                val youtubePreviewUrl = obj.optString("youtubePreviewUrl")
                val sId = obj.optString("sId")
                val wechatInfo = obj.optJSONObject("wechartTempletInfo")
                val mediaSize = wechatInfo.optString("mediaSize")
                // mediaSize is expected as "width,height", e.g. "1080,1920" gives width 1080 and
                // height 1920; a missing comma or a non-number throws and the import returns
                // false.
                val fps = wechatInfo.optInt("videoFrameRate")
                val width =
                    Integer.parseInt(mediaSize.split(',')[0])
                val height =
                    Integer.parseInt(mediaSize.split(',')[1])

                val scene = SingleScene(
                    sId,
                    scenePlistPath,
                    sceneResourceFolderPath,
                    width,
                    height,
                    sourceType,
                    cName,
                    sceneThumbnailPath,
                    videoPreviewUrl,
                    youtubePreviewUrl,
                    fps,
                    fpsLength
                )
                // Scenes are inserted one at a time, so a failure on a later scene returns false
                // while earlier scenes stay inserted by this method.
                AppDatabaseHolder.database.singleSceneDao.insert(scene)
            }

            // Paths are stored with the MULTI_SCENE_TEMPLATE_ROOT token rather than a real
            // directory. model.video fills two arguments, and the raw scene array is saved as JSON
            // text.
            val group = SceneGroupTemplate(
                model.id.toString(),
                MULTI_SCENE_TEMPLATE_ROOT + File.separator + model.zipName + File.separator + model.group_name,
                MULTI_SCENE_TEMPLATE_ROOT + File.separator + model.zipName + File.separator,
                model.width,
                model.height,
                model.pname_en,
                model.cover,
                model.video,
                model.video,
                jsonObj.toString(),
                model.fps,
                model.totalFrames
            )
            AppDatabaseHolder.database.sceneGroupTemplateDao.insert(group)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun importSingleScene(zipFilePath: String, model: TemplateModel): Boolean {
        try {
            // Extraction targets the single-scene directory, which getJsonFile later checks for
            // <zipName>/<zipName>.json.
            ZipUtils.unzipFile(
                zipFilePath,
                StoragePaths.singleSceneTemplateDir.removeSuffix("/")
            )

            // Null model fields fall back to empty strings, fps 10 and totalFrames 100. sourceType
            // is always 8 for scenes imported this way.
            val scene = SingleScene(
                model.id.toString(),
                MULTI_SCENE_SCENE_ROOT + File.separator + model.zipName + File.separator + model.zipName + ".json",
                MULTI_SCENE_SCENE_ROOT + File.separator + model.zipName + File.separator,
                model.width,
                model.height,
                8,
                model.pname_en ?: "",
                model.cover ?: "",
                model.video ?: "",
                model.video ?: "",
                model.fps ?: 10,
                model.totalFrames ?: 100
            )
            AppDatabaseHolder.database.singleSceneDao.insert(scene)

            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Treats an entry as carrying user input when it has either SampleBGName or SamplePNGName;
     * "-100" is only the default that optString returns when a key is absent.
     */
    fun hasUserInput(obj: JSONObject): Boolean {

        val sampleBGName = obj.optString("SampleBGName", "-100")
        val sampleFileName = obj.optString("SamplePNGName", "-100")
        // With no SampleBGName, the answer rests on SamplePNGName alone: an entry with only
        // SamplePNGName returns true, and one with neither key returns false.
        if (sampleBGName.contentEquals("-100")) {
            return !sampleFileName.contentEquals("-100")
        }
        return true
    }


    /**
     * Grouped templates count as downloaded when their group descriptor file exists; other
     * templates count as downloaded when their <zipName>.json exists.
     */
    fun isTemplateDownloaded(templateEffectModel: TemplateModel): Boolean {
        return if (isInGroup(templateEffectModel)) {
            FileUtils.isFileExists(getGroupDir(templateEffectModel))
        } else {
            FileUtils.isFileExists(getJsonFile(templateEffectModel))
        }
    }

    fun createTempVideoPath(): String {
        // The name joins currentTimeMillis and the thread id so that calls from different threads
        // get different names; only the path is built, and no file is created.
        return StoragePaths.getTempFilePath("temp_" + System.currentTimeMillis() + Thread.currentThread().id + ".mp4")
    }

    fun getFileInTemplateDir(
        fileName: String,
        templateEffectModel: TemplateModel
    ): String {
        return getTemplateDir(templateEffectModel) + fileName
    }

    fun isInGroup(model: TemplateModel?): Boolean {
        // A null model, a null or empty group_name, or the literal 无 all give false; any other
        // group_name, e.g. "g1", gives true.
        return if (model?.group_name.equals("无")) false else !(model?.group_name.isNullOrEmpty())
    }
}
