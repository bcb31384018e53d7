package picture

import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import app.media.ImageSaver
import app.storage.StoragePaths
import imaging.createTextBitmap
import java.io.File

/** Pictures the engine asks for: a text drawn into an image file, and an image file loaded into a texture. */
object PictureUtil {
    /** Draws [msg] into a PNG in the cache folder and returns its path, or "" when it can't be saved. */
    @JvmStatic
    fun drawTextPicture(msg: String): String {
        val file = File(StoragePaths.getCacheFilePath("text_${msg.hashCode()}.png"))
        return if (ImageSaver.savePng(createTextBitmap(msg), file)) file.path else ""
    }

    /**
     * Loads the image at [filePath] into the GL texture [textureId] (on the GL thread) and returns
     * its size as JSON, or "" when the file is no image.
     */
    @JvmStatic
    fun loadFileBitmapTexture(filePath: String, textureId: Int): String {
        val bitmap = BitmapFactory.decodeFile(filePath) ?: return ""
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        val json = "{\"width\":${bitmap.width},\"height\":${bitmap.height}}"
        bitmap.recycle()
        return json
    }
}
