package compose

import app.render.VideoRenderer
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.TemplateModel
import video.template.RenderListener
import video.template.TemplateRenderer

/**
 * Composes the edited template into a video: it sets up the template renderer in its export mode
 * (renderMode 1) with the user's materials, music and volume, and the codec worker that owns a GL
 * context draws the engine's frames through it one at a time, until the engine reports the end of
 * the render. [output] is that renderer; its outputPath is the video file.
 */
class VideoComposer(
    template: TemplateModel,
    renderInfos: List<RenderInfo>,
    unlocked: Boolean,
    bgMusic: String?,
    musicVolume: Float,
    listener: RenderListener,
    outputPath: String
) {
    @JvmField
    val output = TemplateRenderer()
    private val engine: VideoRenderer

    init {
        output.listener = listener
        output.outputPath = outputPath
        // The watermark is drawn unless the template is unlocked (a VIP user or a face template).
        output.setPreviewEnabled(!unlocked)
        output.setTemplate(template)
        engine = output.getOrCreateEngine()
        output.startRender(renderInfos, 1, bgMusic, musicVolume)
    }

    fun onSurfaceCreated() = engine.onSurfaceCreated(null, null)

    fun onSurfaceChanged(width: Int, height: Int) = engine.onSurfaceChanged(null, width, height)

    fun drawFrame() = engine.onDrawFrame(null)

    /** True once the engine has rendered the template's last frame. */
    val isFinished: Boolean
        get() = output.isRenderFinished
}
