/*
 * Drives a native template render and reports it to a RenderListener. setTemplate fixes the frame
 * timing. startRender turns the user's scene inputs and chosen audio into a JSON SceneConfig for
 * the engine. The VideoRenderer engine is built once in init and reused; its native callback
 * reports frame status, serves scene JSON from the database and forwards engine events to
 * onEngineEvent. In mode 1 the end of rendering leads, once the audio file is ready, to
 * exportVideo. Call setTemplate before startRender, since startRender stops early when there is no
 * template.
 */
package video.template

import app.render.VideoRenderer
import android.os.Build
import app.log.AppLog
import com.google.gson.Gson
import cc.RenderEngine
import com.ralvarex.video.decode.MediaCodecDecode
import com.ralvarex.video.nativejni.VideoNative
import com.tellevo.videomake.models.BgMusicInfo
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.RenderType
import com.tellevo.videomake.models.SceneConfig
import com.tellevo.videomake.models.SceneUnit
import com.tellevo.videomake.models.TemplateModel
import app.assets.AssetFileUtils
import fc.VideoExporter
import app.storage.StoragePaths
import java.io.File
import java.lang.reflect.Type
import app.template2.TemplateManager
import kotlin.concurrent.thread
import me.jessyan.autosize.utils.AutoSizeLog
import app.db.AppDatabaseHolder

class TemplateRenderer {
    /**
     * Set from startRender's mode. In mode 1 progress is halved and a finished render leads to
     * export; in mode 0 the finish only resets the shared engine.
     */
    var renderMode: Int = 0
    var listener: RenderListener? = null
    /**
     * Position of the last reported frame in microseconds, equal to status times frameDurationUs.
     */
    var renderTimeUs: Long = 0
    /**
     * Template length in milliseconds, written only by setTemplate.
     */
    var durationMs: Int = 0
        private set
    var outputPath: String? = null
    /**
     * Answers the engine's adjustConfig requests; with none set the engine gets null.
     */
    var pathResolver: ((String) -> String)? = null
    /**
     * A fresh work path chosen at construction. exportVideo prepares it and onComplete reports it.
     */
    val workDir: String

    var template: TemplateModel? = null
        private set
    private var engine: VideoRenderer? = null
    /**
     * Only mirrors start and stop calls; isPaused, isRunning and running read it.
     */
    private var running = false
    /**
     * Kept so that an engine created later gets the same enableFilter value.
     */
    private var previewEnabled = true
    /**
     * Whole microseconds per frame: at 25 fps this is (1000/25)*1000 = 40000. It stays 0 until
     * setTemplate runs.
     */
    private var frameDurationUs: Int = 0
    private var framesRendered: Int = 0
    /**
     * Audio path from the last startRender call, passed to VideoExporter as its first audio
     * argument.
     */
    private var backgroundAudioPath: String? = null

    init {
        this.workDir = StoragePaths.newWorkFilePath()
        // Builds the engine up front, so startRender and glRenderer find it already set.
        getOrCreateEngine()
    }

    fun setPreviewEnabled(enabled: Boolean) {
        // Applies at once to an existing engine; the stored flag covers an engine created later.
        if (engine != null) {
            engine!!.enableFilter = enabled
        }
        previewEnabled = enabled
    }

    fun setTemplate(template: TemplateModel?) {
        this.template = template
        // A template with fps 0 is changed in place to 25, so the caller's object is modified.
        if (template != null && template.fps == 0) {
            template.fps = 25
        }
        // With no template, fps is 1 and frames 1, giving 1000000 us per frame and a durationMs of
        // 1000.
        val fps = template?.fps ?: 1
        // Integer division runs first: 30 fps gives 1000/30 = 33, so 33000 us per frame.
        frameDurationUs = (1000 / fps) * 1000
        val scene = template?.totalFrames ?: 1
        // Example: 250 frames at 40000 us gives 250*40000/1000 = 10000 ms.
        durationMs = scene * frameDurationUs / 1000
        if (listener != null) {
            // Resets the listener's display to zero out of the new duration.
            listener!!.onProgress(0f, 0, durationMs)
        }
    }

    val templateName: TemplateModel?
        get() = template

    // The call forms of the editor screens
    @JvmName("currentTemplate") fun getTemplate(): TemplateModel? = template
    @JvmName("listenWith") fun setListener(listener: RenderListener?) { this.listener = listener }
    fun setRenderListener(listener: RenderListener?) { this.listener = listener }
    @JvmName("resolvePathsWith") fun setPathResolver(resolver: (String) -> String) { pathResolver = resolver }
    fun getDuration(): Int = durationMs
    val glRenderer: VideoRenderer get() = getOrCreateEngine()
    /**
     * pause and resume only map to stop and start, so isPaused is always the inverse of running.
     */
    fun pause() = stop()
    fun resume() = start()
    fun isPaused(): Boolean = !running

    /**
     * Maps each RenderInfo's renderMapKey to its content in input order, using LinkedHashMap. A
     * repeated key replaces the earlier value but keeps its first position. Text entries may add a
     * font path. Entries that are neither text nor image add video info and a volume.
     */
    fun buildUserMediaMap(renderInfos: List<RenderInfo>): MutableMap<String?, Any?> {
        val result: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        for (sceneJson in renderInfos) {
            if (sceneJson.type == RenderType.TEXT.value) {
                if (sceneJson.story.isNullOrEmpty()) {
                    // Empty text falls back to a fixed placeholder string, so the engine always
                    // receives some text.
                    result.put(sceneJson.renderMapKey, "\u7247\u5934")
                } else {
                    result.put(sceneJson.renderMapKey, sceneJson.story)
                }
                if (!sceneJson.textFontPath.isNullOrEmpty()) {
                    result.put(sceneJson.renderMapKey + "_pontpath", sceneJson.textFontPath ?: "")
                }
            } else if (sceneJson.type == RenderType.IMAGE.value) {
                if (sceneJson.story.isNullOrEmpty()) {
                    // Empty image content falls back to the renderer's default cover.
                    result.put(sceneJson.renderMapKey, VideoRenderer.defaultCoverPath)
                } else {
                    result.put(sceneJson.renderMapKey, sceneJson.story)
                }
            } else {
                // Every type other than TEXT and IMAGE takes this branch.
                if (sceneJson.story.isNullOrEmpty()) {
                    result.put(sceneJson.renderMapKey, VideoRenderer.defaultCoverPath)
                } else {
                    result.put(sceneJson.renderMapKey, sceneJson.story)
                }
                if (!sceneJson.videoInfo.isNullOrEmpty()) {
                    result.put(
                        sceneJson.renderMapKey + "_videoinfo",
                        sceneJson.videoInfo ?: ""
                    )
                }
                // Volume is stored as a fraction, so audioValue 80 becomes 0.8. It is written even
                // when story is empty.
                result.put(
                    sceneJson.volumeMapKey,
                    sceneJson.audioValue.toFloat() / 100f
                )
            }
        }
        return result
    }

    /**
     * Called by the engine through getTemplatePath. It looks up a single scene by name and returns
     * it as JSON, with its paths moved from the manager's roots to local storage folders. A null
     * name or an unknown scene gives an empty string.
     */
    fun resolveSceneJson(name: String?): String {
        if (name == null) return ""
        val db = AppDatabaseHolder.database
        val scene = db.singleSceneDao.findByName(name)
        if (scene == null) return ""
        val mgr = TemplateManager
        // Paths starting with the multi-scene template root map to the multi-scene folder. Every
        // other path is rewritten against the scene root into the single-scene folder.
        if (scene.sceneJsonPath.startsWith(mgr.getMultiSceneTemplateRoot())) {
            // Only the loaded entity object is changed; nothing here writes it back to the
            // database.
            scene.sceneJsonPath = scene.sceneJsonPath.replace(
                mgr.getMultiSceneTemplateRoot() + "/",
                StoragePaths.getMultiSceneTemplateDir()
            )
            scene.sceneResourceFolderPath = scene.sceneResourceFolderPath.replace(
                mgr.getMultiSceneTemplateRoot() + "/",
                StoragePaths.getMultiSceneTemplateDir()
            )
        } else {
            // A path that does not contain the scene root plus a slash comes through unchanged.
            scene.sceneJsonPath = scene.sceneJsonPath.replace(
                mgr.getMultiSceneSceneRoot() + "/",
                StoragePaths.getSingleSceneTemplateDir()
            )
            scene.sceneResourceFolderPath = scene.sceneResourceFolderPath.replace(
                mgr.getMultiSceneSceneRoot() + "/",
                StoragePaths.getSingleSceneTemplateDir()
            )
        }
        return Gson().toJson(scene)
    }

    /**
     * Resets the shared RenderEngine and tears down the current engine. The engine field stays
     * set, so getOrCreateEngine returns the same object afterwards.
     */
    fun cancelRender() {
        RenderEngine.reset()
        if (engine != null) {
            engine!!.destroyRender()
        }
    }

    /**
     * Creates the engine and wires its native callback on the first call; every later call returns
     * the same instance.
     */
    fun getOrCreateEngine(): VideoRenderer {
        if (engine != null) return engine!!
        engine = VideoRenderer()
        engine!!.enableFilter = previewEnabled
        engine!!.setCallback(object : VideoNative.NativeCallBack {
            // Set by queryInfo so that the next status callback also fires onFirstFrame.
            private var queryPending = false

            override fun getTemplatePath(templateName: String?): String? {
                AutoSizeLog.d("")
                return this@TemplateRenderer.resolveSceneJson(templateName)
            }

            override fun onStatusChanged(status: Int) {
                val totalFrames = template?.totalFrames
                // A template with zero frames skips everything here, which avoids dividing by
                // zero. With no template, only the first-frame check runs.
                if (totalFrames == null || totalFrames != 0) {
                    // Status 1, or a queryInfo call that came before, triggers onFirstFrame once.
                    if (status == 1 || queryPending) {
                        if (listener != null) listener!!.onFirstFrame()
                        queryPending = false
                    }
                    if (totalFrames != null) {
                        // Example: status 125 of 250 frames gives 0.5. In mode 1 that is halved to
                        // 0.25, so progress tops out at 0.5.
                        var progress = status.toFloat() / totalFrames
                        if (renderMode == 1) {
                            progress *= 0.5f
                        }
                        if (listener != null) {
                            // Times are passed in milliseconds: at 40000 us per frame, status 125
                            // gives 5000 out of 10000.
                            listener!!.onProgress(
                                progress,
                                status * frameDurationUs / 1000,
                                totalFrames * frameDurationUs / 1000
                            )
                        }
                        // Widened to Long before multiplying, so the product is computed in Long
                        // arithmetic.
                        renderTimeUs = status.toLong() * frameDurationUs
                        framesRendered++
                    }
                }
            }

            override fun queryInfo(element_id: Int, infoType: Int): String? {
                // Only records that a query happened; every query returns an empty string.
                queryPending = true
                return ""
            }

            override fun adjustConfig(id: String): String? {
                return if (pathResolver != null) pathResolver!!.invoke(id) else null
            }

            override fun onEvent(eventType: Int, data: String?) {
                // Engine events are handled by the outer class, where renderMode and listener are
                // visible.
                this@TemplateRenderer.onEngineEvent(eventType, data)
            }
        })
        return engine!!
    }

    /**
     * Prepares workDir, then passes the stored background audio, outputPath, the given audio file,
     * workDir and the length in whole seconds to VideoExporter.
     */
    fun exportVideo(audioPath: String?) {
        AssetFileUtils.prepareWorkDir(workDir)
        // The length is in whole seconds: 250 frames at 40000 us is 10000000/1000000 = 10.
        VideoExporter.export(
            backgroundAudioPath,
            outputPath,
            audioPath,
            workDir,
            object : VideoExporter.Callback() {
            },
            (template?.totalFrames ?: 0) * frameDurationUs / 1000000
        )
        // onComplete follows directly after the export call and reports workDir rather than
        // outputPath.
        if (listener != null) {
            listener!!.onComplete(workDir)
        }
    }

    /**
     * Resumes the shared RenderEngine; running only records that this call was made.
     */
    fun start() {
        running = true
        RenderEngine.start()
    }

    /**
     * Builds a SceneConfig from the template, the user inputs and the audio choice, serialises it
     * with Gson and hands it to initRender. Grouped templates read their scene list and music
     * folder from the database. Any other template becomes a single scene named by its id.
     */
    fun startRender(
        renderInfos: List<RenderInfo>,
        mode: Int,
        currentAudioPath: String?,
        currentVolume: Float?
    ) {
        var bgMusicPath: String? = currentAudioPath
        // Stored before the template check, so exportVideo uses it even when this call returns
        // early.
        backgroundAudioPath = currentAudioPath
        if (template == null) return

        // Hardware decoding is switched on for rendering; onMediaFileReady switches it off before
        // export.
        MediaCodecDecode.enabled = true
        // The native decoder is told to use MediaCodec only above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            VideoNative.setFFmpegUseMediacodec(1)
        }

        renderMode = mode
        if (engine != null) {
            val fps = template?.fps ?: 25
            val totalFrames = template?.totalFrames ?: 0
            engine!!.setRenderParams(fps, mode, totalFrames)
        }

        val json: String?
        val sceneConfig = SceneConfig()
        val mgr = TemplateManager
        // A grouped template with no stored group entry gets an empty config, with no scene and no
        // user media map. In that case the audio and volume keys below are not added either.
        if (mgr.isInGroup(template)) {
            val rt = AppDatabaseHolder.database.sceneGroupTemplateDao
            val mit = rt.findByName(if (template != null) template!!.id.toString() else "")
            if (mit != null) {
                val unitListType: Type = SceneUnitListType().type
                // The stored scene field is a JSON array of SceneUnit, read through
                // SceneUnitListType.
                val sceneUnitList: MutableList<SceneUnit> = Gson().fromJson(mit.scene, unitListType)
                sceneConfig.scene = sceneUnitList
                var musicPath =
                    mit.sceneResourceFolderPath?.replace(
                        mgr.getMultiSceneTemplateRoot() + "/",
                        StoragePaths.getMultiSceneTemplateDir()
                    ) + "music/"
                var templateMusicPath: String = ""
                val musicFiles = File(musicPath).listFiles()
                if (musicFiles != null) {
                    // With several .mp3 files, the last one listed wins, and listFiles gives no
                    // defined order. A missing folder leaves the path empty.
                    for (musicFile in musicFiles) {
                        if (musicFile.name.endsWith(".mp3")) {
                            templateMusicPath = musicFile.path
                        }
                    }
                }
                // The template's own music is used only when the caller passed no audio.
                if (currentAudioPath == null || currentAudioPath.length == 0) {
                    bgMusicPath = templateMusicPath
                }
                if (!bgMusicPath.isNullOrEmpty()) {
                    // The last argument is the group's fpsLength, or 0 when it is absent.
                    sceneConfig.bgmusicinfo = BgMusicInfo(
                        bgMusicPath,
                        bgMusicPath,
                        2,
                        true,
                        true,
                        0,
                        mit.fpsLength ?: 0
                    )
                }
                sceneConfig.userMediaMap = buildUserMediaMap(renderInfos)
            }
        } else {
            // A template outside any group is a single scene named by its id.
            val sceneUnit = SceneUnit(if (template != null) template!!.id.toString() else "", "")
            sceneConfig.scene = mutableListOf(sceneUnit)
            sceneConfig.userMediaMap = buildUserMediaMap(renderInfos)
        }

        // The caller's audio path also goes into the map. The volume defaults to 1 when none is
        // given.
        if (currentAudioPath != null && currentAudioPath.length != 0 && sceneConfig.userMediaMap != null) {
            sceneConfig.userMediaMap!!.put("sceneBackgroundAudioFilePath", currentAudioPath)
        }
        if (sceneConfig.userMediaMap != null) {
            sceneConfig.userMediaMap!!.put(
                "sceneBackgroundAudioVolume",
                if (currentVolume != null) currentVolume else 1f
            )
        }
        json = Gson().toJson(sceneConfig)

        if (engine != null) {
            engine!!.initRender(json)
        }
    }

    fun stop() {
        running = false
        RenderEngine.stop()
    }

    /**
     * True once the render-end event has marked the engine. False while no engine exists.
     */
    val isRenderFinished: Boolean
        get() = engine != null && engine!!.renderFinished

    fun isRunning(): Boolean {
        return running
    }
    /**
     * Exposed to the JVM under another name, because the default getter name would clash with the
     * isRunning method.
     */
    @get:JvmName("running") val isRunning: Boolean get() = running

    /**
     * Turns engine events into listener calls. On render end, the engine is marked finished and
     * torn down through engine.post. Mode 1 then goes on to export; mode 0 just resets the shared
     * engine.
     */
    fun onEngineEvent(eventType: Int, data: String?) {
        if (eventType == VideoNative.ENGINE_EVENT_VIDEORENDEREND) {
            val current = engine
            if (current != null) {
                // Set before teardown so that isRenderFinished reports true from here on.
                current.renderFinished = true
            }
            if (current != null) {
                // The posted block reads the engine field when it runs, rather than using current.
                current.post { engine?.destroyRender() }
            }
            if (renderMode == 1) {
                // Mode 1 reports onFinished on a new thread, waits 2000 ms, then exports using the
                // renderer's audioPcmPath.
                thread {
                    if (listener != null) listener!!.onFinished()
                    Thread.sleep(2000L)
                    onMediaFileReady(VideoRenderer.audioPcmPath)
                }
            } else {
                if (listener != null) listener!!.onFinished()
                RenderEngine.reset()
            }
        } else if (eventType == VideoNative.ENGINE_EVENT_MUSIC_ENCODE_END) {
            // The music-encode-end event also starts export in mode 1, using the path that the
            // event carries.
            if (renderMode == 1) {
                onMediaFileReady(data)
            }
        } else if (eventType == VideoNative.ENGINE_EVENT_VIDEORENDER_READY) {
            // Ready and failed events pass straight to the listener.
            if (listener != null) listener!!.onReady()
        } else if (eventType == VideoNative.ENGINE_EVENT_VIDEORENDER_FAILED) {
            if (listener != null) listener!!.onFailed()
        }
    }

    /**
     * Works only in mode 1 and exports with the given audio file. If the file is missing and a
     * listener is set, this is logged and reported as complete with workDir, and no export runs.
     */
    fun onMediaFileReady(path: String?) {
        if (renderMode == 0) return
        if (!File(path!!).exists()) {
            AppLog.debug("TemplateRenderer", "$path no file")
            if (listener != null) {
                listener!!.onComplete(workDir)
                return
            }
        }
        MediaCodecDecode.enabled = false
        exportVideo(path)
    }

}

// The template roots and the template folders, in the getter form the lines above call them by
private fun TemplateManager.getMultiSceneTemplateRoot() = MULTI_SCENE_TEMPLATE_ROOT
private fun TemplateManager.getMultiSceneSceneRoot() = MULTI_SCENE_SCENE_ROOT
/**
 * These folders are the targets that resolveSceneJson and startRender put in place of the
 * manager's roots.
 */
private fun StoragePaths.getMultiSceneTemplateDir() = multiSceneTemplateDir
private fun StoragePaths.getSingleSceneTemplateDir() = singleSceneTemplateDir
